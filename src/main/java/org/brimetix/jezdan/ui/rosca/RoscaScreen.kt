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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.theme.JezdanSpacing

@Composable
fun AddRoscaDialog(
    currencies: List<String>,
    baseCurrency: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String, String, String, Boolean, String, String) -> Unit
) {
    var name by remember { mutableStateOf("") }
    var contribution by remember { mutableStateOf("") }
    // remember has no key, so a change to baseCurrency while the dialog is open does not change
    // the chosen currency.
    var currencyCode by remember { mutableStateOf(baseCurrency) }
    // All fields stay raw strings here. Parsing and validation of amounts, cycle count and date
    // happen in the confirm handler.
    var totalCycles by remember { mutableStateOf("10") }
    var firstCycleDate by remember { mutableStateOf("") }
    var isOrganizer by remember { mutableStateOf(false) }
    var organizerPhone by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onConfirm(name, contribution, currencyCode, totalCycles, firstCycleDate, isOrganizer, organizerPhone)
            }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text("New ROSCA") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true)
                OutlinedTextField(value = contribution, onValueChange = { contribution = it }, singleLine = true)
                // Currency picker
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    // Chip order follows the key order of currencyByCode.
                    for (code in currencies) {
                        FilterChip(
                            selected = code == currencyCode,
                            onClick = { currencyCode = code },
                            label = { Text(code) }
                        )
                    }
                }
                OutlinedTextField(value = totalCycles, onValueChange = { totalCycles = it }, singleLine = true)
                OutlinedTextField(value = firstCycleDate, onValueChange = { firstCycleDate = it }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = isOrganizer, onCheckedChange = { isOrganizer = it })
                }
                OutlinedTextField(value = organizerPhone, onValueChange = { organizerPhone = it }, singleLine = true)
            }
        }
    )
}

@Composable
fun OrganizerGrid(
    pos: RoscaPosition,
    state: RoscaUiState,
    vm: RoscaViewModel
) {
    val r = pos.rosca
    val totalCycles = pos.totalCycles
    val members = state.membersByRosca[r.id] ?: emptyList()

    // With no members, nothing is drawn, not even the roster title.
    if (members.isEmpty()) return

    Text(
        text = stringResource(R.string.rosca__organizer_roster),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary
    )
    Spacer(Modifier.height(JezdanSpacing.xs))

    val scrollState = rememberScrollState()
    
    // Mobile-friendly grid with horizontal scroll
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.horizontalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Row (Cycle numbers)
        androidx.compose.foundation.layout.Row {
            // This must match the 110.dp name column in each member row, or the cycle headers
            // drift out of line with the checkboxes.
            Spacer(Modifier.width(110.dp)) // Spacer for member name column
            
            // Cycles are numbered from 1. If totalCycles is zero or negative, the range is empty
            // and no columns are drawn.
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
                     // The checked state comes only from paidCycles. A box changes only after the
                     // view model updates state, not when it is tapped.
                     val has = c in ms.paidCycles
                     Checkbox(
                         checked = has,
                         onCheckedChange = { checked -> vm.setMemberPaid(pos.rosca, ms.member, c, checked) },
                         modifier = Modifier.width(JezdanSpacing.touchTarget)
                     )
                 }
            }
        }
    }
}

@Composable
fun RoscaCard(
    pos: RoscaPosition,
    state: RoscaUiState,
    isOrganizer: Boolean,
    onEventClick: () -> Unit,
    onPayoutReceived: (RoscaEntity) -> Unit,
    vm: RoscaViewModel
) {
    val r = pos.rosca
    val info = state.currencyByCode[r.currencyCode]
        ?: CurrencyInfo(2, 2, r.currencyCode, "")

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        Column(
            modifier = Modifier.padding(JezdanSpacing.sm),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)
        ) {
            Text(text = r.name, style = MaterialTheme.typography.titleMedium)
            Text(
                text = "${r.currencyCode} \u00b7 ${pos.totalCycles}",
                style = MaterialTheme.typography.bodySmall
            )
            Row {
                TextButton(onClick = onEventClick) { Text("Record payment") }
                TextButton(onClick = { onPayoutReceived(r) }) { Text("Payout received") }
            }
            if (isOrganizer) {
                OrganizerGrid(pos, state, vm)
            }
        }
    }
}

@Composable
fun RoscaScreen(vm: RoscaViewModel = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    // Plain remember is used, so this flag and the pending dialogs below reset when the activity
    // is recreated.
    var showAddDialog by remember { mutableStateOf(false) }

    var pendingPayoutRosca by remember { mutableStateOf<RoscaEntity?>(null) }
    var pendingEventDraft by remember { mutableStateOf<RoscaEventEntity?>(null) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = JezdanSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        content = {
            item {
                TextButton(onClick = { showAddDialog = true }) { Text("Add ROSCA") }
            }
            items(state.positions) { pos ->
                RoscaCard(
                    pos = pos,
                    state = state,
                    isOrganizer = pos.rosca.isOrganizer,
                    onEventClick = { pendingEventDraft = vm.newEventDraft(pos.rosca) },
                    onPayoutReceived = { pendingPayoutRosca = it },
                    vm = vm
                )
            }
        }
    )

    // Copying to a local val allows the smart cast, and the click lambdas below capture this exact
    // draft.
    val eventDraft = pendingEventDraft
    if (eventDraft != null) {
        // The ROSCA is looked up again from current state. It is null if no position with this id
        // exists any more, and then no account matches the linked id.
        val rosca = state.positions.firstOrNull { it.rosca.id == eventDraft.roscaId }?.rosca
        // sortedBy on a Boolean puts false first, so the account linked to this ROSCA leads the
        // list. The sort is stable, so the other accounts keep their order from state.
        val relevant = state.accounts.sortedBy { it.id != rosca?.accountId }
        // The dialog has no confirm button because tapping an account row records the event and
        // closes it.
        AlertDialog(
            onDismissRequest = { pendingEventDraft = null },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { pendingEventDraft = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("Choose account") },
            text = {
                Column {
                    for (account in relevant) {
                        TextButton(onClick = {
                            vm.recordEvent(eventDraft, account.id)
                            pendingEventDraft = null
                        }) {
                            Text(account.name)
                        }
                    }
                }
            }
        )
    }

    // The currency list is rebuilt from state on each recomposition while the dialog is shown.
    if (showAddDialog) {
        val baseCurrency = state.baseCurrency
        val currencies = state.currencyByCode.keys.toList()
        AddRoscaDialog(
            currencies = currencies,
            baseCurrency = baseCurrency,
            onDismiss = { showAddDialog = false },
            onConfirm = { name, contribution, currencyCode, totalCycles, firstCycleDate, isOrganizer, organizerPhone ->
                vm.addRosca(name, contribution, currencyCode, totalCycles, firstCycleDate, isOrganizer, organizerPhone)
                showAddDialog = false
            }
        )
    }
}
