/*
 * Draws two chip selectors for an entry form: one chip per account in an EntryUiState, and one
 * chip per currency option. Every tap is forwarded to EntryViewModel. Which chip looks selected is
 * read back from the state (walletId, displayCurrency), so a chip shows as selected only after the
 * model has updated the state and the row has recomposed. The currency row holds one piece of
 * local UI state, the currency waiting for a new wallet. While that is set, an AlertDialog asks
 * for a name and then calls model.createWallet.
 */
package org.brimetix.jezdan.ui.entry

// The wallet and currency rows of another version of the entry sheet (walletId, displayCurrency,
// isoCode). The current ones are in EntrySheet.kt; this file stays out of the build.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.categories.CategoryIconPicker
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles

/**
 * Shows a header label and then a horizontally scrolling row with one FilterChip per account. The
 * chip whose id equals state.walletId is selected. Tapping any chip, including the one already
 * selected, calls model.setWallet with that account's id.
 */
@Composable
fun AccountPicker(state: EntryUiState, model: EntryViewModel) {
    Column {
        Text(
            stringResource(R.string.entry__account),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(JezdanSpacing.xs))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
            // Keying items by wallet id keeps each chip tied to its account if the list is
            // reordered. LazyRow rejects duplicate keys, so account ids must be unique.
            items(state.accounts, key = { it.id }) { wallet ->
                FilterChip(
                    selected = state.walletId == wallet.id,
                    onClick = { model.setWallet(wallet.id) },
                    modifier = Modifier.defaultMinSize(minHeight = JezdanSpacing.touchMin),
                    label = { Text("${wallet.icon}  ${wallet.name}") },
                )
            }
        }
    }
}

/**
 * Currency chip row — shown only when there is more than one currency option.
 * Tapping the already selected currency offers to create a new wallet in it.
 */
@Composable
fun CurrencyRow(
    state: EntryUiState,
    model: EntryViewModel,
) {
    // The remember block only returns state.currencyOptions, keyed on both accounts and
    // currencyOptions, so the result is always the list the state currently holds.
    val currencies = remember(state.accounts, state.currencyOptions) { state.currencyOptions }
    // With zero or one option the whole row, dialog included, is left out of composition. For
    // example, two options give three chips: the all-currencies chip plus one chip per currency.
    if (currencies.size <= 1) return
    // Holds the currency whose new-wallet dialog is open, and null means no dialog. Because it is
    // remembered after the early return, it starts again from null whenever the row comes back
    // after having only one option.
    var pendingWalletCurrency by remember { mutableStateOf<CurrencyInfo?>(null) }
    Column {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
            // This leading chip is selected exactly when displayCurrency is null, and tapping it
            // sets displayCurrency back to null.
            item {
                // All-currencies option
                FilterChip(
                    selected = state.displayCurrency == null,
                    onClick = { model.setDisplayCurrency(null) },
                    label = { Text("Όλα") },
                )
            }
            // Items are keyed by isoCode, so options must have distinct ISO codes. Tapping an
            // unselected currency makes it the display currency. Tapping the one already selected
            // does not deselect it; it sets pendingWalletCurrency instead, which opens the dialog
            // below. Selection is decided with ==, so it depends on how CurrencyInfo defines
            // equality.
            items(currencies, key = { it.isoCode }) { c ->
                FilterChip(
                    selected = state.displayCurrency == c,
                    onClick = {
                        if (state.displayCurrency == c) pendingWalletCurrency = c else model.setDisplayCurrency(c)
                    },
                    label = { Text("${c.symbol} ${c.isoCode}") },
                )
            }
        }
    }
    // The dialog is composed only while a currency is pending. Save passes the typed name to
    // createWallet, or the default name built from the currency symbol if the typed name is blank
    // or only whitespace, and then clears the pending currency. Cancel and outside dismissal clear
    // it without creating a wallet.
    pendingWalletCurrency?.let { currency ->
        val defaultName = stringResource(R.string.entry__new_wallet_name, currency.symbol)
        // Keyed on the currency, so the name field starts empty whenever the dialog opens for a
        // different currency than before.
        var walletName by remember(currency) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { pendingWalletCurrency = null },
            confirmButton = {
                TextButton(onClick = {
                    model.createWallet(walletName.ifBlank { defaultName }, currency)
                    pendingWalletCurrency = null
                }) { Text(stringResource(R.string.dialog__save)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingWalletCurrency = null }) { Text(stringResource(R.string.dialog__cancel)) }
            },
            title = { Text("${currency.symbol} ${currency.isoCode}") },
            text = {
                OutlinedTextField(
                    value = walletName,
                    onValueChange = { walletName = it },
                    singleLine = true,
                    placeholder = { Text(defaultName) },
                    suffix = { Text(currency.symbol) },
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}

