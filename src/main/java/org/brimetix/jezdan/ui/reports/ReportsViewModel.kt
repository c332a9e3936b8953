package org.brimetix.jezdan.ui.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.common.WalletChip

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ReportsViewModel @Inject constructor(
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

    /** The wallet the report is limited to; null shows every wallet. */
    val selectedWallet = MutableStateFlow<String?>(null)

    fun selectWallet(id: String?) {
        selectedWallet.value = id
    }

    /**
     * Each period's transactions travel with that period, so a section never pairs a period with
     * another range's rows. Upstream stays active 5 s after the last subscriber leaves, so a brief
     * gap does not restart the queries.
     */
    val state: StateFlow<ReportsUiState> =
        combine(
            period.flatMapLatest { p ->
                val range = p.bounds()
                ledgerRepository.observeBetween(range.first, range.last).map { p to it }
            },
            selectedWallet,
            combine(accountRepository.all, currencyRepository.infoByCode, ::Pair),
            categoryRepository.byId,
            settings.settings,
        ) { (selectedPeriod, transactions), selectedId, (accounts, currenciesByCode), categoriesById, appSettings ->
            val chips = accounts.map { WalletChip(it.id, it.name) }
            // A selected wallet that no longer exists falls back to all wallets.
            val walletId = selectedId?.takeIf { id -> chips.any { it.id == id } }
            val reportTransactions =
                transactions.filter { walletId == null || it.accountId == walletId }
            val sections =
                currencySections(
                    transactions = reportTransactions,
                    accounts = accounts,
                    currenciesByCode = currenciesByCode,
                    baseCurrency = appSettings.baseCurrency,
                    categories = categoriesById,
                    ranked = appSettings.reportCategoriesByAmount,
                )
            ReportsUiState(
                period = selectedPeriod,
                sections = sections,
                numeralStyle = appSettings.numeralStyle,
                selectedWalletId = walletId,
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

/**
 * One section per currency in which something was spent or earned, the base currency first and the
 * rest by code. A transaction counts in its wallet's currency; transfers are left out.
 */
internal fun currencySections(
    transactions: List<TransactionEntity>,
    accounts: List<AccountEntity>,
    currenciesByCode: Map<String, CurrencyInfo>,
    baseCurrency: String,
    categories: Map<String, CategoryEntity>,
    ranked: Boolean,
): List<ReportSection> {
    val currencyByAccount = accounts.associate { it.id to it.currencyCode }
    return transactions
        .filter { it.type == TxType.EXPENSE || it.type == TxType.INCOME }
        .groupBy { currencyByAccount[it.accountId] ?: baseCurrency }
        .toSortedMap(compareBy<String> { it != baseCurrency }.thenBy { it })
        .map { (code, list) ->
            val expenses = list.filter { it.type == TxType.EXPENSE }
            ReportSection(
                currenciesByCode[code] ?: CurrencyInfo(exponent = 2, displayDecimals = 2, code = code, symbol = code),
                expenses.sumOf { it.amountMinor },
                list.filter { it.type == TxType.INCOME }.sumOf { it.amountMinor },
                categoryRows(expenses, categories, ranked),
            )
        }
}

/**
 * Groups a bucket's transactions by category into rows, each with its share of the bucket's
 * total, and sorts them. Rows follow the order in which each category id first appears until the
 * final sort; transactions with a null category id form one group.
 */
internal fun categoryRows(
    transactions: List<TransactionEntity>,
    categories: Map<String, CategoryEntity>,
    ranked: Boolean,
): List<CategoryRow> {
    // This is the grand total over every transaction, so each row's ratio is a share of the whole
    // bucket. For example, amounts of 300 and 100 give a total of 400 and ratios of 0.75 and 0.25.
    val total = transactions.sumOf { it.amountMinor }
    val rows = transactions.groupBy { it.categoryId }.map { (categoryId, group) ->
        val amount = group.sumOf { it.amountMinor }
        val category = categories[categoryId]
        // A missing category still gets a row with a placeholder name, so its amount is never
        // dropped. Without the zero check, float division gives NaN for an empty bucket.
        CategoryRow(
            categoryId,
            category?.name ?: "\u2014",
            amount,
            if (total == 0L) 0f else amount.toFloat() / total,
            category?.color,
            category?.icon,
        )
    }
    // When ranked is true, the largest amount comes first and the category order is not used.
    if (ranked) return rows.sortedByDescending { it.amountMinor }
    // Rows whose category no longer exists go last; the rest follow the categories' sort order.
    return rows.sortedWith(
        compareBy(
            { if (it.categoryId != null && categories[it.categoryId] != null) 0 else 1 },
            { categories[it.categoryId]?.sortOrder ?: Int.MAX_VALUE },
        ),
    )
}
