/*
 * Renders one wallet card in the home screen's account strip. AccountStripCard works out whether
 * the card's wallet is the selected one. It wires a tap to opening the wallet and a long-press to
 * toggling the selection, and draws a primary border when the card is selected. The card body
 * comes from AccountStripCardContent, which places AccountStripBalanceContent's name-and-balance
 * column in the card's ColumnScope.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R

import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Holds the wallet row and the home state so Content can read the name, balance and display
 * settings without taking parameters.
 */
private class AccountStripBalanceContent(
    private val item: AccountWithBalance,
    private val state: HomeUiState,
) {
    @Composable
    @Suppress("LambdaNotUsedInline")
    fun ColumnScope.Content() {
        // A nested column with md padding: the account name label, an xs gap, then the balance.
        Column(
            modifier = Modifier.padding(JezdanSpacing.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = item.account.name, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(JezdanSpacing.xs))
            // The balance goes in as minor units together with its currency; the settings decide
            // the numeral style and whether the amount is blurred.
            AmountText(
                minor = item.balanceMinor,
                currency = item.currency,
                numeralStyle = state.settings.numeralStyle,
                blurred = state.settings.blurAmounts,
            )
        }
    }
}

/** Content of a wallet card in the strip: [AccountStripBalanceContent]. */
@Composable
internal fun ColumnScope.AccountStripCardContent(item: AccountWithBalance, state: HomeUiState) {
    // with makes the helper instance the receiver, so its ColumnScope extension Content can be
    // called inside the caller's column.
    with(AccountStripBalanceContent(item, state)) { Content() }
}

// Tap opens the wallet; long-press toggles it as the home filter.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountStripCard(
    item: AccountWithBalance,
    state: HomeUiState,
    onSelectWallet: (String?) -> Unit,
    onOpenWallet: (String) -> Unit,
) {
    // Selection compares account ids; a null selectedWalletId means no card is selected.
    val selected = state.selectedWalletId == item.account.id
    val shape = CardDefaults.shape
    // selected is a key because the lambda captures it, and a stale lambda would keep sending the
    // old toggle direction. Example: if wallet "a" is selected, a long-press sends null to clear
    // it; otherwise it sends "a".
    val onLongClick = remember(onSelectWallet, selected, item) {
        { onSelectWallet(if (selected) null else item.account.id) }
    }
    // Keyed on the callback and the item, so the lambda always opens the id of the wallet
    // currently shown.
    val onClick = remember(onOpenWallet, item) {
        { onOpenWallet(item.account.id) }
    }
    // Clipping comes before combinedClickable so the press ripple stays inside the card's shape.
    // The two labels describe tap and long-press for accessibility, and the border appears only
    // while selected.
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

