/*
 * Holds one rate ready for display, with its currency pair, display text and type.
 */
package org.brimetix.jezdan.ui.rates

import org.brimetix.jezdan.domain.rates.RateType

data class RateRow(
    val id: String,
    val baseCode: String,
    val quoteCode: String,
    val display: String,
    val effectiveOn: Int,
    val type: RateType,
    val learned: Boolean,
) {
}
