/*
 * Builds the wallet detail screen state for the wallet named by the walletId navigation argument.
 * The selected period drives a transaction query that restarts whenever the period changes. Its
 * results are combined with account balances, categories and settings, and each emission
 * recomputes the period summary, spending per category and a short history. The UI writes period
 * and reads state. State starts with loaded = false and stays that way until every combined flow
 * has emitted once.
 */
package org.brimetix.jezdan.ui.wallets

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.reports.CategoryRow
import org.brimetix.jezdan.ui.reports.ReportPeriod

/**
 * Aggregated stats for one wallet over a selectable period. The wallet's
 * transactions are reloaded whenever [period] changes.
 */
@HiltViewModel
class WalletDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    ledger: LedgerRepository,
    accounts: AccountRepository,
    categories: CategoryRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * Read once from SavedStateHandle; if the argument is absent, checkNotNull throws
     * IllegalStateException while the ViewModel is being constructed.
     */
    val walletId: String = checkNotNull(handle["walletId"])
    /**
     * Written by the UI and MONTH until changed; each new value re-runs the transaction query
     * below.
     */
    val period = MutableStateFlow(ReportPeriod.MONTH)

    /**
     * With more than five flows, combine hands the lambda an Array of the latest values instead of
     * typed parameters, hence the index-based casts below.
     */
    val state: StateFlow<WalletDetailUiState> = combine(
        period,
        period.flatMapLatest { p ->
            val range = p.bounds()
            // flatMapLatest cancels the query for the previous period, so only the newest period's
            // transaction list flows on into combine.
            ledger.transactionsBetween(walletId, range.first, range.last)
        },
        accounts.withBalances,
        accounts.all,
        categories.byId,
        settings.settings,
    ) { arr ->
        @Suppress("UNCHECKED_CAST")
        val txs = arr[1] as List<TransactionEntity>
        // Array slots follow the argument order of combine: 0 period, 1 transactions, 2 balances,
        // 4 categories, 5 settings; reordering the flows above shifts these indices and the
        // unchecked casts then break at runtime.
        @Suppress("UNCHECKED_CAST")
        val withBal = arr[2] as List<AccountWithBalance>
        @Suppress("UNCHECKED_CAST")
        val byId = arr[4] as Map<String, CategoryEntity>
        val s = arr[5] as JezdanSettings
        val p = arr[0] as ReportPeriod

        // Null when no balanced account has this id.
        val wallet = withBal.firstOrNull { it.account.id == walletId }
        val summary = walletPeriodSummary(txs, walletId)
        val spendByCategory = groupSpendingByCategory(txs, onlyWalletId = walletId)
        // Each row's share is total / catTotal, so a category with 300 out of 1200 gets 0.25; a
        // category id missing from byId gets an empty name and null color and icon.
        val catTotal = spendByCategory.sumOf { it.second }
        val catRows = spendByCategory.map { (id, total) ->
            CategoryRow(id, byId[id]?.name ?: "", total, total.toFloat() / catTotal, byId[id]?.color, byId[id]?.icon)
        }
        // Keeps only spend, transfer and adjustment rows, the first 15 in ledger order; a missing
        // leg falls back to OWN with amount 0.
        val recent = txs.asSequence()
            .filter { it.type == TxType.EXPENSE || it.type == TxType.TRANSFER || it.categoryId == DefaultSeed.SETTLEMENT_ID }
            .take(15)
            .map { tx ->
                WalletHistoryRow(
                    tx = tx,
                    leg = walletLegFor(tx, walletId) ?: WalletLeg.OWN,
                    amountMinor = legPolarizedAmount(tx, walletId) ?: 0L,
                    otherWalletId = otherWalletForLeg(tx, walletId),
                )
            }
            .toList()

        // walletNames maps each balanced account's id to its name; the stateIn below keeps this
        // pipeline running for 5 s after the last subscriber leaves, so brief gaps such as
        // configuration changes do not restart the queries.
        WalletDetailUiState(
            loaded = true,
            wallet = wallet,
            period = p,
            income = summary.incomeMinor,
            spending = summary.spendingMinor,
            transfersIn = summary.transferInMinor,
            transfersOut = summary.transferOutMinor,
            adjustments = summary.adjustmentMinor,
            net = summary.netMinor,
            categoryRows = catRows,
            categoryTotal = catTotal,
            history = recent,
            walletNames = withBal.associate { it.account.id to it.account.name },
            categoriesById = byId,
            numeralStyle = s.numeralStyle,
            blurAmounts = s.blurAmounts,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        WalletDetailUiState(
            loaded = false,
            wallet = null,
            period = ReportPeriod.MONTH,
            income = 0, spending = 0, transfersIn = 0, transfersOut = 0, adjustments = 0, net = 0,
            categoryRows = emptyList(), categoryTotal = 0,
            history = emptyList(), walletNames = emptyMap(), categoriesById = emptyMap(),
            numeralStyle = NumeralStyle.WESTERN, blurAmounts = false,
        ),
    )
}
