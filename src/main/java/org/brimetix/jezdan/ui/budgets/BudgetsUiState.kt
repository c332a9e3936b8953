package org.brimetix.jezdan.ui.budgets

import org.brimetix.jezdan.domain.money.NumeralStyle

/**
 * Currency details are looked up by code string, as is baseCurrency.
 */
data class BudgetsUiState(
    val budgets: List<Any>,
    val categories: List<Any>,
    val currencyByCode: Map<String, Any>,
    val numeralStyle: NumeralStyle,
    val baseCurrency: String,
)
