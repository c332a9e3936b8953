/*
 * Screen state: the rate rows and the active currencies' codes.
 */
package org.brimetix.jezdan.ui.rates

data class RatesUiState(val rows: List<RateRow>, val activeCodes: List<String>)
