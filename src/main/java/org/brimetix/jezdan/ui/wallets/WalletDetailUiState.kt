package org.brimetix.jezdan.ui.wallets

import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.reports.CategoryRow
import org.brimetix.jezdan.ui.reports.ReportPeriod

/**
 * Immutable render model for the wallet detail screen.
 */
data class WalletDetailUiState(
    val loaded: Boolean,
    val wallet: AccountWithBalance?,
    val period: ReportPeriod,
    val income: Long,
    val spending: Long,
    val transfersIn: Long,
    val transfersOut: Long,
    val adjustments: Long,
    val net: Long,
    val categoryRows: List<CategoryRow>,
    val categoryTotal: Long,
    val history: List<WalletHistoryRow>,
    val walletNames: Map<String, String>,
    val categoriesById: Map<String, CategoryEntity>,
    val numeralStyle: NumeralStyle,
    val blurAmounts: Boolean,
)
