package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Draws one wallet tile: the account name above its balance.
 */
private class AccountStripBalanceContent(
    private val item: AccountWithBalance,
    private val state: HomeUiState,
) {
    @Composable
    @Suppress("LambdaNotUsedInline")
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(JezdanSpacing.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = item.account.name, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(JezdanSpacing.xs))
            // The balance is passed in minor units with its own currency code, so each tile
            // formats independently of other accounts. Numeral style and blurring follow the
            // current settings, so changing either re-renders every tile.
            AmountText(
                amountMinor = item.balanceMinor,
                currencyCode = item.currency,
                numeralStyle = state.settings.numeralStyle,
                blurred = state.settings.blurAmounts,
            )
        }
    }
}
