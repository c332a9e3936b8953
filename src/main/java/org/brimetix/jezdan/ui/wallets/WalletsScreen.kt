package org.brimetix.jezdan.ui.wallets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Balance
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.rates.RatesScreenLambda2
import org.brimetix.jezdan.ui.rates.RatesScreenLambda8
import org.brimetix.jezdan.ui.rates.RatesScreenLambda9
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * The wallet list: each wallet with its balance, opening its detail on tap; settle per row and
 * an add button below.
 */
@Composable
fun WalletsScreen(onOpenWallet: (String) -> Unit, vm: WalletsViewModel = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    val adding = remember { mutableStateOf(false) }
    var settling by remember { mutableStateOf<AccountWithBalance?>(null) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
    ) {
        item { Spacer(Modifier.height(JezdanSpacing.sm)) }
        if (state.accounts.isEmpty()) {
            item {
                Text(
                    stringResource(R.string.wallets__empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        items(state.accounts, key = { it.account.id }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpenWallet(item.account.id) }
                    .padding(vertical = JezdanSpacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(item.account.name, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        item.account.type.name + " \u00b7 " + item.account.currencyCode,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                AmountText(
                    item.balanceMinor,
                    item.currency,
                    numeralStyle = state.numeralStyle,
                    blurred = state.blurAmounts,
                )
                TextButton(onClick = { settling = item }) {
                    Icon(Icons.Outlined.Balance, null, Modifier.height(18.dp))
                    Spacer(Modifier.size(JezdanSpacing.xs))
                    Text(stringResource(R.string.wallets__settle))
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
        item {
            TextButton(onClick = { adding.value = true }) { Text(stringResource(R.string.wallets__add)) }
        }
        item { Spacer(Modifier.height(80.dp)) }
    }
    if (adding.value) {
        RatesScreenLambda9(1, state.currencyCodes, { adding.value = false }, RatesScreenLambda2(vm, adding, 1))()
    }
    settling?.let { wallet ->
        SettleDialog(
            wallet = wallet,
            onDismiss = { settling = null },
            onSettle = { counted -> vm.settle(wallet.account.id, counted); settling = null },
        )
    }
}

/**
 * The add-wallet dialog: name, one of the first four currencies, type and opening balance. Add
 * is enabled once the name is not blank and reports (name, currency, type, balance in minor units).
 */
@Composable
fun AddWalletDialog(items: List<String>, onDismiss: () -> Unit, onAdd: (Any?, Any?, Any?, Any?) -> Unit) {
    val name = remember { mutableStateOf("") }
    // Keyed on the list: a dialog opened before the currencies load takes the first one when they come.
    val currency = remember(items) { mutableStateOf(items.firstOrNull().orEmpty()) }
    val type = remember { mutableStateOf(AccountType.CASH) }
    val balance = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.wallets__add)) },
        text = { RatesScreenLambda8(1, items, name, currency, type, balance)() },
        confirmButton = {
            TextButton(
                onClick = {
                    onAdd(name.value, currency.value, type.value, MoneyFormatter.parseToMinor(2, balance.value) ?: 0L)
                },
                enabled = !name.value.isBlank(),
            ) { Text(stringResource(R.string.wallets__add)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
    )
}

/** Asks for the counted amount of [wallet] and reports it in minor units. */
@Composable
private fun SettleDialog(wallet: AccountWithBalance, onDismiss: () -> Unit, onSettle: (Long) -> Unit) {
    var counted by remember { mutableStateOf("") }
    val countedMinor = MoneyFormatter.parseToMinor(wallet.currency.exponent, counted)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.wallets__settle_title)) },
        text = {
            AmountField(
                value = counted,
                onValueChange = { counted = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.wallets__settle_counted)) },
                allowNegative = true,
            )
        },
        confirmButton = {
            TextButton(onClick = { countedMinor?.let(onSettle) }, enabled = countedMinor != null) {
                Text(stringResource(R.string.common__save))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
    )
}
