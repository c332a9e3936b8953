/*
 * Renders one debt as a horizontal list row: party name and a status label on the left, the
 * principal amount, a button that records a repayment, and an icon button that hands forgiving to
 * the caller. Display data comes from the debt progress and the shared debts UI state. The row
 * never changes state itself: repayment goes through the view model and forgiving through the
 * caller's callback.
 */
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

// ── Debt-tab content (List mode) ─────────────────────────────────

@Composable
fun DebtListRow(
    progress: DebtWithProgress,
    debtsState: DebtsUiState,
    viewModel: DebtsViewModel,
    onForgive: () -> Unit,
) {
    // Looks up formatting info by the debt's currency code; if the state has no entry for that
    // code, a CurrencyInfo is built from the debt's own code so formatting can still proceed.
    val info = debtsState.currencyByCode[progress.debt.currencyCode]
        ?: CurrencyInfo(
            2,
            2,
            progress.debt.currencyCode,
            "",
        )
    // SpaceBetween together with the weighted column below keeps the amount and both buttons
    // grouped at the trailing edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = JezdanSpacing.xs),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this column take all width left after the amount and buttons, so long
        // party names shrink this column rather than pushing the buttons off the row.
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
            // Only FORGIVEN shows the forgiven label; every other status, whatever it is, falls
            // through to the settled label.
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
        // Shows the debt's principal in minor units, formatted with the resolved currency info and
        // the state's numeral style, not any remaining balance.
        Text(
            text = formatMinor(
                progress.debt.principalMinor,
                info,
                debtsState.numeralStyle,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Keyed on both the view model and this progress value, so the click lambda is rebuilt
        // only when one of them changes and always records the repayment against the current debt.
        TextButton(
            onClick = remember(viewModel, progress) {
                { viewModel.recordRepayment(progress) }
            },
        ) {
            Text(stringResource(R.string.debts__record))
        }
        // Forgiving is not done here; the caller decides what happens, for example asking for
        // confirmation first.
        IconButton(onClick = onForgive) {
            Text("")
        }
    }
}
