/*
 * Immutable state holding rate entities and currency codes, both empty by default.
 */
package org.brimetix.jezdan.ui.rates

data class RatesUiState(
    val rates: List<SpentCurrencyRateEntity> = emptyList(),
    val currencyCodes: List<String> = emptyList(),
)
