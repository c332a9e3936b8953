package org.brimetix.jezdan.ui.home

import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.CurrencyTotal
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.startup.WeekReport
import org.brimetix.jezdan.ui.common.WalletChip

/** State rendered by the home screen: totals, the wallet strip
 *  ([accounts]), the recent ledger and the wallet chips. */
data class HomeUiState(
    val loading: Boolean,
    val settings: JezdanSettings,
    val monthTotals: List<CurrencyTotal>,
    val converted: ConvertedTotal?,
    val accounts: List<AccountWithBalance>,
    val recent: List<TransactionEntity>,
    val categoriesById: Map<String, CategoryEntity>,
    val currencyByCode: Map<String, CurrencyInfo>,
    val pendingCount: Int,
    val transactionCount: Int,
    val showBackupPrompt: Boolean,
    val lastUndoableId: String?,
    /** Weekly report to show, or null when there is none. */
    val weekReport: WeekReport?,
    /** Id of the selected wallet, or null when none is selected. */
    val selectedWalletId: String?,
    /** Chips for choosing the ledger's wallet scope. */
    val walletChips: List<WalletChip>,
)
