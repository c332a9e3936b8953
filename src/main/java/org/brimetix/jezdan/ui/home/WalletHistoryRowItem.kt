package org.brimetix.jezdan.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.transactions.TransactionListRow
import org.brimetix.jezdan.ui.wallets.WalletDetailUiState
import org.brimetix.jezdan.ui.wallets.WalletHistoryRow
import org.brimetix.jezdan.ui.wallets.WalletLeg

// ── Wallet-history row content (List mode) ───────────────────────
//
// One transfer leg per row; reuses [TransactionListRow] with the
// per-leg [amountMinor]/[type] overriding the transaction's own.
// The category column shows wording that points at THIS wallet's
// position:
//   IN  → transfer-in label with the peer wallet's name
//   OUT → transfer-out label with the peer wallet's name
//   OWN → the real category name (OWN rows are ordinary income/
//         expense, so the category reads like the main ledger).
@Composable
fun WalletHistoryRowItem(
    row: WalletHistoryRow,
    state: WalletDetailUiState,
    currency: CurrencyInfo,
    onOpen: (String, TxType) -> Unit,
) {
    val tx = row.tx
    // A null `otherWalletId` or an id missing from `walletNames` yields an empty string, so the
    // transfer label's format argument is never null.
    val peer = row.otherWalletId
        ?.let { state.walletNames[it] }
        .orEmpty()
    val categoryName = when (row.leg) {
        WalletLeg.OWN -> state.categoriesById[tx.categoryId]?.name
            ?: stringResource(R.string.common__uncategorized)
        WalletLeg.IN ->
            stringResource(R.string.wallet_detail__transfer_in, peer)
        WalletLeg.OUT ->
            stringResource(R.string.wallet_detail__transfer_out, peer)
    }
    // The icon always comes from the transaction's category, even on IN/OUT legs where the label
    // names the peer wallet instead.
    TransactionListRow(
        tx = tx,
        categoryName = categoryName,
        accountName = null,
        categoryIcon =
            state.categoriesById[tx.categoryId]?.icon,
        info = currency,
        numeralStyle = state.numeralStyle,
        blurAmounts = state.blurAmounts,
        onClick = remember(onOpen, tx) { { onOpen(tx.id, tx.type) } },
        amountMinor = row.amountMinor,
        type = when (row.leg) {
            WalletLeg.OWN -> tx.type
            WalletLeg.IN -> TxType.INCOME
            WalletLeg.OUT -> TxType.EXPENSE
        },
        // OWN rows are ordinary income/expense → coloured like the
        // main ledger. Only the synthesized transfer legs use the
        // shared transfer colour, so they stand apart from
        // income/expense at a glance.
        color = if (row.leg == WalletLeg.OWN) {
            null
        } else {
            LocalJezdanMoneyColors.current.transfer
        },
    )
}
