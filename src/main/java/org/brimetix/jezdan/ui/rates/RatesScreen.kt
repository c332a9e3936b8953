/*
 * Shows the stored rates and two dialogs driven by separate state. A local adding flag controls
 * the add flow, and the view model's selected value controls the delete prompt. The prompt is
 * closed by writing null back into vm.selected from this screen. AddRateDialog holds its own field
 * state and enables Add only when both codes and the amount pass its checks.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * The stored exchange rates, newest first, under a hint card and an add button. A row's edit
 * button offers to delete that rate.
 */
@Composable
fun RatesScreen(vm: RatesViewModel = hiltViewModel()) {
    // Rows come from the view model's state flow. Lifecycle-aware collection stops while the
    // screen is not at least started.
    val state by vm.state.collectAsStateWithLifecycle()
    // vm.selected is both read here and written from the dialog callbacks below.
    val selected by vm.selected.collectAsStateWithLifecycle()
    // The flag is in plain remember, so an open add flow does not survive activity recreation.
    val adding = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen)) {
        Spacer(Modifier.height(JezdanSpacing.sm))
        Card(
            Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            Text(
                stringResource(R.string.rates__never_guess),
                Modifier.padding(JezdanSpacing.md),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        TextButton(onClick = { adding.value = true }) { Text(stringResource(R.string.rates__add)) }
        // The empty text sits above the list, and RatesList is still called with the empty rows.
        if (state.rows.isEmpty()) {
            Text(
                stringResource(R.string.rates__empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        RatesList(state.rows, vm)
    }
    if (adding.value) {
        // RatesScreenLambda9 is built with the active codes and a dismiss callback that clears
        // adding, then invoked at once. RatesScreenLambda2 gets vm and adding.
        RatesScreenLambda9(0, state.activeCodes, { adding.value = false }, RatesScreenLambda2(vm, adding, 0))()
    }
    // Each dismissal path sets selected to null, which removes this dialog on the next
    // composition.
    selected?.let { row ->
        AlertDialog(
            onDismissRequest = { vm.selected.value = null },
            title = { Text("1 ${row.baseCode} = ${row.display} ${row.quoteCode}") },
            confirmButton = {
                TextButton(onClick = { vm.delete(row.id); vm.selected.value = null }) {
                    // vm.delete runs before the selection is cleared, both in the same click.
                    Text(stringResource(R.string.common__delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { vm.selected.value = null }) { Text(stringResource(R.string.common__cancel)) }
            },
        )
    }
}

/**
 * The add-rate dialog: base and quote from the active codes, the amount of quote per one base,
 * and the rate type. Add is enabled for two distinct codes and a positive amount, and reports
 * (base, quote, amount text, type).
 */
@Composable
fun AddRateDialog(items: List<String>, onDismiss: () -> Unit, onAdd: (Any?, Any?, Any?, Any?) -> Unit) {
    // The defaults are the first two codes. With a single code ["USD"], quote is "" and Add stays
    // disabled. With no keys on remember, a later change to items does not reset these values.
    val base = remember { mutableStateOf(items.firstOrNull().orEmpty()) }
    val quote = remember { mutableStateOf(items.getOrNull(1).orEmpty()) }
    val rateText = remember { mutableStateOf("") }
    // New rates start as MARKET until the user picks another type.
    val rateType = remember { mutableStateOf(RateType.MARKET) }
    // The amount is parsed on every recomposition and used only to enable Add. For example "abc"
    // gives null, "0" fails the positive check, and "2.5" passes.
    val amount = rateText.value.toDoubleOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.rates__add)) },
        text = { RatesScreenLambda8(0, items, base, quote, rateText, rateType)() },
        confirmButton = {
            TextButton(
                onClick = { onAdd(base.value, quote.value, rateText.value, rateType.value) },
                enabled = !base.value.isBlank() && !quote.value.isBlank() && base.value != quote.value &&
                    amount != null && amount > 0.0,
            ) { Text(stringResource(R.string.rates__add)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
    )
}
