/*
 * One snapshot of the reports screen, built anew each time any input flow emits.
 */
package org.brimetix.jezdan.ui.reports

import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.common.WalletChip

/**
 * A null selectedWalletId means all wallets are shown.
 */
data class ReportsUiState(
    val period: ReportPeriod,
    val sections: List<ReportSection>,
    val numeralStyle: NumeralStyle,
    val selectedWalletId: String?,
    val walletChips: List<WalletChip>,
    val byAmount: Boolean,
)
