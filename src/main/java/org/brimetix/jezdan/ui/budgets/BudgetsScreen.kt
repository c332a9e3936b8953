/*
 * Shows the budgets list and the add-budget dialog. The screen collects BudgetsViewModel.state and
 * passes the State itself to each card, which reads value when it draws. A local flag opens the
 * dialog, and only its save path reaches the view model, through create. Each card derives days
 * left, a spent ratio and an over-budget flag from one BudgetProgress. The dialog keeps its own
 * field state and parses the amount in the confirm button, using the chosen currency's exponent.
 */
package org.brimetix.jezdan.ui.budgets

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.repo.BudgetProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors

/** Budgets: one progress card per budget, and the add-budget dialog. */
@Composable
fun BudgetsScreen(vm: BudgetsViewModel = hiltViewModel()) {
    // The State object, not its value, goes down to each card, and the cards read value
    // themselves. Collection pauses while the lifecycle is below STARTED.
    val state = vm.state.collectAsStateWithLifecycle()
    // This is plain remember, so an open dialog and its typed fields are dropped if the
    // composition is recreated, for example on rotation.
    val showAdd = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
    ) {
        // The add button is the first item on every render, including when no budget exists.
        item {
            TextButton(onClick = { showAdd.value = true }) { Text(stringResource(R.string.common__add)) }
        }
        // With no budgets, the hint sits under the add button and no cards follow.
        if (state.value.budgets.isEmpty()) {
            item {
                Text(
                    stringResource(R.string.reports__budgets_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Keys are budget ids, so they must be unique within the list; LazyColumn rejects a
        // repeated key.
        items(state.value.budgets, key = { it.budget.id }) { progress -> BudgetItem(progress, state) }
    }
    // The dialog lives outside the list. Saving calls create and closes it, while cancel or a
    // dismiss request closes it with nothing saved.
    if (showAdd.value) {
        AddBudgetDialog(
            state = state.value,
            onDismiss = { showAdd.value = false },
            onSave = { name, minor, currency, period, categoryIds ->
                vm.create(name, minor, currency, period, categoryIds)
                showAdd.value = false
            },
        )
    }
}

/** Name and days left, spent of the limit, and a bar that turns to the over-budget colour past 100%. */
@Composable
fun BudgetCardContent(progress: BudgetProgress, state: State<BudgetsUiState>, currency: CurrencyInfo) {
    val budget = progress.budget
    val numerals = state.value.numeralStyle
    val today = LocalDate.now().toEpochDay().toInt()
    // A non-positive limit gives a ratio of 0 instead of a division by it. Spent 15000 of a 10000
    // limit gives 1.5, which the bar later clamps to full.
    val ratio = if (budget.amountMinor > 0) progress.spentMinor.toFloat() / budget.amountMinor else 0f
    // The test is strictly greater, so spending exactly the limit is not over. With a limit of 0,
    // any spending is over: the colour changes even though the bar stays empty.
    val over = progress.spentMinor > budget.amountMinor
    Column(Modifier.padding(JezdanSpacing.lg)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(budget.name, style = MaterialTheme.typography.titleMedium)
            // today and periodEnd are both epoch days, and the count includes both ends. periodEnd
            // 100 with today 98 shows 3, today 100 shows 1, and any day past the end shows 0.
            Text(
                stringResource(R.string.budgets__days_left, (progress.periodEnd - today + 1).coerceAtLeast(0)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Spacer(Modifier.height(JezdanSpacing.sm))
        // Both amounts use the budget's currency and the screen's numeral style, so spent and
        // limit always share units.
        Text(
            formatMinor(progress.spentMinor, currency, numerals) + " / " + formatMinor(budget.amountMinor, currency, numerals),
            style = LocalJezdanAmountStyles.current.row,
            color = if (over) LocalJezdanMoneyColors.current.overBudget else MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(JezdanSpacing.sm))
        // The text and the bar switch to the over-budget colour together, driven by the same flag.
        LinearProgressIndicator(
            progress = { ratio.coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth(),
            color = if (over) LocalJezdanMoneyColors.current.overBudget else MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Name, limit, currency (the first four), period and the categories it covers. Saving needs a name
 * and a positive amount.
 */
@Composable
fun AddBudgetDialog(
    state: BudgetsUiState,
    onDismiss: () -> Unit,
    onSave: (String, Long, String, BudgetPeriod, Set<String>) -> Unit,
) {
    // These values are remembered only while the dialog is shown. Closing it removes it from
    // composition, so reopening starts with empty fields.
    val name = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    // Seeded from the base currency once, at first composition; a later change to baseCurrency
    // does not reach an open dialog.
    val currency = remember { mutableStateOf(state.baseCurrency) }
    val period = remember { mutableStateOf(BudgetPeriod.MONTHLY) }
    val categoryIds = remember { mutableStateOf(emptySet<String>()) }
    // The confirm button parses the amount again each time it recomposes, using the currency
    // chosen at that moment.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { AddBudgetConfirmButton(onSave, amount, name, currency, period, categoryIds, state) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) } },
        title = { Text(stringResource(R.string.budgets__title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = { Text(stringResource(R.string.manual_expense__name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The field hands back plain text; the conversion to minor units happens only in
                // the confirm button.
                AmountField(
                    amount.value,
                    { amount.value = it },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.transfer__amount)) },
                )
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                    // Only the first four codes in the map's iteration order get chips. If the
                    // base currency is not among them, no chip looks selected, yet saving still
                    // sends it.
                    for (code in state.currencyByCode.keys.take(4)) {
                        FilterChip(selected = currency.value == code, onClick = { currency.value = code }, label = { Text(code) })
                    }
                }
                // There are two period choices; the default, set above, is MONTHLY.
                Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                    FilterChip(
                        selected = period.value == BudgetPeriod.MONTHLY,
                        onClick = { period.value = BudgetPeriod.MONTHLY },
                        label = { Text(stringResource(R.string.home__this_month)) },
                    )
                    FilterChip(
                        selected = period.value == BudgetPeriod.WEEKLY,
                        onClick = { period.value = BudgetPeriod.WEEKLY },
                        label = { Text(stringResource(R.string.home__this_week)) },
                    )
                }
                Text(stringResource(R.string.entry__category), style = MaterialTheme.typography.labelMedium)
                // The category row scrolls sideways, because every entry of state.categories gets
                // a chip.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs),
                ) {
                    for (category in state.categories) {
                        // picked is read at composition, and a click builds a new set with the id
                        // added or removed. An empty set still passes the save check.
                        val picked = category.id in categoryIds.value
                        FilterChip(
                            selected = picked,
                            onClick = { categoryIds.value = if (picked) categoryIds.value - category.id else categoryIds.value + category.id },
                            label = { Text(category.name) },
                        )
                    }
                }
            }
        },
    )
}

/** Saving needs a name and a positive amount; an amount that fails to parse counts as 0. */
@Composable
private fun AddBudgetConfirmButton(
    onSave: (String, Long, String, BudgetPeriod, Set<String>) -> Unit,
    amount: State<String>,
    name: State<String>,
    selectedCurrency: MutableState<String>,
    selectedPeriod: MutableState<BudgetPeriod>,
    selectedCategories: MutableState<Set<String>>,
    state: BudgetsUiState,
) {
    // A currency missing from the map falls back to exponent 2. So the same typed text can give a
    // different minor value after the currency is switched.
    val exponent = state.currencyByCode[selectedCurrency.value]?.exponent ?: 2
    // Text that fails to parse becomes 0, which keeps the button disabled.
    val minor = MoneyFormatter.parseToMinor(exponent, amount.value) ?: 0L
    // The click sends the minor value computed in this composition and the name as typed,
    // untrimmed.
    TextButton(
        onClick = { onSave(name.value, minor, selectedCurrency.value, selectedPeriod.value, selectedCategories.value) },
        enabled = !name.value.isBlank() && minor > 0L,
    ) {
        Text(stringResource(R.string.common__save))
    }
}
