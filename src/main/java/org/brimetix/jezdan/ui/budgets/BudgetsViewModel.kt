/*
 * Builds the budgets screen state by merging budget progress, active categories sorted by name,
 * currency info and user settings into one StateFlow, and passes new budgets to the repository.
 */
package org.brimetix.jezdan.ui.budgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.repo.BudgetRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle

@HiltViewModel
class BudgetsViewModel @Inject constructor(
    private val budgets: BudgetRepository,
    categories: CategoryRepository,
    currencies: CurrencyRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * Any emission from the four sources rebuilds the whole state. Collection stops five seconds
     * after the last subscriber leaves. Until the first combined value arrives, subscribers see
     * empty data, Western numerals and "SYP" as base currency.
     */
    val state: StateFlow<BudgetsUiState> = combine(
        budgets.progress,
        categories.active.map { list -> list.sortedBy { it.name } },
        currencies.infoByCode,
        settings.settings,
    ) { progress, cats, infos, s ->
        BudgetsUiState(
            budgets = progress,
            categories = cats,
            currencyByCode = infos,
            numeralStyle = s.numeralStyle,
            baseCurrency = s.baseCurrency,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        BudgetsUiState(emptyList(), emptyList(), emptyMap(), NumeralStyle.WESTERN, "SYP"),
    )

    /**
     * Returns at once. The work runs in viewModelScope, so it is cancelled if the ViewModel is
     * cleared, and no result or error reaches the caller.
     */
    fun create(
        name: String,
        amountMinor: Long,
        currencyCode: String,
        period: BudgetPeriod,
        categoryIds: Set<String>,
    ) {
        viewModelScope.launch {
            // The timestamp is taken from the system clock in epoch milliseconds when the
            // coroutine runs.
            budgets.create(name, amountMinor, currencyCode, period, categoryIds, System.currentTimeMillis())
        }
    }
}
