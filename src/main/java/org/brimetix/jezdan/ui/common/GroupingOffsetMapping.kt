package org.brimetix.jezdan.ui.common

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Bidirectional offset map for the [ThousandsGrouping] visual transformation, precomputed for a
 * single input as a pair of dense tables:
 *  - `forward[i]`: grouped offset corresponding to raw offset `i` (length raw+1).
 *  - `spans[j]`: raw offset corresponding to grouped offset `j` (length grouped+1).
 */
internal class GroupingOffsetMapping(
    val text: String,
    private val forward: IntArray,
    private val spans: IntArray,
) : OffsetMapping {
    /**
     * Offsets outside the table are clamped to its first or last entry instead of throwing.
     */
    override fun originalToTransformed(offset: Int) =
        forward[offset.coerceIn(0, forward.size - 1)]

    /**
     * The same clamping applies on the grouped side.
     */
    override fun transformedToOriginal(offset: Int) =
        spans[offset.coerceIn(0, spans.size - 1)]
}
