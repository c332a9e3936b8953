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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.AppMetaRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.CurrencyTotal
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.rates.ConversionQuality
import org.brimetix.jezdan.domain.rates.RateResolver
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.startup.WeeklySummaryBuilder
import org.brimetix.jezdan.startup.WeekReport
import org.brimetix.jezdan.ui.common.WalletChip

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
        // A transaction deleted while this screen lives (from an entry sheet or a list) is offered
        // for undo; a restore takes it out of the deleted rows again.
        val since = System.currentTimeMillis()
        viewModelScope.launch {
            ledger.transactions.observeDeletedSince(since).collect { rows -> undo.value = rows.firstOrNull()?.id }
        }
    }

    // Transactions of the current month.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val monthTransactions = flow { emit(CivilDates.monthBounds(CivilDates.today())) }
        .flatMapLatest { range -> ledger.observeBetween(range.first, range.last) }

    /**
     * Values arrive in the order the flows are listed: 0 month transactions, 1 wallets, 2
     * categories, 3 currencies, 4 rates, 5 settings, 6 recent, 7 count, 8 pending count, 9 undo, 10 week
     * report. value() casts unchecked, so reordering this list misroutes values and fails only at
     * runtime. While subscribed, the month range is computed once, and again only after the
     * 5-second WhileSubscribed window lapses.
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
        ledger.transactions.observePendingCount(),
        undo,
        weekReport,
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        fun <T> value(index: Int): T = values[index] as T
        val appSettings = value<JezdanSettings>(5)
        val wallets = value<List<AccountWithBalance>>(1)
        val currencyByCode = value<Map<String, CurrencyInfo>>(3)
        // The wallet filter narrows the month figures and the recent ledger to one wallet.
        val selected = appSettings.selectedWalletId
        fun inScope(tx: TransactionEntity) = selected == null || tx.accountId == selected || tx.counterAccountId == selected
        val month = value<List<TransactionEntity>>(0).filter { inScope(it) && it.type != TxType.TRANSFER }
        val currencyOf = wallets.associate { it.account.id to it.currency }
        val monthTotals = month.groupBy { currencyOf[it.accountId] }.mapNotNull { (currency, rows) ->
            currency?.let {
                CurrencyTotal(
                    it,
                    rows.filter { tx -> tx.type == TxType.INCOME }.sumOf { tx -> tx.amountMinor },
                    rows.filter { tx -> tx.type == TxType.EXPENSE }.sumOf { tx -> tx.amountMinor },
                )
            }
        }
        val transactionCount = value<Int>(7)
        HomeUiState(
            loading = false,
            settings = appSettings,
            monthTotals = monthTotals,
            converted = convertedTotal(month, currencyOf, currencyByCode, value(4), appSettings, monthTotals),
            accounts = wallets,
            recent = value<List<TransactionEntity>>(6).filter { inScope(it) }.take(10),
            categoriesById = value(2),
            currencyByCode = currencyByCode,
            pendingCount = value(8),
            transactionCount = transactionCount,
            // Offered until a backup folder is picked or the prompt is dismissed, once there is
            // something to lose.
            showBackupPrompt = appSettings.backupFolderUri == null && appSettings.backupPromptDismissedAt == null &&
                transactionCount > 0,
            lastUndoableId = value(9),
            weekReport = value(10),
            selectedWalletId = selected,
            walletChips = wallets.map { WalletChip(it.account.id, it.account.name) },
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState(true, JezdanSettings(), emptyList(), null, emptyList(), emptyList(), emptyMap(), emptyMap(), 0, 0, false, null, null, null, emptyList()))

    /**
     * The month's income and expense converted to the base currency at each day's rate, or null
     * when every total is already in the base currency. Currencies without a rate are listed, and
     * the weakest conversion quality is kept.
     */
    private fun convertedTotal(
        month: List<TransactionEntity>,
        currencyOf: Map<String, CurrencyInfo>,
        currencyByCode: Map<String, CurrencyInfo>,
        resolver: RateResolver,
        appSettings: JezdanSettings,
        monthTotals: List<CurrencyTotal>,
    ): ConvertedTotal? {
        if (monthTotals.all { it.currency.code == appSettings.baseCurrency }) return null
        val base = currencyByCode[appSettings.baseCurrency] ?: return null
        var expense = 0L
        var income = 0L
        val unconverted = ArrayList<String>()
        var quality: ConversionQuality? = null
        for (tx in month) {
            val from = currencyOf[tx.accountId] ?: continue
            val result = resolver.convert(Money(currencyCode = from.code, minor = tx.amountMinor), from, base, tx.occurredOn, appSettings.rateType)
            val converted = result.value
            if (converted == null) {
                if (from.code !in unconverted) unconverted.add(from.code)
                continue
            }
            if (tx.type == TxType.INCOME) income += converted.minor else expense += converted.minor
            val q = result.quality
            if (q != null && (quality == null || q.ordinal > quality.ordinal)) quality = q
        }
        return ConvertedTotal(base, expense, income, unconverted, quality)
    }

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
        viewModelScope.launch { settings.put(AppMetaRepository.Settings.QUICKENTRY_WALLET_FILTER, walletId ?: "ALL") }
    }

    fun selectWallet(walletId: String?) = setWalletFilter(walletId)

    // Remembers the week of the shown report so it is not offered again.
    fun markWeekReportShown(report: WeekReport) {
        viewModelScope.launch {
            settings.put(AppMetaRepository.Settings.LAST_WEEKLY_SUMMARY_ON, report.weekStart.toString())
        }
    }

    fun dismissWeekly() {
        val report = weekReport.value ?: return
        weekReport.value = null
        markWeekReportShown(report)
    }

    fun dismissBackupPrompt() {
        viewModelScope.launch {
            settings.put(AppMetaRepository.Settings.BACKUP_PROMPT_DISMISSED_AT, System.currentTimeMillis().toString())
        }
    }

}
