/*
 * Renders the savings-circle screen with Jetpack Compose from the view model's state. RoscaScreen
 * collects that state and lays out a lazy list of RoscaCard items. It also shows two dialogs, each
 * switched on by its own remembered local value. AddRoscaDialog keeps every input as a raw string
 * and hands them all to RoscaScreen's onConfirm, which parses the amount, counts and names before
 * calling vm.create. A tapped event becomes pending; the wallet picker passes it, with the chosen
 * account id, to vm.markEventDone and then clears it. OrganizerGrid draws a scrollable
 * member-by-cycle checkbox table whose changes go to RoscaScreenLambda.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Name, contribution, currency (the first four), member count, my turn number, and, when I
 * organize, the member names one per line. Saving needs a name, an amount above zero and more
 * than one member.
 */
@Composable
fun AddRoscaDialog(
    currencies: List<String>,
    baseCurrency: String,
    onDismiss: () -> Unit,
    exponentOf: (String) -> Int,
    onConfirm: (String, String, String, String, String, Boolean, String) -> Unit
) {
    val name = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    // The currency starts as baseCurrency. If that code is not among the first four chips, no chip
    // shows as selected until the user taps one.
    val currencyCode = remember { mutableStateOf(baseCurrency) }
    // All fields stay raw strings here. Parsing of the amount and the numbers happens in the
    // confirm handler.
    val memberCount = remember { mutableStateOf("") }
    // Nothing checks the turn number before saving, so an empty field is passed on as an empty
    // string and later becomes null through toIntOrNull.
    val myTurn = remember { mutableStateOf("") }
    val isOrganizer = remember { mutableStateOf(false) }
    // Unticking the organizer box hides the names field but keeps its text, and onConfirm still
    // receives that text.
    val memberNames = remember { mutableStateOf("") }

    // The enable rule is recomputed on every recomposition, and the amount is parsed with the
    // exponent of the currently selected currency. A null parse counts as zero, so an unparsable
    // amount disables saving. A member count of "1" gives 1, which fails the > 1 test; "" gives 0;
    // "2" enables the button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val enabled = !name.value.isBlank() &&
                (MoneyFormatter.parseToMinor(exponentOf(currencyCode.value), amount.value) ?: 0L) > 0L &&
                (memberCount.value.toIntOrNull() ?: 0) > 1
            TextButton(
                onClick = {
                    onConfirm(name.value, amount.value, currencyCode.value, memberCount.value, myTurn.value, isOrganizer.value, memberNames.value)
                },
                enabled = enabled,
            ) {
                Text(stringResource(R.string.rosca__add))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.common__cancel))
            }
        },
        title = { Text(stringResource(R.string.rosca__add)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.rosca__name)) },
                    singleLine = true,
                )
                Spacer(Modifier.height(JezdanSpacing.sm))
                // No currency or exponent is passed to the field, so whether the amount is valid
                // is judged only by the confirm button's rule.
                AmountField(
                    amount.value,
                    { amount.value = it },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.rosca__contribution)) },
                )
                Spacer(Modifier.height(JezdanSpacing.sm))
                // At most four currencies get a chip; a shorter list gives fewer.
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                    // remember(code) reuses the same StateSetter instance for a chip across
                    // recompositions, as long as its code stays the same.
                    for (code in currencies.take(4)) {
                        FilterChip(
                            selected = code == currencyCode.value,
                            onClick = remember(code) { StateSetter(code, currencyCode) },
                            label = { Text(code) }
                        )
                    }
                }
                Spacer(Modifier.height(JezdanSpacing.sm))
                // Both numeric fields share this fixed width so they line up side by side.
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                    // Only digits are kept, and at most two of them, so the count tops out at 99.
                    // Pasting "1a2b3" is filtered to "123" and then cut to "12".
                    OutlinedTextField(
                        value = memberCount.value,
                        onValueChange = { memberCount.value = it.filter(Char::isDigit).take(2) },
                        modifier = Modifier.width(120.dp),
                        label = { Text(stringResource(R.string.rosca__members)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    // The turn number is trimmed the same way, but nothing here compares it with
                    // the member count.
                    OutlinedTextField(
                        value = myTurn.value,
                        onValueChange = { myTurn.value = it.filter(Char::isDigit).take(2) },
                        modifier = Modifier.width(120.dp),
                        label = { Text(stringResource(R.string.rosca__my_turn_no)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                Spacer(Modifier.height(JezdanSpacing.sm))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = isOrganizer.value, onCheckedChange = { isOrganizer.value = it })
                    Text(stringResource(R.string.rosca__i_organize), style = MaterialTheme.typography.bodyMedium)
                }
                // The checkbox also decides whether the names field exists at all.
                if (isOrganizer.value) {
                    // The field is not single-line, so names can go on separate lines. RoscaScreen
                    // splits them by line, trims each one and drops the blank ones.
                    OutlinedTextField(
                        value = memberNames.value,
                        onValueChange = { memberNames.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.rosca__member_names)) },
                        placeholder = { Text(stringResource(R.string.rosca__member_names_hint)) },
                    )
                }
            }
        }
    )
}

/**
 * Draws the roster for the position's rosca. A header row holds cycle numbers 1..totalCycles, then
 * each member gets a row with one checkbox per cycle, ticked when that cycle is in the member's
 * paidCycles.
 */
@Composable
fun OrganizerGrid(
    position: RoscaPosition,
    state: RoscaUiState,
    viewModel: RoscaViewModel
) {
    val r = position.rosca
    val totalCycles = position.totalCycles
    // Members are looked up by rosca id. A missing entry gives an empty list, and the early return
    // then skips even the heading.
    val members = state.membersByRosca[r.id] ?: emptyList()

    if (members.isEmpty()) return

    Text(
        text = stringResource(R.string.rosca__organizer_roster),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary
    )
    Spacer(Modifier.height(JezdanSpacing.xs))

    // The header and every member row sit in one horizontally scrolled Column, so they scroll
    // together and the cycle columns stay aligned.
    val scrollState = rememberScrollState()
    
    // Mobile-friendly grid with horizontal scroll
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Row (Cycle numbers)
        androidx.compose.foundation.layout.Row {
            // This 110.dp width must match the name cell's width in each member row, or the cycle
            // numbers drift off their checkbox columns.
            Spacer(Modifier.width(110.dp)) // Spacer for member name column
            
            // With totalCycles of 3 the headers read 1, 2, 3. If totalCycles is 0 or negative the
            // range is empty, and only the name column appears.
            for (c in 1..totalCycles) {
                Text(
                    text = c.toString(),
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.width(JezdanSpacing.touchTarget),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
        }

        // Member Rows
        for (ms in members) {
            androidx.compose.foundation.layout.Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                 Text(
                     text = ms.member.displayName,
                     style = MaterialTheme.typography.bodySmall,
                     maxLines = 1,
                     modifier = Modifier.width(110.dp)
                 )
                 
                 for (c in 1..totalCycles) {
                     val has = c in ms.paidCycles
                     // The checkbox is controlled. Its ticked state comes only from paidCycles, so
                     // a tap changes what is shown only after new state arrives through the
                     // handler.
                     Checkbox(
                         checked = has,
                         onCheckedChange = RoscaScreenLambda(viewModel, position, ms, c),
                         modifier = Modifier.width(JezdanSpacing.touchTarget)
                     )
                 }
            }
        }
    }
}

/** A rosca's card; its body is [RoscaCardColumnContent]. */
@Composable
fun RoscaCard(
    position: RoscaPosition,
    state: RoscaUiState,
    expanded: Boolean,
    onToggle: () -> Unit,
    onEventClick: (RoscaEventEntity) -> Unit,
    viewModel: RoscaViewModel
) {
    // A currency code missing from the state's map falls back to an empty symbol and two decimals,
    // so the card still renders.
    val info = state.currencyByCode[position.rosca.currencyCode]
        ?: CurrencyInfo(code = position.rosca.currencyCode, symbol = "", exponent = 2, displayDecimals = 2)

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        // The value returned by RoscaCardColumnContent is invoked with the Card's ColumnScope
        // receiver as its argument.
        RoscaCardColumnContent(position, info, state, expanded, viewModel, onToggle, onEventClick)(this)
    }
}

/**
 * Savings circles: add button, one expandable card per circle, and the wallet picker that records
 * a cycle's payment or payout.
 */
@Composable
fun RoscaScreen(vm: RoscaViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // recomposes with each new state.
    val state by vm.state.collectAsStateWithLifecycle()
    // Plain remember is used, so these reset when the activity is recreated.
    val showAddDialog = remember { mutableStateOf(false) }
    // Holds the rosca id of the open card; null means every card is collapsed.
    val expandedId = remember { mutableStateOf<String?>(null) }
    // A non-null value both shows the wallet picker and names the event it will record.
    val pendingEvent = remember { mutableStateOf<RoscaEventEntity?>(null) }

    // The list runs in this order: the add button, an empty-state message when there are no
    // positions, one card per position keyed by rosca id (keys must be unique), and finally an
    // 80.dp spacer at the bottom.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = JezdanSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        content = {
            item {
                TextButton(onClick = { showAddDialog.value = true }) { Text(stringResource(R.string.rosca__add)) }
            }
            if (state.positions.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.rosca__empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            items(state.positions, key = { it.rosca.id }) { pos ->
                RoscaCard(
                    position = pos,
                    state = state,
                    expanded = expandedId.value == pos.rosca.id,
                    // Tapping the open card collapses it, and tapping another replaces it, so at most one
                    // card is expanded.
                    onToggle = { expandedId.value = if (expandedId.value == pos.rosca.id) null else pos.rosca.id },
                    onEventClick = { pendingEvent.value = it },
                    viewModel = vm
                )
            }
            item { Spacer(Modifier.height(80.dp)) }
        }
    )

    // Copying to a local val allows the smart cast, and the click lambdas below capture this exact
    // event.
    val event = pendingEvent.value
    if (event != null) {
        // The dialog has no confirm button because tapping a wallet records the event and closes
        // it.
        AlertDialog(
            onDismissRequest = { pendingEvent.value = null },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { pendingEvent.value = null }) {
                    Text(stringResource(R.string.common__cancel))
                }
            },
            title = { Text(stringResource(R.string.rosca__pick_wallet)) },
            text = {
                Column {
                    // There is one button per account. With no accounts the picker offers only
                    // Cancel.
                    for (balance in state.accounts) {
                        // The event is recorded against the chosen account before the pending
                        // value is cleared, which closes the dialog.
                        TextButton(onClick = {
                            vm.markEventDone(event, balance.account.id)
                            pendingEvent.value = null
                        }) {
                            Text(balance.account.name)
                        }
                    }
                }
            }
        )
    }

    // The chip list comes from the map's keys in iteration order, so the first four keys become
    // the selectable currencies. Any code missing from the map is parsed with exponent 2.
    if (showAddDialog.value) {
        // Parsing happens here rather than in the dialog. A failed amount parse sends 0L, a bad
        // member count sends 0, and an empty turn sends null. Names are split into lines, trimmed
        // and stripped of blanks, so "A\n\n B " becomes ["A", "B"]. Names are sent even when the
        // organizer box is unticked.
        AddRoscaDialog(
            currencies = state.currencyByCode.keys.toList(),
            baseCurrency = state.baseCurrency,
            onDismiss = { showAddDialog.value = false },
            exponentOf = { state.currencyByCode[it]?.exponent ?: 2 },
            onConfirm = { name, amount, currencyCode, memberCount, myTurn, isOrganizer, memberNames ->
                vm.create(
                    name,
                    MoneyFormatter.parseToMinor(state.currencyByCode[currencyCode]?.exponent ?: 2, amount) ?: 0L,
                    currencyCode,
                    memberCount.toIntOrNull() ?: 0,
                    myTurn.toIntOrNull(),
                    isOrganizer,
                    memberNames.lines().map { it.trim() }.filter { it.isNotEmpty() },
                )
                showAddDialog.value = false
            }
        )
    }
}
