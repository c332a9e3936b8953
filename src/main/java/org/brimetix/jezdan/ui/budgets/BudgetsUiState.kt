/*
 * Bundles what the budgets screen shows: budget progress, categories, per-code currency details,
 * numeral style and base currency.
 */
package org.brimetix.jezdan.ui.budgets

import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.repo.BudgetProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle

/**
 * Being a data class, two states with equal fields compare equal, and copy() changes single
 * fields.
 */
data class BudgetsUiState(
    val budgets: List<BudgetProgress>,
    val categories: List<CategoryEntity>,
    val currencyByCode: Map<String, CurrencyInfo>,
    val numeralStyle: NumeralStyle,
    val baseCurrency: String,
)
