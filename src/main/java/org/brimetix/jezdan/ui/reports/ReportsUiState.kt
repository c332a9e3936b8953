package org.brimetix.jezdan.ui.reports

import org.brimetix.jezdan.domain.money.NumeralStyle

/**
 * selectedWalletId is null whenever the stored wallet id matches none of walletChips.
 */
data class ReportsUiState(
    val period: ReportPeriod,
    val sections: List<FixedReportSection>,
    val numeralStyle: NumeralStyle,
    val selectedWalletId: String?,
    val walletChips: List<WalletChip>,
    val byAmount: Boolean,
)
