/*
 * Builds the transaction entry bottom sheet in Compose. EntrySheet reads one EntryViewModel state
 * and hands each form section to a smaller composable that takes the same state and model. Each
 * section writes back either through model setters or by updating model.local directly, and every
 * part re-renders from the collected state. On first composition the sheet calls startEntry; after
 * a save it waits until any pin prompt is answered, reports the saved id, then resets the local
 * state. BlindQuickAdd lays the same sheet over a full-screen surface with its own keyed view
 * model.
 */
package org.brimetix.jezdan.ui.entry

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.Star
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.categories.CategoryIconPicker
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.CategoryIcons
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles

/**
 * Quick entry bottom sheet:
 *  - large hero amount field
 *  - account, currency, category and date pickers
 *  - post-save "Pin to Home?" prompt
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntrySheet(
    editingTxId: String? = null,
    prefilledType: TxType?,
    onClose: () -> Unit,
    onSaved: (String) -> Unit,
    vm: EntryViewModel,
) {
    val model = vm
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so the
    // sheet keeps showing the last value until it resumes.
    val state by model.state.collectAsStateWithLifecycle()
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping at a
    // half-height state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Remembered so the same requester stays attached to the amount field across recompositions;
    // it is passed to both startEntry and EntryAmount.
    val amountFocus = remember { FocusRequester() }

    // Keyed on Unit, so it runs once each time the sheet enters composition and not again when
    // editingTxId or prefilledType change; a null prefilledType starts an expense.
    LaunchedEffect(Unit) {
        // requestFocus can throw when the requester is not yet attached to the field; runCatching
        // keeps that from cancelling the effect after the session has already started.
        runCatching { startEntry(model, editingTxId, prefilledType ?: TxType.EXPENSE, amountFocus) }
    }

    // Report the saved entry once there is no pin prompt left to answer.
    LaunchedEffect(state.savedId, state.pinSuggestion) {
        // The effect restarts when either key changes. If savedId is set while pinSuggestion is
        // non-null, nothing happens; once the suggestion is cleared, it runs again and reports the
        // id.
        val id = state.savedId
        if (id != null && state.pinSuggestion == null) {
            onSaved(id)
            // The session is over: the next opening of this sheet's model starts afresh.
            model.local.value = EntryUiState()
        }
    }

    // Tapping outside and the No button both dismiss the suggestion, so the prompt is always
    // answered before onSaved fires.
    state.pinSuggestion?.let { cat ->
        AlertDialog(
            onDismissRequest = { model.dismissPinSuggestion() },
            confirmButton = { EntrySheetButton(model, 0) },
            dismissButton = { EntrySheetButton(model, 1) },
            title = { Text(stringResource(R.string.entry__pin_ask, cat.label)) },
            text = { Text(stringResource(R.string.entry__pin_ask_body)) },
        )
    }

    // Dismissing the sheet by swipe or scrim tap only calls onClose; nothing here saves or resets
    // the model on that path.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
    ) {
        // navigationBarsPadding and imePadding keep the save row above the system bar and the soft
        // keyboard; spacedBy gives each section the same md gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = JezdanSpacing.md)
                .padding(bottom = JezdanSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md),
        ) {
            // The segmented control holds no selection of its own: it shows state.type and reports
            // taps to setType.
            TypeSelector(type = state.type, function = model::setType)

            // Amount — the hero of this sheet
            EntryAmount(state, amountFocus, model)

            CurrencyRow(state, model)

            AccountPicker(state, model)

            CategoryPicker(state, model)

            DateRow(state, model)

            // setNote receives every keystroke, and the field always shows state.note, so text
            // changed by the model appears here too.
            OutlinedTextField(
                value = state.note,
                onValueChange = model::setNote,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.entry__note)) },
                singleLine = true,
            )

            // Saved templates fill the form in one tap (new entries only).
            if (state.editingId == null && state.templates.isNotEmpty()) {
                // Keyed by template id so each chip keeps its identity when the list is reordered
                // or grows.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                    items(state.templates, key = { it.id }) { template -> TemplateChip(template, model) }
                }
            }

            // Pinning saves this entry as a template as well.
            FilterChip(
                selected = state.pinRequested,
                onClick = { model.local.update { it.copy(pinRequested = !it.pinRequested) } },
                label = { Text(stringResource(R.string.entry__pin_yes)) },
                leadingIcon = { Icon(Icons.Outlined.Star, contentDescription = null) },
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
            ) {
                // Disabled while state.saving is true, so further taps cannot start another save
                // before the current one ends; weight(1f) lets the button fill the row.
                Button(
                    onClick = { model.save() },
                    enabled = !state.saving,
                    modifier = Modifier
                        .defaultMinSize(minHeight = JezdanSpacing.touchTarget)
                        .weight(1f),
                ) {
                    Text(stringResource(R.string.entry__save))
                }
            }

            // An edited entry can be deleted after a confirmation; home then offers the undo.
            if (state.editingId != null) {
                // Remembered inside the editing branch, so the flag is forgotten when the sheet
                // stops editing and starts as false next time.
                val confirmDelete = remember { mutableStateOf(false) }
                TextButton(
                    onClick = { confirmDelete.value = true },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.common__delete), color = MaterialTheme.colorScheme.error) }
                if (confirmDelete.value) {
                    // Only the confirm button runs the delete action; outside taps and Cancel just
                    // clear the flag.
                    AlertDialog(
                        onDismissRequest = { confirmDelete.value = false },
                        confirmButton = {
                            TextButton(onClick = { EntrySheetActions(model, confirmDelete, 1)() }) {
                                Text(stringResource(R.string.common__delete))
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { confirmDelete.value = false }) { Text(stringResource(R.string.dialog__cancel)) }
                        },
                        title = { Text(stringResource(R.string.entry__delete_tx)) },
                        text = { Text(stringResource(R.string.entry__delete_tx_body)) },
                    )
                }
            }
        }
    }
}

/** Hero amount field. */
@Composable
fun EntryAmount(state: EntryUiState, requester: FocusRequester, model: EntryViewModel) {
    // Only BAD_AMOUNT marks this field as an error; any other EntryError leaves it unmarked.
    // focusRequester ties the requester given to startEntry to this field.
    AmountField(
        value = state.amountText,
        onValueChange = model::setAmount,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(requester),
        placeholder = { Text("0") },
        supportingText = {
            if (state.error == EntryError.BAD_AMOUNT) {
                Text(stringResource(R.string.entry__missing_amount))
            }
        },
        isError = state.error == EntryError.BAD_AMOUNT,
        textStyle = LocalJezdanAmountStyles.current.hero,
    )
}

/**
 * Two-button segmented control for expense and income. The pair list fixes the left-to-right
 * order, and itemShape(index, options.size) rounds only the outer corners of the row. The
 * highlighted button follows type, and a tap only reports its value to function. The empty icon
 * slot replaces the default icon shown on the selected button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TypeSelector(type: TxType, function: (TxType) -> Unit) {
    val options = listOf(TxType.EXPENSE to R.string.entry__type_expense, TxType.INCOME to R.string.entry__type_income)
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth(), space = 0.dp) {
        options.forEachIndexed { index, (value, label) ->
            SegmentedButton(
                selected = type == value,
                onClick = { function(value) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                colors = SegmentedButtonDefaults.colors(
                    activeContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    activeContentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    inactiveContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    inactiveContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    inactiveBorderColor = MaterialTheme.colorScheme.primary,
                ),
                icon = {},
            ) { Text(stringResource(label), style = MaterialTheme.typography.titleSmall) }
        }
    }
}

/**
 * Date chooser that works in epoch days: quick chips for today and yesterday, plus a chip that
 * opens a Material date picker. Dates cross into and out of the picker as UTC-midnight
 * milliseconds, epochDay × 86_400_000. For example, day 19000 becomes 1_641_600_000_000 and
 * divides back to 19000.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRow(state: EntryUiState, model: EntryViewModel) {
    // Read from the device clock in its default zone on every recomposition, so the chips move on
    // to the new day once the row recomposes after midnight.
    val today = LocalDate.now().toEpochDay().toInt()
    var showPicker by remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        // Selected only when occurredOn equals today exactly; an older or future date leaves both
        // quick chips unselected.
        FilterChip(
            selected = state.occurredOn == today,
            onClick = { EntrySheetLambda42(model, today, 0)() },
            label = { Text(stringResource(R.string.entry__date_today)) },
        )
        FilterChip(
            selected = state.occurredOn == today - 1,
            onClick = { EntrySheetLambda42(model, today, 1)() },
            label = { Text(stringResource(R.string.entry__date_yesterday)) },
        )
        // Shows occurredOn, so the chosen date stays visible even when neither quick chip is
        // selected.
        AssistChip(
            onClick = { showPicker = true },
            label = { EntrySheetLabel(state, 1) },
            leadingIcon = { Icon(Icons.Outlined.DateRange, contentDescription = null) },
        )
    }
    if (showPicker) {
        // Created only while the dialog is shown, so each opening starts at the current occurredOn
        // rather than the last picker position. The Long literal keeps the product in Long
        // arithmetic.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = state.occurredOn * 86_400_000L,
        )
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val millis = datePickerState.selectedDateMillis
                        if (millis != null && millis >= 0L) {
                            // Integer division truncates the millis to their day; picker
                            // selections are UTC midnights, so the remainder is normally zero. A
                            // null selection, or one before 1970, leaves the date unchanged but
                            // still closes the dialog.
                            model.setDate((millis / 86_400_000L).toInt())
                        }
                        showPicker = false
                    },
                ) { Text(stringResource(R.string.dialog__ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }) { Text(stringResource(R.string.dialog__cancel)) }
            },
        ) { DatePicker(state = datePickerState) }
    }
}

/**
 * Horizontal row of wallet chips, one per entry in state.accounts and keyed by account id; a chip
 * is selected when its id matches state.accountId. A tap writes the account id straight into
 * model.local and only then calls rerank. Each label joins the account name and its currency
 * symbol.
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
            items(state.accounts, key = { it.account.id }) { bal ->
                FilterChip(
                    selected = state.accountId == bal.account.id,
                    onClick = {
                        model.local.update { it.copy(accountId = bal.account.id) }
                        model.rerank()
                    },
                    modifier = Modifier.defaultMinSize(minHeight = JezdanSpacing.touchTarget),
                    label = { Text(bal.account.name + " \u00b7 " + bal.currency.symbol) },
                )
            }
        }
    }
}

/**
 * Currency chip row — shown only when there is more than one currency option. A currency with a
 * wallet switches the entry to that wallet; one without offers to create a wallet in it.
 */
@Composable
fun CurrencyRow(
    state: EntryUiState,
    model: EntryViewModel,
) {
    val currencies = state.currencyOptions
    // This return comes before any remember, so with zero or one option nothing is composed,
    // including a wallet dialog that was open.
    if (currencies.size <= 1) return
    // Holds the currency whose wallet dialog is open; null means no dialog.
    val creatingFor = remember { mutableStateOf<CurrencyInfo?>(null) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
        // hasWallet is recomputed for each chip by matching account currency codes, and it goes to
        // CurrencyRowSelect together with the chip's currency and creatingFor.
        items(currencies, key = { it.code }) { c ->
            val hasWallet = state.accounts.any { it.currency.code == c.code }
            // Matched by code, so a different CurrencyInfo with the same code still shows as selected.
            FilterChip(
                selected = state.currency.code == c.code,
                onClick = CurrencyRowSelect(hasWallet, model, c, creatingFor),
                label = { Text("${c.symbol} ${c.code}") },
            )
        }
    }
    creatingFor.value?.let { currency ->
        val defaultName = stringResource(R.string.entry__new_wallet_name, currency.code)
        // Keyed on the currency so a different currency starts with empty fields; a blank name
        // falls back to defaultName.
        val walletName = remember(currency) { mutableStateOf("") }
        val opening = remember(currency) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { creatingFor.value = null },
            confirmButton = {
                TextButton(onClick = {
                    val openingMinor = MoneyFormatter.parseToMinor(currency.exponent, opening.value) ?: 0L
                    model.viewModelScope.launch {
                        // Launched in viewModelScope, so wallet creation outlives this dialog,
                        // which closes right after the launch without waiting for a result. A
                        // blank name becomes defaultName, and an opening amount that parseToMinor
                        // rejects becomes 0.
                        model.createWalletFor(walletName.value.ifBlank { defaultName }, currency, openingMinor)
                    }
                    creatingFor.value = null
                }) { Text(stringResource(R.string.dialog__save)) }
            },
            dismissButton = {
                TextButton(onClick = { creatingFor.value = null }) { Text(stringResource(R.string.dialog__cancel)) }
            },
            title = { Text(stringResource(R.string.entry__no_wallet_title, currency.code)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                    OutlinedTextField(
                        value = walletName.value,
                        onValueChange = { walletName.value = it },
                        singleLine = true,
                        placeholder = { Text(defaultName) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The opening balance stays free text until Save, when it is converted to
                    // minor units with currency.exponent.
                    AmountField(
                        opening.value,
                        { opening.value = it },
                        Modifier.fillMaxWidth(),
                        suffix = { Text(currency.symbol) },
                    )
                }
            },
        )
    }
}

/**
 * Category chip row with inline create and delete dialogs, following state.orderedCategories. The
 * suggested category gets a lightbulb icon and an arrow prefix, and an effect scrolls it into view
 * whenever the suggestion changes. Tapping the selected chip clears the choice by passing null to
 * setCategory. Only categories with no seedKey carry a delete icon, which asks for confirmation
 * before deleteCategory runs. The trailing tile opens a dialog that passes a non-blank name and an
 * optional icon to createCategoryInline.
 */
@Composable
fun CategoryPicker(
    state: EntryUiState,
    model: EntryViewModel,
) {
    var showPicker by remember { mutableStateOf(false) }
    val rowState = rememberLazyListState()
    val suggested = state.suggestedCategoryId
    // Scroll the suggested chip into view if present
    LaunchedEffect(suggested) {
        // Searches the list as it stands when the effect starts, and does not run again when only
        // the list changes; -1 (not found) skips the scroll. runCatching keeps a failed scroll
        // from ending the effect with an exception.
        val index = state.orderedCategories.indexOfFirst { it.id == state.suggestedCategoryId }
        if (index >= 0) runCatching { rowState.scrollToItem(index) }
    }
    // Id of the category awaiting delete confirmation; null means no dialog.
    var pendingDeleteId by remember { mutableStateOf<String?>(null) }
    Column {
        Text(
            stringResource(R.string.entry__category),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(JezdanSpacing.xs))
        LazyRow(
            state = rowState,
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            items(state.orderedCategories, key = { it.id }) { cat ->
                FilterChip(
                    selected = state.categoryId == cat.id,
                    onClick = { model.setCategory(if (state.categoryId == cat.id) null else cat.id) },
                    modifier = Modifier.defaultMinSize(minHeight = JezdanSpacing.touchTarget),
                    label = {
                        // Seeded names are already localized in the database.
                        val name = cat.name
                        Text(
                            text = if (cat.id == suggested) "➤ $name" else name,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    },
                    // A suggested category shows the lightbulb, others their own icon.
                    leadingIcon = {
                        Icon(
                            if (cat.id == suggested) Icons.Outlined.Lightbulb
                            else cat.icon?.let { CategoryIcons.byName[it] } ?: Icons.Outlined.Category,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                    },
                    trailingIcon = if (cat.seedKey == null) {
                        {
                            // Its own clickable sets pendingDeleteId, which shows the confirmation
                            // dialog further down.
                            Icon(
                                Icons.Outlined.Close,
                                contentDescription = null,
                                modifier = Modifier.clickable { pendingDeleteId = cat.id },
                            )
                        }
                    } else null,
                )
            }
            // "+ Νέα" inline-create tile
            item {
                // Never selected; this tile sits after all the categories, and tapping it opens
                // the create dialog.
                FilterChip(
                    selected = false,
                    onClick = { showPicker = true },
                    modifier = Modifier.defaultMinSize(minHeight = JezdanSpacing.touchTarget),
                    label = { Text("+ ${stringResource(R.string.entry__new_category)}", style = MaterialTheme.typography.labelLarge) },
                )
            }
        }
        // The hint shows only while a suggestion exists and no category is chosen; picking any
        // category hides it.
        if (suggested != null && state.categoryId == null) {
            Text(
                text = stringResource(R.string.entry__suggested_hint),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
    if (showPicker) {
        // These three states live inside the showPicker branch, so closing the dialog forgets them
        // and the next opening starts with an empty name and no icon.
        var newName by remember { mutableStateOf("") }
        var pickedEmoji by remember { mutableStateOf<String?>(null) }
        var emojiPickerOpen by remember { mutableStateOf(false) }
        // Save with a blank name creates nothing but still closes the dialog.
        AlertDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    if (newName.isNotBlank()) model.createCategoryInline(newName, pickedEmoji)
                    showPicker = false
                }) { Text(stringResource(R.string.dialog__save)) }
            },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text(stringResource(R.string.dialog__cancel)) } },
            title = { Text(stringResource(R.string.entry__create_inline)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                    OutlinedTextField(
                        value = newName,
                        onValueChange = { newName = it },
                        singleLine = true,
                        label = { Text(stringResource(R.string.category__name)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    AssistChip(
                        onClick = { emojiPickerOpen = true },
                        label = { Text("${pickedEmoji ?: "✨"} · pick icon") },
                    )
                }
            },
        )
        if (emojiPickerOpen) {
            // Choosing an icon stores it and closes only the icon picker; the create dialog stays
            // open.
            CategoryIconPicker(
                selectedIcon = pickedEmoji,
                onIconSelected = {
                    pickedEmoji = it
                    emojiPickerOpen = false
                },
                onDismiss = { emojiPickerOpen = false },
            )
        }
    }
    // Confirm launches deleteCategory in viewModelScope and closes the dialog without waiting for
    // the deletion to finish.
    pendingDeleteId?.let { id ->
        AlertDialog(
            onDismissRequest = { pendingDeleteId = null },
            confirmButton = {
                TextButton(onClick = {
                    model.viewModelScope.launch { model.deleteCategory(id) }
                    pendingDeleteId = null
                }) { Text(stringResource(R.string.dialog__ok)) }
            },
            dismissButton = { TextButton(onClick = { pendingDeleteId = null }) { Text(stringResource(R.string.dialog__cancel)) } },
            title = { Text(stringResource(R.string.category__delete_title)) },
            text = { Text(stringResource(R.string.category__delete_body)) },
        )
    }
}

/** Full-screen Blind Quick Add surface for the given transaction type. */
@Composable
fun BlindQuickAdd(
    onDismiss: () -> Unit,
    type: TxType?,
) {
    // The surface fills the screen with the type title and a cancel button; the sheet is composed
    // after it, so it draws on top.
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.padding(JezdanSpacing.md),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            // A null type is titled as an expense, which matches the EXPENSE default the sheet
            // uses for null.
            Text(
                stringResource(if (type == TxType.INCOME) R.string.entry__type_income else R.string.entry__type_expense),
                style = MaterialTheme.typography.titleLarge,
            )
            // Cancel, sheet dismissal and a completed save all end in onDismiss. The keyed
            // hiltViewModel call below gives quick add its own EntryViewModel instance, separate
            // from one requested without that key.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog__cancel)) }
        }
    }
    // The entry sheet over it adds the entry; its wallet chips show no balances.
    EntrySheet(
        editingTxId = null,
        prefilledType = type,
        onClose = onDismiss,
        onSaved = { onDismiss() },
        vm = hiltViewModel<EntryViewModel>(key = "quick-add"),
    )
}
