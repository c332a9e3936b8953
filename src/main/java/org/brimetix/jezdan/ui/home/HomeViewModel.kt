package org.brimetix.jezdan.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.startup.WeeklySummaryBuilder
import org.brimetix.jezdan.startup.WeekReport

class HomeViewModel(
    val ledger: LedgerRepository,
    accounts: AccountRepository,
    categories: CategoryRepository,
    currencies: CurrencyRepository,
    rates: RateRepository,
    val settings: SettingsRepository,
    val weeklySummary: WeeklySummaryBuilder,
) : ViewModel() {

    val undo = MutableStateFlow<String?>(null)

    // Weekly summary: load the pending report, if any, and surface it here.
    val weekReport = MutableStateFlow<WeekReport?>(null)

    init {
        // Runs once per ViewModel, passing today as an epoch-day Int.
        viewModelScope.launch { weekReport.value = weeklySummary.pendingReport(LocalDate.now().toEpochDay().toInt()) }
    }

    // Transactions of the current month.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val monthTransactions = flow { emit(CivilDates.monthBounds(CivilDates.today())) }
        .mapLatest { range -> ledger.monthTransactions(range) }

    /**
     * Values arrive in the order the flows are listed: 0 month transactions, 5 settings, 9 undo,
     * 10 week report. value() casts unchecked, so reordering this list misroutes values and fails
     * only at runtime. While subscribed, the month range is computed once, and again only after
     * the 5-second WhileSubscribed window lapses.
     */
    val state: StateFlow<HomeUiState> = combine<Any?, HomeUiState>(
        monthTransactions,
        accounts.withBalances,
        categories.byId,
        currencies.infoByCode,
        rates.resolver,
        settings.settings,
        ledger.transactions.observeRecent(),
        ledger.transactions.observeCount(),
        ledger.transactions.observeDayCount(),
        undo,
        weekReport,
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        fun <T> value(index: Int): T = values[index] as T
        // Arguments are positional and must match the constructor order; the leading false ends
        // the loading state that the initial value below starts with true.
        HomeUiState(
            false,
            value<JezdanSettings>(5),
            value(0),
            value(4),
            value(1),
            value(6),
            value(2),
            value(3),
            value(7),
            value(8),
            false,
            null,
            value(9),
            value(10),
            emptyList(),
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState(true, JezdanSettings(), emptyList(), null, emptyList(), emptyList(), emptyMap(), emptyMap(), 0, 0, false, null, null, null, emptyList()))

    fun undoDelete(id: String) {
        viewModelScope.launch {
            ledger.restore(id)
            // Cleared only after restore returns, so the undo offer stays up while the restore
            // runs.
            undo.value = null
        }
    }

    // A null wallet id stores the "ALL" filter.
    fun setWalletFilter(walletId: String?) {
        viewModelScope.launch { settings.put("home_wallet_filter", walletId ?: "ALL") }
    }

    // Remembers the week of the shown report so it is not offered again.
    fun markWeekReportShown(report: WeekReport) {
        viewModelScope.launch {
            weeklySummary.settings.put("last_weekly_summary_on", report.weekStart.toString())
        }
    }

}
