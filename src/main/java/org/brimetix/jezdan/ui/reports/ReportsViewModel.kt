package org.brimetix.jezdan.ui.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle

class ReportsViewModel(
    ledgerRepository: LedgerRepository,
    accountRepository: AccountRepository,
    categoryRepository: CategoryRepository,
    currencyRepository: CurrencyRepository,
    val settings: SettingsRepository,
) : ViewModel() {

    /**
     * Setting this reruns the transaction query for the new range and rebuilds every section.
     */
    val period = MutableStateFlow(ReportPeriod.MONTH)

    /**
     * period feeds combine twice, so just after a change one emission can pair the new period with
     * the previous range's transactions. Upstream stays active 5 s after the last subscriber
     * leaves, so a brief gap does not restart the queries.
     */
    val state: StateFlow<ReportsUiState> =
        combine(
            period,
            period.mapLatest { ledgerRepository.transactions(it.range()) },
            accountRepository.all,
            categoryRepository.byId,
            currencyRepository.infoByCode,
            settings.settings,
        ) { selectedPeriod, transactions, accounts, categoriesById, currenciesByCode, appSettings ->
            val chips = walletChips(accounts, selectedPeriod, transactions, currenciesByCode)
            // A stored wallet id that matches no chip gives no accounts, so every transaction is
            // filtered out rather than all shown.
            val reportAccounts =
                chips.firstOrNull { it.walletId == appSettings.selectedWalletId }?.let(::accountsFor).orEmpty()
            // Keeps a transaction if it involves any account of the selected wallet.
            val reportTransactions =
                transactions.filter { transaction -> reportAccounts.any { account -> transaction.includesAccount(account) } }
            val sections =
                fixedCurrencySections(
                    transactions = reportTransactions,
                    fixedCurrencies = appSettings.fixedCurrencies,
                    selectedPeriod = selectedPeriod,
                    accounts = reportAccounts,
                    categories = categoryGroups(appSettings, categoriesById),
                )
            ReportsUiState(
                period = selectedPeriod,
                sections = sections,
                numeralStyle = appSettings.numeralStyle,
                selectedWalletId =
                    appSettings.selectedWalletId.takeIf { walletId ->
                        chips.any { it.walletId == walletId }
                    },
                walletChips = chips,
                byAmount = appSettings.reportCategoriesByAmount,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ReportsUiState(
                period = period.value,
                sections = emptyList(),
                numeralStyle = NumeralStyle.WESTERN,
                selectedWalletId = null,
                walletChips = emptyList(),
                byAmount = false,
            ),
        )
}
