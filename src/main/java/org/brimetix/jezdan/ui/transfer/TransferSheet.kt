/*
 * Bottom-sheet screen for moving money between two wallets, drawn entirely from the state flow of
 * a TransferViewModel. TransferSheet collects that state and renders a title field, source and
 * destination wallet chip rows, a date row and an amount field; it adds a rate field and a
 * read-only destination preview only when the state says a rate is needed. Each edit goes to a
 * view-model setter, and the sheet redraws from the state that comes back. The Save button calls
 * save; once the state carries a saved id, the sheet acknowledges it to the view model and then
 * hands the id to the caller. DateRow keeps the date as an epoch-day Int and converts it to and
 * from the UTC-midnight milliseconds that the Material date picker uses.
 */
package org.brimetix.jezdan.ui.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.CurrencyExchange
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Link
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
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Quick transfer between two wallets. Source on top; destination underneath. If both
 * currencies match, the amount moves 1:1 and there's no rate to enter — otherwise a
 * "1 [source] = ? [dest]" rate box + live destination preview. Wallet pickers are
 * scrollable chip rows.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TransferSheet(
    initialFromWallet: String? = null,
    onDismiss: () -> Unit,
    onDone: (savedId: String) -> Unit,
    viewModel: TransferViewModel,
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below STARTED, so the
    // sheet does not redraw in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Skipping the partially expanded stop makes the sheet open straight to full height, with no
    // half-open state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Pre-select the source wallet once.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, this runs only when the sheet first enters
        // composition; a later change to initialFromWallet is ignored.
        if (initialFromWallet != null) {
            viewModel.preselectFrom(initialFromWallet)
        }
    }
    // The effect restarts each time savedId changes. A null id does nothing, and a non-null id is
    // first acknowledged through onSaved and then passed to onDone.
    LaunchedEffect(state.savedId) {
        state.savedId?.let {
            viewModel.onSaved()
            onDone(it)
        }
    }

    // A swipe down or a tap on the scrim only calls onDismiss; the sheet does not reset any
    // view-model state itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // Vertical scrolling keeps the Save button reachable on short screens. Navigation-bar
        // padding keeps the content above the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = JezdanSpacing.lg)
                .padding(bottom = JezdanSpacing.xl),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md),
        ) {
            Text(stringResource(R.string.transfer_title), style = MaterialTheme.typography.titleLarge)

            // Optional title (e.g. "Weekly allowance").
            OutlinedTextField(
                value = state.title,
                onValueChange = viewModel::setTitle,
                leadingIcon = { Icon(Icons.Outlined.Edit, contentDescription = null) },
                label = { Text(stringResource(R.string.field_title_optional)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )

            // From wallet — a chip per wallet, scrollable if many.
            WalletRow(
                label = stringResource(R.string.transfer_from_wallet),
                wallets = state.wallets,
                selectedId = state.fromWalletId,
                symbol = state.fromSymbol,
                onSelect = viewModel::setFromWallet,
            )

            // To wallet
            WalletRow(
                label = stringResource(R.string.transfer_to_wallet),
                wallets = state.wallets,
                selectedId = state.toWalletId,
                symbol = state.toSymbol,
                onSelect = viewModel::setToWallet,
            )

            // Calendar day the transfer occurred.
            DateRow(state = state, viewModel = viewModel)

            // The amount is entered in the source wallet's currency, so its symbol and allowed
            // decimal places come from the source wallet.
            AmountField(
                value = state.amount,
                onValueChange = viewModel::setAmount,
                currencySymbol = state.fromSymbol,
                decimalPlaces = state.fromDecimals,
                error = state.amountError,
            )

            // Rate is only needed when the two wallets use different currencies.
            if (state.needsRate) {
                // The prefix makes the rate read as destination units per one source unit: for a
                // source of USD and a destination of EUR, typing 0.92 means 1 USD = 0.92 EUR. Up
                // to six decimals are allowed for the rate.
                MoneyField(
                    value = state.rate,
                    onValueChange = viewModel::setRate,
                    label = stringResource(R.string.field_rate_to_dest, state.toSymbol),
                    icon = Icons.Outlined.CurrencyExchange,
                    prefix = "1 ${state.fromSymbol} = ",
                    decimalPlaces = 6,
                    error = state.rateError,
                )
                // Live destination preview.
                OutlinedTextField(
                    value = state.destinationPreview,
                    onValueChange = {},
                    readOnly = true,
                    enabled = false,
                    leadingIcon = { Icon(Icons.Outlined.Link, contentDescription = null) },
                    label = { Text(stringResource(R.string.transfer_lands, state.toSymbol)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    colors = OutlinedTextFieldDefaults.colors(
                        disabledTextColor = MaterialTheme.colorScheme.onSurface,
                        disabledBorderColor = MaterialTheme.colorScheme.outline,
                        disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )
            }

            // A transfer needs distinct source and destination choices, so with zero or one wallet
            // the button stays disabled.
            val noWallets = state.wallets.size < 2
            Button(
                onClick = viewModel::save,
                enabled = !state.saving && !state.loading && !noWallets,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The button is also disabled while saving or loading, which blocks a second
                // submit; its label switches to the saving text for that time.
                Text(
                    if (state.saving) stringResource(R.string.action_saving)
                    else stringResource(R.string.action_transfer),
                )
            }
        }
    }
}

/**
 * Shows a caption above a horizontally scrolling row of FilterChips, one per wallet. The chip
 * whose code equals selectedId is highlighted, and a null selectedId highlights none. Tapping a
 * chip reports that wallet's code, and the caller decides what selection means.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WalletRow(
    label: String,
    wallets: List<TransferWallet>,
    selectedId: String?,
    symbol: String,
    onSelect: (String) -> Unit,
) {
    Column {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(Modifier.height(JezdanSpacing.xs))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            // Keying items by wallet code keeps each chip's identity when the list changes;
            // LazyRow requires these keys to be unique.
            items(wallets, key = { it.code }) { wallet ->
                val isSelected = wallet.code == selectedId
                FilterChip(
                    selected = isSelected,
                    onClick = { onSelect(wallet.code) },
                    label = {
                        // Balance shown in EACH chip's own currency (not the amount field's currency)
                        // so a mixed-currency wallet list reads correctly.
                        val hint = formatBalance(wallet.balanceSmallestUnit, wallet.currencySymbol, decimalPlaces = wallet.decimalPlaces)
                        Text("${wallet.currencySymbol} · $hint")
                    },
                    leadingIcon = {
                        if (wallet.flag.isNotEmpty()) {
                            // An empty flag leaves the leading slot blank, so the chip shows only
                            // its currency and balance text.
                            Text(wallet.flag, style = MaterialTheme.typography.labelLarge)
                        }
                    },
                )
            }
        }
    }
}

/** Choose the date the transfer happened/clears — quick chips plus a full date picker. */
@OptIn(ExperimentalTime::class, ExperimentalMaterial3Api::class)
@Composable
fun DateRow(state: TransferUiState, viewModel: TransferViewModel) {
    // Today is an epoch-day count in the device's current time zone, recomputed on each
    // recomposition. If today is day 20000, the Yesterday chip sets and matches 19999.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toEpochDays().toInt()
    var showPicker by remember { mutableStateOf(false) }

    // Today and Yesterday light up only when occurredOn equals those exact days. For any other
    // date neither chip is selected, and the date chip still shows the chosen day in ISO form.
    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
        FilterChip(
            selected = state.occurredOn == today,
            onClick = { viewModel.setDate(today) },
            label = { Text(stringResource(R.string.entry_date_today)) },
        )
        FilterChip(
            selected = state.occurredOn == today - 1,
            onClick = { viewModel.setDate(today - 1) },
            label = { Text(stringResource(R.string.entry_date_yesterday)) },
        )
        AssistChip(
            onClick = { showPicker = true },
            label = {
                Text(LocalDate.fromEpochDays(state.occurredOn).toString())
            },
            leadingIcon = { Icon(Icons.Outlined.CalendarToday, contentDescription = null) },
        )
    }

    // The dialog converts epoch days to milliseconds by multiplying by 86,400,000, so day 2
    // becomes 172,800,000 ms. Because the picker state is remembered inside this branch, closing
    // the dialog discards it, and reopening starts again from the current occurredOn.
    if (showPicker) {
        // The DatePicker works in UTC-midnight millis; occurredOn is an epoch day.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = state.occurredOn * 86_400_000L)
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { viewModel.setDate((it / 86_400_000L).toInt()) }
                    showPicker = false
                }) { Text(stringResource(R.string.action_save)) }
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }) { Text(stringResource(R.string.action_cancel)) }
            },
        ) {
            // The picker edits pickerState only; nothing reaches the view model until the confirm
            // button is pressed.
            DatePicker(state = pickerState)
        }
    }
}
