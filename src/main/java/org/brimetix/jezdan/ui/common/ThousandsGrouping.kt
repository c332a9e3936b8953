package org.brimetix.jezdan.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import org.brimetix.jezdan.domain.money.AmountInput

/**
 * A [VisualTransformation] that renders a plain amount string with thousands grouping while keeping
 * cursor/selection offsets exactly in step with the raw value.
 *
 * Text that doesn't match [AmountInput.CLEAN] is shown as typed with a one-to-one offset map; on a
 * matching value it inserts a `,` every three integer digits and builds the matching bidirectional
 * offset map.
 */
object ThousandsGrouping : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val input = text.text
        if (!AmountInput.CLEAN.matches(input)) {
            // Not a plain amount: show it as typed, every offset mapping to itself.
            val identity = IntArray(input.length + 1) { it }
            val offsets = GroupingOffsetMapping(input, identity, identity)
            return TransformedText(AnnotatedString(offsets.text), offsets)
        }

        val negative = input.isNotEmpty() && input[0] == '-'
        val intStart = if (negative) 1 else 0
        // With no dot, everything after the sign is the integer part.
        val dot = input.indexOf('.').let { if (it < 0) input.length else it }

        val forward = IntArray(input.length + 1)
        // Raw offset for every grouped offset (separators map to the raw offset of the next digit).
        val spanRanges = ArrayList<Int>(input.length + input.length / 3 + 1)
        val out = StringBuilder(input.length + input.length / 3)
        for (i in input.indices) {
            // Group digits strictly between the sign and the decimal point, anchored to the right
            // of the integer part: a separator before every 3rd integer digit counting from dot.
            if (i > intStart && i < dot && (dot - i) % 3 == 0) {
                out.append(',')
                spanRanges.add(i)
            }
            // Recorded after any separator, so a caret before a digit lands after its comma. E.g.
            // "1234" gives forward [0,2,3,4,5] and spans [0,1,1,2,3,4].
            forward[i] = out.length
            out.append(input[i])
            spanRanges.add(i)
        }
        // index == length maps past the last digit-plus-separator (the caret at end-of-text).
        forward[input.length] = out.length
        // Makes spans one longer than the grouped text, just as forward is one longer than the raw
        // text.
        spanRanges.add(input.length)

        val offsets = GroupingOffsetMapping(out.toString(), forward, spanRanges.toIntArray())
        return TransformedText(AnnotatedString(offsets.text), offsets)
    }
}
