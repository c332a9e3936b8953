/*
 * Renders the Transactions screen: a search box, filter chips for the All, Pending and Trash
 * lists, and a lazy list of rows or an empty message. TransactionsScreen collects the view model's
 * state, picks the list for the current tab and hands each entry to TransactionListRowItem. That
 * function resolves the entry's currency, category and account from the same state before drawing
 * the shared TransactionListRow. Row buttons come from TransactionRowActions through the row's
 * trailing slot and call back into the view model, whose next state flows back into the screen.
 * Opening an entry goes out through onOpen with the entry's id and type.
 */
package org.brimetix.jezdan.ui.transactions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.common.formatRelativeDay
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Shared transaction row: a category icon badge + title/meta + amount,
 * opening the entry editor.
 *
 * [amountMinor]/[type] override what drives the amount's sign + color
 * (defaults from the entity).
 * [color] overrides the default amount tint; `null` keeps the default.
 * [trailing] places extra content between the text column and the amount.
 * The row opens its editor only while [selected].
 */
@Composable
internal fun TransactionListRow(
    tx: TransactionEntity,
    categoryName: String,
    accountName: String?,
    categoryIcon: String?,
    info: CurrencyInfo,
    numeralStyle: NumeralStyle,
    blurAmounts: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    amountMinor: Long = tx.amountMinor,
    type: TxType? = tx.type,
    color: androidx.compose.ui.graphics.Color? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    // The context is captured during composition so the note substitution below can resolve string
    // resources with getString.
    val context: Context = LocalContext.current
    // Transfers get a swap glyph on the badge.
    val glyph = if (tx.type == TxType.TRANSFER) Icons.Outlined.SwapHoriz else null
    // The whole row is one click target. With selected false the clickable is disabled and taps on
    // the row do nothing, while buttons placed in the trailing slot keep their own click handling.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = selected,
                onClickLabel = stringResource(R.string.entry__title_edit),
                onClick = onClick
            )
            .padding(vertical = JezdanSpacing.sm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The glyph follows tx.type, not the type parameter. Overriding type changes the
        // amount's sign and color but never the badge.
        CategoryIconBadge(
            categoryIcon,
            size = 36.dp,
            badge = glyph
        )
        Spacer(Modifier.width(JezdanSpacing.md))
        // weight(1f) gives this column all the width left after the badge, the trailing content
        // and the amount, so long titles or notes squeeze this column rather than pushing the
        // amount off the row.
        Column(
            Modifier.weight(1f)
        ) {
            Text(categoryName, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(3.dp))
            // System seed notes (settlement, merged opening) are localized;
            // user notes verbatim, blank notes dropped.
            var note = tx.note
            // The raw note is matched exactly against two fixed stored strings. Only an exact
            // match is swapped for its localized resource; any other text, including a near match,
            // is shown as stored.
            if (note == "#\u062a\u0633\u0648\u064a\u0629") {
                note = context.getString(R.string.note__settlement)
            } else if (note == "\u0631\u0635\u064a\u062f \u0627\u0641\u062a\u062a\u0627\u062d\u064a \u0645\u0646 \u0646\u0633\u062e\u0629 \u0645\u062f\u0645\u0648\u062c\u0629") {
                note = context.getString(R.string.note__merged_opening)
            }
            // The meta line is the relative day, the note and the account name joined by " · ",
            // with null parts removed. A blank note and a null accountName leave just the day text
            // with no separator.
            Text(
                listOfNotNull(
                    formatRelativeDay(tx.occurredOn),
                    if (note.isNullOrBlank()) null else note,
                    accountName
                ).joinToString(" · "),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // trailing runs in the row's RowScope, so its content sits between the text column and the
        // amount; the default empty lambda adds nothing.
        trailing()
        // This gets the amountMinor and type parameters rather than the entity's own fields, so a
        // caller's overrides reach the sign and colour. A null color keeps AmountText's default
        // tint.
        AmountText(
            amountMinor,
            info,
            Modifier.padding(start = JezdanSpacing.sm),
            type,
            numeralStyle = numeralStyle,
            blurred = blurAmounts,
            color = color
        )
    }
}

/**
 * The root Transactions list: search field + a filter-chip row (All /
 * Pending (only when non-empty) / Trash) + the matching list OR its
 * localized empty line. Tapping a row opens the entry screen with its id,
 * except in Trash, where rows are read-only.
 */
@Composable
fun TransactionsScreen(
    onOpen: (String, TxType) -> Unit,
    model: TransactionsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops observing the view model while in the background.
    val state by model.state.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        // The field shows state.query and sends each edit to setQuery. The visible text changes
        // only when the view model emits the new query back through state.
        OutlinedTextField(
            value = state.query,
            onValueChange = model::setQuery,
            singleLine = true,
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            placeholder = { Text(stringResource(R.string.transactions__search)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JezdanSpacing.screen, vertical = JezdanSpacing.sm)
        )
        Row(
            Modifier.padding(horizontal = JezdanSpacing.screen),
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)
        ) {
            FilterChip(
                selected = state.tab == TransactionsTab.ALL,
                onClick = { model.setTab(TransactionsTab.ALL) },
                label = { Text(stringResource(R.string.transactions__tab_all)) }
            )
            // The Pending chip is left out while the pending list is empty. If the tab is already
            // PENDING when that list empties, the chip vanishes but state.tab is unchanged, so the
            // screen falls through to the generic empty line below.
            if (state.pending.isNotEmpty()) FilterChip(
                selected = state.tab == TransactionsTab.PENDING,
                onClick = { model.setTab(TransactionsTab.PENDING) },
                label = { Text(stringResource(R.string.transactions__tab_pending)) }
            )
            FilterChip(
                selected = state.tab == TransactionsTab.TRASH,
                onClick = { model.setTab(TransactionsTab.TRASH) },
                label = { Text(stringResource(R.string.transactions__tab_trash)) }
            )
        }
        // This when covers every enum value with no else, so adding a TransactionsTab value fails
        // to compile here until it is mapped to a list.
        val rows = when (state.tab) {
            TransactionsTab.ALL -> state.transactions
            TransactionsTab.PENDING -> state.pending
            TransactionsTab.TRASH -> state.trash
        }
        if (rows.isEmpty()) {
            // weight(1f) makes the empty message fill the space below the chips, and the
            // arrangements centre it there.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(JezdanSpacing.xl),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only Trash has its own empty text; All and Pending share the generic one.
                Text(
                    stringResource(
                        when (state.tab) {
                            TransactionsTab.TRASH -> R.string.transactions__trash_empty
                            else -> R.string.transactions__empty
                        }
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            // The trash explanation shows only when the trash has rows, above the list.
            if (state.tab == TransactionsTab.TRASH) {
                Text(
                    stringResource(R.string.transactions__trash_note),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = JezdanSpacing.screen, vertical = JezdanSpacing.xs)
                )
            }
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = JezdanSpacing.screen)
            ) {
                // Rows are keyed by id, so Compose keeps each row's state with its entry across
                // reorders and removals. Ids must be unique within the list, because LazyColumn
                // rejects a repeated key.
                items(rows, key = { it.id }) { tx ->
                    TransactionListRowItem(tx, state, model, onOpen)
                }
                // Room at the end for the floating button.
                item { Spacer(Modifier.height(80.dp)) }
            }
        }
    }
}

// ── Transactions-tab content (List mode) ─────────────────────────
//
// Reuses [TransactionListRow] so the row layout, amount colour,
// blur behaviour, and selection treatment match the rest of the app.

@Composable
fun TransactionListRowItem(
    entry: TransactionEntity,
    state: TransactionsUiState,
    viewModel: TransactionsViewModel,
    onOpen: (String, TxType) -> Unit,
) {
    // Currency comes from the account whose id matches entry.accountId. If none matches, a
    // fallback CurrencyInfo is built from state.baseCurrency with exponent 2 and two display
    // decimals, so the amount still renders.
    val currency = state.accounts
        .firstOrNull { it.account.id == entry.accountId }
        ?.currency
        ?: CurrencyInfo(
            code = state.baseCurrency,
            symbol = "",
            exponent = 2,
            displayDecimals = 2,
        )
    // The category name falls back to a localized uncategorized string when categoryId has no
    // entry in categoriesById. In that case the icon passed below is null as well.
    val categoryName = state.categoriesById[entry.categoryId]?.name
        ?: stringResource(R.string.common__uncategorized)
    // onClick is remembered with onOpen and entry as keys, so the lambda is rebuilt only when
    // either changes. selected is false on the Trash tab, which stops trashed rows from opening
    // the editor.
    TransactionListRow(
        tx = entry,
        categoryName = categoryName,
        accountName = state.accounts
            .firstOrNull { it.account.id == entry.accountId }
            ?.account?.name,
        categoryIcon = state.categoriesById[entry.categoryId]?.icon,
        info = currency,
        numeralStyle = state.numeralStyle,
        blurAmounts = state.blurAmounts,
        onClick = remember(onOpen, entry) { { onOpen(entry.id, entry.type) } },
        selected = state.tab != TransactionsTab.TRASH,
        trailing = { TransactionRowActions(viewModel, entry, state) },
    )
}

/** Row buttons: dismiss and confirm on a pending entry, restore in the trash. */
@Composable
internal fun RowScope.TransactionRowActions(
    viewModel: TransactionsViewModel,
    entry: TransactionEntity,
    state: TransactionsUiState,
) {
    // The buttons depend only on the current tab, so the same entry gets different actions when
    // shown under Pending or under Trash.
    when (state.tab) {
        TransactionsTab.PENDING -> {
            // Both pending buttons build their click handler from TransactionConfirmAction with
            // the same view model and entry. They differ only in confirm: false for the close icon
            // and true for the check icon.
            IconButton(onClick = TransactionConfirmAction(viewModel = viewModel, tx = entry, confirm = false)) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.common__delete))
            }
            IconButton(onClick = TransactionConfirmAction(viewModel = viewModel, tx = entry, confirm = true)) {
                Icon(imageVector = Icons.Default.Check, contentDescription = stringResource(R.string.common__done))
            }
        }
        // Restore passes only the entry id to the view model; the row itself stays non-clickable
        // on this tab.
        TransactionsTab.TRASH -> {
            IconButton(onClick = { viewModel.restore(entry.id) }) {
                Icon(imageVector = Icons.Default.Restore, contentDescription = stringResource(R.string.common__undo))
            }
        }
        // The All tab adds nothing to the trailing slot.
        TransactionsTab.ALL -> Unit
    }
}
