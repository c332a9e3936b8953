/*
 * Renders the transfer bottom sheet from TransferViewModel state and sends every edit back through
 * the model's setters. TransferSheet collects the state, starts the model for the given transfer
 * id, and calls onSaved when a saved id appears, then resets the model's local state.
 * TransferSheetBody derives only the remaining-balance line itself; all other values come straight
 * from the state. WalletRow shows wallet chips minus one excluded id, and DateRow converts between
 * the epoch days in the state and the picker's millisecond dates.
 */
package org.brimetix.jezdan.ui.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors

/**
 * The transfer sheet: a new transfer, or the transfer [editingTxId]. [onSaved] runs once the
 * transfer is saved or deleted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransferSheet(
    editingTxId: String?,
    onClose: () -> Unit,
    onSaved: () -> Unit,
    vm: TransferViewModel,
) {
    // Collection follows the lifecycle, so updates stop while the screen is not at least started
    // and resume afterwards.
    val state by vm.state.collectAsStateWithLifecycle()
    // Keyed on editingTxId, so start runs again only when the sheet switches to another transfer
    // or between new and edit, not on each recomposition.
    LaunchedEffect(editingTxId) { vm.start(editingTxId) }
    // Keyed on savedId, so onSaved fires once per distinct non-null id. A null id re-runs the
    // effect, but the check skips it. The reset comes after onSaved, so the caller acts before the
    // state is cleared.
    LaunchedEffect(state.savedId) {
        if (state.savedId != null) {
            onSaved()
            // The form is done: the next opening of this model starts afresh.
            vm.local.value = TransferUiState()
        }
    }
    // Dismissing by swipe or scrim calls onClose only, leaving the model state untouched;
    // skipPartiallyExpanded makes the sheet open straight to full height.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        TransferSheetBody(vm, state)
    }
}

/** Title, wallets with a swap button, amount, rate and received (cross-currency), date, note. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransferSheetBody(vm: TransferViewModel, state: TransferUiState) {
    // The form can be taller than the sheet, so the column scrolls; the two padding calls add
    // screen-width side margins and a larger bottom gap.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = JezdanSpacing.screen)
            .padding(bottom = JezdanSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md),
    ) {
        Text(stringResource(R.string.transfer__title), style = MaterialTheme.typography.titleLarge)

        // The source row excludes nothing; the destination row leaves out the source wallet.
        WalletRow(stringResource(R.string.transfer__from), state.accounts, state.fromId, null, vm::selectFrom)
        // The swap button sits centred between the two wallet rows; exchanging source and
        // destination is left to vm.swap.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            FilledTonalIconButton(onClick = vm::swap) {
                Icon(Icons.Outlined.SwapVert, contentDescription = stringResource(R.string.transfer__swap))
            }
        }
        // With fromId as the excluded id, the source wallet cannot be chosen as destination. While
        // no source is chosen, fromId is null and every wallet is listed.
        WalletRow(stringResource(R.string.transfer__to), state.accounts, state.toId, state.fromId, vm::selectTo)

        // The suffix shows the source currency's symbol and is empty until a source is selected;
        // ImeAction.Next moves focus on to the following field.
        AmountField(
            state.amountText,
            vm::setAmount,
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.transfer__amount)) },
            suffix = { Text(state.from?.currency?.symbol.orEmpty()) },
            textStyle = LocalJezdanAmountStyles.current.hero,
            imeAction = ImeAction.Next,
        )

        // The rate and received-amount fields exist only for cross-currency transfers.
        if (state.crossCurrency) {
            // The rate is quoted so that SYP is never its base: "1 base = rate quote".
            val fromCode = state.from?.currency?.code.orEmpty()
            // Only the argument order of the label changes with rateInverted. For USD to EUR, the
            // label gets (USD, EUR) normally and (EUR, USD) when inverted.
            val toCode = state.to?.currency?.code.orEmpty()
            AmountField(
                state.rateText,
                vm::setRate,
                Modifier.fillMaxWidth(),
                label = {
                    Text(
                        if (state.rateInverted) stringResource(R.string.transfer__rate, toCode, fromCode)
                        else stringResource(R.string.transfer__rate, fromCode, toCode),
                    )
                },
                imeAction = ImeAction.Next,
            )
            // The received amount is entered in the destination currency; how it interacts with
            // the rate is handled by setReceived in the model.
            AmountField(
                state.receivedText,
                vm::setReceived,
                Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.transfer__received)) },
                suffix = { Text(state.to?.currency?.symbol.orEmpty()) },
            )
            // Tells whether the rate was filled in from the saved rates or learned from entries.
            Text(
                stringResource(if (state.ratePrefilled) R.string.transfer__rate_prefilled else R.string.transfer__rate_learned),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Balance left in the source wallet; when editing, the transfer's original amount is added
        // back while the source is still the wallet it was first saved from.
        val from = state.from
        // The remaining line needs both a source wallet and a parsed amount; if either is null,
        // nothing is shown.
        val amountMinor = if (from != null) state.amountMinor else null
        if (from != null && amountMinor != null) {
            // The fromId null check keeps a null source from matching a null original source.
            // Example: balance 10,000, original 3,000 from the same wallet, new amount 5,000 gives
            // 10,000 − 5,000 + 3,000 = 8,000.
            val restored = if (state.fromId != null && state.fromId == state.editingOriginalFromId) {
                state.editingOriginalAmount ?: 0L
            } else {
                0L
            }
            val remaining = from.balanceMinor - amountMinor + restored
            // A negative remainder would overdraw the source wallet, so it is drawn in the
            // over-budget colour.
            Text(
                stringResource(
                    R.string.transfer__remaining,
                    from.account.name,
                    formatMinor(remaining, from.currency, state.numeralStyle),
                ),
                color = if (remaining < 0L) LocalJezdanMoneyColors.current.overBudget
                else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // DateRow reads occurredOn from the state and writes it back only through setDate.
        DateRow(state, vm)

        // The note is kept to a single line and starts each sentence with a capital letter.
        OutlinedTextField(
            value = state.note,
            onValueChange = vm::setNote,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.entry__note)) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
        )

        // Whether saving is allowed is decided entirely by the model through canSave; the button
        // does no checks of its own.
        Button(
            onClick = vm::save,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = state.canSave,
        ) { Text(stringResource(R.string.common__save)) }

        // The delete action appears only while an existing transfer is being edited.
        val editingId = state.editingId
        // Copying editingId into a local val lets it stay smart-cast to non-null inside the click
        // lambdas below.
        if (editingId != null) {
            // The flag lives only inside this branch, so it is forgotten as soon as editingId
            // becomes null.
            var confirmDelete by remember { mutableStateOf(false) }
            TextButton(
                onClick = { confirmDelete = true },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) { Text(stringResource(R.string.common__delete)) }
            if (confirmDelete) {
                // The confirm handler clears the flag before deleting, so the dialog closes
                // whatever the delete does to the state.
                AlertDialog(
                    onDismissRequest = { confirmDelete = false },
                    confirmButton = {
                        TextButton(onClick = {
                            confirmDelete = false
                            vm.deleteTransfer(editingId)
                        }) { Text(stringResource(R.string.common__delete)) }
                    },
                    dismissButton = {
                        TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.common__cancel)) }
                    },
                    title = { Text(stringResource(R.string.entry__delete_tx)) },
                    text = { Text(stringResource(R.string.entry__delete_tx_body)) },
                )
            }
        }
    }
}

/** A labelled row of wallet chips, without [excludedId]. */
@Composable
fun WalletRow(
    label: String,
    accounts: List<AccountWithBalance>,
    selectedId: String?,
    excludedId: String?,
    onSelect: (String) -> Unit,
) {
    // The label, a small gap and a horizontally scrolling chip row are stacked in a column.
    Column {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(JezdanSpacing.xs))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
            // Chips are keyed by account id, and LazyRow rejects duplicate keys, so ids must be
            // unique in accounts. If selectedId is the excluded id, no chip is shown selected.
            items(accounts.filter { it.account.id != excludedId }, key = { it.account.id }) { bal ->
                FilterChip(
                    selected = selectedId == bal.account.id,
                    onClick = { onSelect(bal.account.id) },
                    // The symbol is isolated so bidirectional text keeps its order.
                    label = { Text(bal.account.name + " \u00b7 \u2068" + bal.currency.symbol + "\u2069") },
                )
            }
        }
    }
}

/** Today and yesterday chips, and a chip with the date that opens a date picker. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRow(state: TransferUiState, viewModel: TransferViewModel) {
    // Today is taken in the device's default zone on every composition. If today is epoch day
    // 20000, the yesterday chip sets 19999.
    val today = LocalDate.now().toEpochDay().toInt()
    // The picker flag is remembered across recompositions and starts closed.
    var showPicker by remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
        // A chip is selected only when occurredOn equals its day exactly; any other date leaves
        // both chips unselected and is shown only on the date chip.
        FilterChip(
            selected = state.occurredOn == today,
            onClick = { viewModel.setDate(today) },
            label = { Text(stringResource(R.string.entry__date_today)) },
        )
        FilterChip(
            selected = state.occurredOn == today - 1,
            onClick = { viewModel.setDate(today - 1) },
            label = { Text(stringResource(R.string.entry__date_yesterday)) },
        )
        // The date chip always shows the current occurredOn and only opens the picker; it never
        // changes the date itself.
        AssistChip(
            onClick = { showPicker = true },
            label = { Text(formatDate(state.occurredOn)) },
            leadingIcon = { Icon(Icons.Outlined.CalendarToday, contentDescription = null) },
        )
    }
    // Multiplying by a Long literal makes the product a Long, so no Int overflow occurs. Day 20000
    // becomes 1,728,000,000,000 ms, and dividing back gives 20000 again.
    if (showPicker) {
        // The picker works in UTC-midnight millis; occurredOn is an epoch day.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = state.occurredOn * 86_400_000L)
        // The picker state is created fresh each time the dialog opens, because this branch leaves
        // composition on close. Confirming with no selected date closes the dialog without
        // changing the date.
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { viewModel.setDate((it / 86_400_000L).toInt()) }
                    showPicker = false
                }) { Text(stringResource(R.string.dialog__ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }) { Text(stringResource(R.string.dialog__cancel)) }
            },
        ) { DatePicker(state = pickerState) }
    }
}
