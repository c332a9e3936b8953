/*
 * Shows the debts from DebtsViewModel state and sends every change back to that view model. Card
 * and row buttons call it directly, while add, edit and repay first open a dialog through one of
 * three remembered holders, each of which shows its dialog while its value is non-null. The
 * dialogs collect plain values (DebtFormValues, or a wallet id with a minor amount) and pass them
 * to vm.open, vm.edit or vm.repay, then clear their holder to close. A delete appears as
 * lastDeleted in the state and drives an undo snackbar. A refused currency change appears as
 * currencyLocked until it is dismissed. currencyOf supplies the formatting data for every amount
 * shown.
 */
package org.brimetix.jezdan.ui.debts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * Debts: open debts owed to me and by me with per-currency totals, then the closed ones. Adding,
 * editing and repaying go through dialogs; a delete can be undone from the snackbar.
 */
@Composable
fun DebtsScreen(vm: DebtsViewModel = hiltViewModel()) {
    // Collected with the lifecycle, so updates pause while the screen is below the started state;
    // every section and dialog below reads this one snapshot.
    val s by vm.state.collectAsStateWithLifecycle()
    // The direction of a debt being added; null while the add dialog is closed.
    val addDirection = remember { mutableStateOf<DebtDirection?>(null) }
    // Holds the debt whose edit form is open, as captured at the tap, so the form's defaults come
    // from that snapshot rather than from later state.
    val editTarget = remember { mutableStateOf<DebtWithProgress?>(null) }
    // Holds the debt whose repayment dialog is open; null while that dialog is closed.
    val repayTarget = remember { mutableStateOf<DebtWithProgress?>(null) }
    val snackbar = remember { SnackbarHostState() }
    val deletedText = stringResource(R.string.debts__deleted)
    val undoText = stringResource(R.string.common__undo)
    // Keyed on lastDeleted, so each new value restarts the effect and cancels any snackbar still
    // showing for the previous delete; a null value restarts it to do nothing. showSnackbar
    // suspends until the snackbar goes away, so undoDelete runs only when the undo action is
    // tapped.
    LaunchedEffect(s.lastDeleted) {
        if (s.lastDeleted != null &&
            snackbar.showSnackbar(deletedText, undoText) == SnackbarResult.ActionPerformed
        ) {
            vm.undoDelete()
        }
    }
    // The Box lets the snackbar host sit over the bottom of the list instead of taking a slot in
    // it.
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                    // A button only sets addDirection; the add dialog further down opens because
                    // that value is now non-null.
                    TextButton(onClick = { addDirection.value = DebtDirection.LENT }) { Text(stringResource(R.string.debts__lent)) }
                    TextButton(onClick = { addDirection.value = DebtDirection.BORROWED }) { Text(stringResource(R.string.debts__borrowed)) }
                }
            }
            // Totals arrive precomputed in the state as a map from currency code to minor units;
            // the header only formats them.
            item { DebtSectionHeader(stringResource(R.string.debts__owed_to_me), s.totalOwedToMe, s) }
            // Keys share one namespace across the whole LazyColumn, so a debt id that appears in
            // two sections, or twice in one, makes the list throw.
            items(s.owedToMe, key = { it.debt.id }) { b ->
                DebtCard(b, s, { editTarget.value = b }, { repayTarget.value = b }, { vm.settle(b.debt.id) }, vm)
            }
            item { DebtSectionHeader(stringResource(R.string.debts__owed_by_me), s.totalOwedByMe, s) }
            items(s.owedByMe, key = { it.debt.id }) { b ->
                DebtCard(b, s, { editTarget.value = b }, { repayTarget.value = b }, { vm.settle(b.debt.id) }, vm)
            }
            // The closed section, header included, is left out when no debt is closed. Its header
            // gets an empty map, so it shows the title with no totals.
            if (s.closed.isNotEmpty()) {
                item { DebtSectionHeader(stringResource(R.string.debts__closed), emptyMap(), s) }
                items(s.closed, key = { it.debt.id }) { b ->
                    DebtListRow(b, s, vm, onDelete = { vm.delete(b.debt.id) })
                }
            }
            // Leaves 80dp of blank space after the last row, so that row can scroll above the area
            // the snackbar host covers.
            item { Spacer(Modifier.height(80.dp)) }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }

    // Copied into a local val so the onSave lambda captures a non-null direction even after
    // addDirection is reset.
    val direction = addDirection.value
    if (direction != null) {
        // Passing initial = null gives a blank name, amount and note, the base currency and no
        // wallet.
        DebtFormDialog(
            state = s,
            initial = null,
            onDismiss = { addDirection.value = null },
            onSave = { v ->
                vm.open(direction, v.principalMinor, v.partyName, v.dueOn, v.currencyCode, v.note, v.accountId)
                addDirection.value = null
            },
        )
    }
    val editing = editTarget.value
    if (editing != null) {
        // The form always returns dueOn = null, so the elvis in onSave keeps the debt's existing
        // due date; an edit made here never changes it.
        DebtFormDialog(
            state = s,
            initial = editing,
            onDismiss = { editTarget.value = null },
            onSave = { v ->
                vm.edit(editing.debt.id, v.partyName, v.principalMinor, v.currencyCode, v.dueOn ?: editing.debt.dueOn, v.note, v.accountId)
                editTarget.value = null
            },
        )
    }
    val repaying = repayTarget.value
    if (repaying != null) {
        // The repayment is dated with the device's current epoch day, read at the moment Repay is
        // tapped.
        RepayDialog(
            debt = repaying,
            state = s,
            onDismiss = { repayTarget.value = null },
            onRepay = { accountId, amountMinor ->
                vm.repay(repaying.debt.id, accountId, amountMinor, LocalDate.now().toEpochDay().toInt())
                repayTarget.value = null
            },
        )
    }
    // An edit that tried to change the currency of a debt with repayments was refused.
    if (s.currencyLocked) {
        // Both ways of dismissing this dialog clear vm.lockError directly.
        AlertDialog(
            onDismissRequest = { vm.lockError.value = false },
            confirmButton = { TextButton(onClick = { vm.lockError.value = false }) { Text(stringResource(R.string.dialog__ok)) } },
            text = { Text(stringResource(R.string.debts__currency_locked)) },
        )
    }
}

/** A section title with the section's remaining amounts, one per currency. */
@Composable
private fun DebtSectionHeader(title: String, totals: Map<String, Long>, s: DebtsUiState) {
    // Shows one line per map entry, in the map's iteration order; an empty map leaves only the
    // title.
    Column(Modifier.padding(top = JezdanSpacing.md)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        for ((code, minor) in totals) {
            Text(
                formatMinor(minor, currencyOf(code, s), s.numeralStyle),
                style = LocalJezdanAmountStyles.current.row,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * A code missing from currencyByCode gets exponent 2, two display decimals and an empty symbol.
 * For example, 12345 minor units in such a code are formatted with two decimals and no symbol.
 */
private fun currencyOf(code: String, s: DebtsUiState): CurrencyInfo =
    s.currencyByCode[code] ?: CurrencyInfo(code = code, symbol = "", exponent = 2, displayDecimals = 2)

/**
 * An open debt: party, remaining of the principal, due date and progress. [onRecord] opens the
 * edit form, [onPay] the repayment and [onDone] settles it; forgive and delete go to [vm].
 */
@Composable
fun DebtCard(
    b: DebtWithProgress,
    s: DebtsUiState,
    onRecord: () -> Unit,
    onPay: () -> Unit,
    onDone: () -> Unit,
    vm: DebtsViewModel,
) {
    val info = currencyOf(b.debt.currencyCode, s)
    Column(
        Modifier.fillMaxWidth().jezdanCard().clickable(onClick = onRecord).padding(JezdanSpacing.lg),
    ) {
        // The party name sits on the left and the remaining amount on the right; the remaining
        // amount is what is still owed, not the principal.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(b.partyName, style = MaterialTheme.typography.titleMedium)
            Text(formatMinor(b.remainingMinor, info, s.numeralStyle), style = LocalJezdanAmountStyles.current.row)
        }
        // A debt with no due date shows the no-due-date text; isOverdue alone decides whether the
        // error color is used.
        Text(
            b.debt.dueOn?.let { formatDate(it) } ?: stringResource(R.string.debts__due_none),
            style = MaterialTheme.typography.labelSmall,
            color = if (b.isOverdue()) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(JezdanSpacing.sm))
        // Shows the fraction of the principal repaid; for example, 2500 repaid of 10000 gives
        // 0.25. A principal of zero or less shows an empty bar instead of being divided by.
        LinearProgressIndicator(
            progress = { if (b.debt.principalMinor > 0) b.repaidMinor.toFloat() / b.debt.principalMinor else 0f },
            modifier = Modifier.fillMaxWidth(),
        )
        // The weighted spacer pushes the delete icon to the end of the row, after the three text
        // buttons.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onPay) { Text(stringResource(R.string.debts__repay)) }
            TextButton(onClick = onDone) { Text(stringResource(R.string.debts__settle)) }
            // Forgive and delete call the view model with the debt id and no confirmation; a
            // delete can be undone through the snackbar effect in DebtsScreen.
            TextButton(onClick = { vm.forgive(b.debt.id) }) { Text(stringResource(R.string.debts__forgive)) }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = { vm.delete(b.debt.id) }) {
                Icon(Icons.Outlined.DeleteOutline, stringResource(R.string.common__delete))
            }
        }
    }
}

/** A closed debt: party, whether it was forgiven or settled, the principal, reopen and delete. */
@Composable
fun DebtListRow(
    progress: DebtWithProgress,
    debtsState: DebtsUiState,
    viewModel: DebtsViewModel,
    onDelete: () -> Unit,
) {
    // A currency code missing from `currencyByCode` falls back to a CurrencyInfo built from the
    // debt's own code, so the principal still formats.
    val info = currencyOf(progress.debt.currencyCode, debtsState)
    // Unlike DebtCard, a closed row shows the principal rather than a remaining amount, and it has
    // no progress bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = JezdanSpacing.xs),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name and status column whatever width is left after the amount and
        // buttons, which keeps those at the end of the row.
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
        // Keyed on viewModel and progress, so the click lambda is rebuilt when either changes and
        // always reopens the id of the current row.
        TextButton(
            onClick = remember(viewModel, progress) {
                { viewModel.reopen(progress.debt.id) }
            },
        ) {
            Text(stringResource(R.string.debts__reopen))
        }
        // The screen wires onDelete to vm.delete, so the same undo snackbar applies here.
        IconButton(onClick = onDelete) {
            Icon(Icons.Outlined.DeleteOutline, stringResource(R.string.common__delete))
        }
    }
}

/**
 * Add or edit form: party name, principal, currency (the first four), note and an optional wallet
 * the money left from or arrived in. Saving needs a name and an amount above zero in the chosen
 * currency's minor units.
 */
@Composable
fun DebtFormDialog(
    state: DebtsUiState,
    initial: DebtWithProgress?,
    onDismiss: () -> Unit,
    onSave: (DebtFormValues) -> Unit,
) {
    // These remember calls take no keys, so the fields read initial only when the dialog enters
    // composition. Each opening starts afresh because the screen drops the dialog once its holder
    // is cleared.
    val title = remember { mutableStateOf(initial?.partyName ?: "") }
    val currency = remember { mutableStateOf(initial?.debt?.currencyCode ?: state.baseCurrency) }
    // Prefills the principal as editable text, converting its minor units with the exponent of the
    // debt's own currency; a new debt starts empty.
    val amount = remember {
        mutableStateOf(
            initial?.let { MoneyFormatter.minorToPlainText(currencyOf(it.debt.currencyCode, state).exponent, it.debt.principalMinor) } ?: "",
        )
    }
    val note = remember { mutableStateOf(initial?.debt?.note ?: "") }
    // Looks up the wallet recorded for this debt by its id; the value is null for a new debt or
    // for one with no recorded wallet.
    val account = remember { mutableStateOf(initial?.let { state.disburseAccountByDebt[it.debt.id] }) }
    // The confirm button receives the state holders themselves, so it reads the current field
    // values when it recomposes and when it is clicked.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DebtSaveButton(title, amount, currency, note, account, state.currencyByCode, onSave) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
        title = { Text(stringResource(R.string.debts__record)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { title.value = it },
                    label = { Text(stringResource(R.string.manual_expense__name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                AmountField(
                    amount.value,
                    { amount.value = it },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.transfer__amount)) },
                )
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                    // Only the first four codes, in the map's order, get a chip. A debt whose
                    // currency is not among them keeps that currency, but no chip shows as
                    // selected.
                    for (code in state.currencyByCode.keys.take(4)) {
                        FilterChip(selected = currency.value == code, onClick = { currency.value = code }, label = { Text(code) })
                    }
                }
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    label = { Text(stringResource(R.string.entry__note)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(stringResource(R.string.entry__account), style = MaterialTheme.typography.labelMedium)
                FilterChip(
                    selected = account.value == null,
                    onClick = { account.value = null },
                    label = { Text(stringResource(R.string.common__none)) },
                )
                for (a in state.accounts) {
                    FilterChip(
                        selected = account.value == a.account.id,
                        onClick = { account.value = a.account.id },
                        label = { Text(a.account.name) },
                    )
                }
            }
        },
    )
}

/**
 * Enabled only for a non-blank title and an amount that parses to more than zero minor units; a
 * currency code missing from the map falls back to exponent 2.
 */
@Composable
private fun DebtSaveButton(
    title: MutableState<String>,
    amount: MutableState<String>,
    selectedCurrency: MutableState<String>,
    note: MutableState<String>,
    account: MutableState<String?>,
    currencyInfo: Map<String, CurrencyInfo>,
    onSave: (DebtFormValues) -> Unit,
) {
    // Re-read on every recomposition, so switching currency re-parses the same text with the new
    // exponent.
    val exponent = currencyInfo[selectedCurrency.value]?.exponent ?: 2
    // Text that does not parse counts as zero, which keeps Save disabled.
    val minor = MoneyFormatter.parseToMinor(exponent, amount.value) ?: 0L
    // Values are read at click time: the name is trimmed, a blank note becomes null and dueOn is
    // always null. The edit path in DebtsScreen puts the existing due date back.
    TextButton(
        onClick = {
            onSave(
                DebtFormValues(
                    partyName = title.value.trim(),
                    principalMinor = minor,
                    currencyCode = selectedCurrency.value,
                    accountId = account.value,
                    dueOn = null,
                    note = note.value.ifBlank { null },
                ),
            )
        },
        enabled = !title.value.isBlank() && minor > 0L,
    ) {
        Text(stringResource(R.string.common__save))
    }
}

/**
 * Repayment: the wallet it goes through and the amount in that wallet's currency; the view model
 * converts it into the debt's currency when they differ.
 */
@Composable
fun RepayDialog(
    debt: DebtWithProgress,
    state: DebtsUiState,
    onDismiss: () -> Unit,
    onRepay: (String, Long) -> Unit,
) {
    // Defaults to the first wallet in the debt's currency, then to the first wallet of any
    // currency. With no wallets it is null, which keeps Repay disabled.
    val selected = remember {
        mutableStateOf(state.accounts.firstOrNull { it.account.currencyCode == debt.debt.currencyCode }?.account?.id ?: state.accounts.firstOrNull()?.account?.id)
    }
    // Prefilled with the remaining amount as text, using the exponent of the debt's currency.
    val amount = remember {
        mutableStateOf(MoneyFormatter.minorToPlainText(currencyOf(debt.debt.currencyCode, state).exponent, debt.remainingMinor))
    }
    // Falls back to the debt's currency when no wallet is selected or the id is not in the list.
    // It is recomputed on each recomposition, so picking a wallet changes the currency the text is
    // read in.
    val accountCurrency = state.accounts.firstOrNull { it.account.id == selected.value }?.account?.currencyCode ?: debt.debt.currencyCode
    // The amount in minor units of that currency; text that does not parse gives 0.
    val minor = MoneyFormatter.parseToMinor(currencyOf(accountCurrency, state).exponent, amount.value) ?: 0L
    // Repay is enabled only with a wallet and an amount above zero. onRepay receives the wallet id
    // and the amount in that wallet's minor units.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { selected.value?.let { onRepay(it, minor) } }, enabled = selected.value != null && minor > 0L) {
                Text(stringResource(R.string.debts__repay))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
        title = { Text(debt.partyName) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                AmountField(
                    amount.value,
                    { amount.value = it },
                    Modifier.fillMaxWidth(),
                    label = { Text(accountCurrency) },
                )
                // One chip per wallet, labelled with its name and currency code.
                for (a in state.accounts) {
                    FilterChip(
                        selected = selected.value == a.account.id,
                        onClick = { selected.value = a.account.id },
                        label = { Text(a.account.name + " \u00b7 " + a.account.currencyCode) },
                    )
                }
            }
        },
    )
}
