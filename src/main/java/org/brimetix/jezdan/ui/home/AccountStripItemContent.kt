package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.debts.DebtsUiState
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.transactions.TransactionListRow
import org.brimetix.jezdan.ui.transactions.TransactionsTab
import org.brimetix.jezdan.ui.transactions.TransactionsUiState
import org.brimetix.jezdan.ui.transactions.TransactionsViewModel
import org.brimetix.jezdan.ui.wallets.WalletDetailUiState
import org.brimetix.jezdan.ui.wallets.WalletHistoryRow
import org.brimetix.jezdan.ui.wallets.WalletLeg

// Tap opens the wallet; long-press toggles it as the home filter.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountStripCard(
    item: AccountWithBalance,
    state: HomeUiState,
    onSelectWallet: (String?) -> Unit,
    onOpenWallet: (String) -> Unit,
) {
    // No card is selected while `selectedWalletId` is null.
    val selected = state.selectedWalletId == item.account.id
    val shape = CardDefaults.shape
    // The `selected` key matters: without it the remembered lambda keeps a stale flag, and a
    // long-press on the active card would reselect it instead of clearing the filter back to null.
    val onLongClick = remember(onSelectWallet, selected, item) {
        { onSelectWallet(if (selected) null else item.account.id) }
    }
    val onClick = remember(onOpenWallet, item) {
        { onOpenWallet(item.account.id) }
    }
    // The clip comes before `combinedClickable` so the press ripple stays inside the card's
    // rounded shape, which is the same `CardDefaults.shape` the Card draws.
    Card(
        modifier = Modifier
            .clip(shape)
            .combinedClickable(
                onClickLabel = stringResource(R.string.wallet_detail__open),
                onLongClickLabel =
                    stringResource(R.string.wallet_detail__filter_hint),
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ),
        border = if (selected) BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.primary,
        ) else null,
    ) {
        AccountStripCardContent(item, state)
    }
}

// ── Debt-tab content (List mode) ─────────────────────────────────

@Composable
fun DebtListRow(
    progress: DebtWithProgress,
    debtsState: DebtsUiState,
    viewModel: DebtsViewModel,
    onForgive: () -> Unit,
) {
    // A currency code missing from `currencyByCode` falls back to a CurrencyInfo built from the
    // debt's own code, so the principal still formats.
    val info = debtsState.currencyByCode[progress.debt.currencyCode]
        ?: CurrencyInfo(
            2,
            2,
            progress.debt.currencyCode,
            "",
        )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = JezdanSpacing.xs),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = progress.partyName,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(2.dp))
            // Any status other than FORGIVEN gets the settled label.
            val statusLabel = stringResource(
                if (progress.debt.status == DebtStatus.FORGIVEN) {
                    R.string.debts__forgiven
                } else {
                    R.string.debts__settled
                },
            )
            Text(
                text = statusLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Text(
            text = formatMinor(
                progress.debt.principalMinor,
                info,
                debtsState.numeralStyle,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Keyed on `progress` so the repayment goes to the debt this row shows now, not the one it
        // was first composed with.
        TextButton(
            onClick = remember(viewModel, progress) {
                { viewModel.recordRepayment(progress) }
            },
        ) {
            Text(stringResource(R.string.debts__record))
        }
        IconButton(onClick = onForgive) {
            Text("")
        }
    }
}

// ── Transactions-tab content (List mode) ─────────────────────────
//
// Reuses [TransactionListRow] so the row layout, amount colour,
// blur behaviour, and selection treatment match the rest of the app.

@Composable
fun TransactionListRowItem(
    entry: TransactionEntity,
    state: TransactionsUiState,
    viewModel: TransactionsViewModel,
    onOpen: (String, TxType) -> Unit,
) {
    // An account missing from `state.accounts` falls back to a CurrencyInfo for the base currency,
    // so the amount still formats.
    val currency = state.accounts
        .firstOrNull { it.account.id == entry.accountId }
        ?.currency
        ?: CurrencyInfo(
            2,
            2,
            state.baseCurrency,
            "",
        )
    // A null or unknown `categoryId` shows the uncategorized label, and the icon below is then
    // null.
    val categoryName = state.categoriesById[entry.categoryId]?.name
        ?: stringResource(R.string.common__uncategorized)
    // `accountName` is null when the account is not in `state.accounts`.
    TransactionListRow(
        tx = entry,
        categoryName = categoryName,
        accountName = state.accounts
            .firstOrNull { it.account.id == entry.accountId }
            ?.account?.name,
        categoryIcon = state.categoriesById[entry.categoryId]?.icon,
        info = currency,
        numeralStyle = state.numeralStyle,
        blurAmounts = state.blurAmounts,
        onClick = remember(onOpen, entry) { { onOpen(entry.id, entry.type) } },
        selected = state.tab == TransactionsTab.ALL,
        trailing = { TransactionRowActions(viewModel, entry, state) },
    )
}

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
