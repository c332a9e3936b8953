/*
 * Builds the home screen in Jetpack Compose from one HomeUiState, holding no state of its own, so
 * every user action leaves through the callback parameters. HomeContent emits the dashboard items
 * in a fixed order and adds each optional card only when its state field asks for it. The cards
 * read display settings, such as numeral style and amount blurring, from the same state so all
 * amounts render alike. TransactionRow resolves its wallet, currency and category per row from the
 * lookup collections in the state, and IncomeExpenseBar turns two totals into a filled fraction.
 */
package org.brimetix.jezdan.ui.home

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.startup.WeekReport
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.common.formatRelativeDay
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.LocalJezdanSectionColors
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * The home dashboard: wallet strip, weekly card, pending card, backup prompt, month card, then
 * the recent ledger (or the empty state), with room left at the end for the FAB.
 */
@Composable
fun HomeContent(
    state: HomeUiState,
    onAddClick: () -> Unit,
    onOpenTransaction: (String, TxType) -> Unit,
    onWalletsClick: () -> Unit,
    onSeeAllClick: () -> Unit,
    onPendingClick: () -> Unit,
    onBackupClick: () -> Unit,
    onDismissBackup: () -> Unit,
    onDismissWeekly: () -> Unit,
    onSelectWallet: (String?) -> Unit,
    onOpenWallet: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Items appear in the order they are emitted below, so moving a block here moves it on screen;
    // the optional cards simply skip their item, leaving no gap.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = JezdanSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.lg),
    ) {
        item {
            AccountStrip(
                state = state,
                onWalletsClick = onWalletsClick,
                onSelectWallet = onSelectWallet,
                onOpenWallet = onOpenWallet,
            )
        }
        // A null weekReport adds no item at all; when present, the card's only button is wired to
        // onDismissWeekly.
        state.weekReport?.let { report ->
            item {
                WeeklyCard(
                    report = report,
                    state = state,
                    onClick = onDismissWeekly,
                )
            }
        }
        // Only a positive count shows the card, so zero (or a negative value) hides it; a count of
        // 3 shows it with the plural text for 3.
        if (state.pendingCount > 0) {
            item {
                PendingCard(
                    count = state.pendingCount,
                    onClick = onPendingClick,
                )
            }
        }
        // The prompt's "later" button is wired to onDismissBackup and the other button to
        // onBackupClick.
        if (state.showBackupPrompt) {
            item { BackupPromptCard(onBackupClick = onBackupClick, onDismissClick = onDismissBackup) }
        }
        // Always shown, and it receives the same onSelectWallet callback the wallet cards use, so
        // both places select wallets the same way.
        item {
            MonthCard(state, onSelectWallet)
        }
        // Exactly one of the empty state or the ledger card is shown, decided only by whether
        // state.recent is empty.
        if (state.recent.isEmpty()) {
            item {
                EmptyLedger(onAddClick = onAddClick)
            }
        } else {
            item {
                // onRowAction adapts a tapped TransactionEntity into the id and type pair that
                // onOpenTransaction expects.
                RecentLedgerCard(
                    state = state,
                    onRowAction = { entry -> onOpenTransaction(entry.id, entry.type) },
                    onViewAll = onSeeAllClick,
                )
            }
        }
        item { Spacer(Modifier.height(80.dp)) }
    }
}

/** The wallet strip: a header with "manage wallets", then one card per wallet. */
@Composable
fun AccountStrip(
    state: HomeUiState,
    onWalletsClick: () -> Unit,
    onSelectWallet: (String?) -> Unit,
    onOpenWallet: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the section title to the start edge and the manage button to the end
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.home__wallets), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = onWalletsClick) { Text(stringResource(R.string.home__manage_wallets)) }
        }
        Spacer(Modifier.height(JezdanSpacing.xs))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            // Keying by account id keeps each card's item identity when wallets are reordered;
            // LazyRow requires these keys to be unique, so two rows with the same id would fail.
            items(state.accounts, key = { it.account.id }) { row ->
                AccountStripCard(row, state, onSelectWallet, onOpenWallet)
            }
        }
    }
}

/** The month card; its content is [monthCardContent]. */
@Composable
internal fun MonthCard(state: HomeUiState, onWalletSelected: (String?) -> Unit) {
    // monthCardContent is called while MonthCard composes and its result is handed to Card as the
    // content lambda, so it must be a composable with a ColumnScope receiver to fit Card's content
    // slot.
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        content = monthCardContent(state, onWalletSelected),
    )
}

/** Weekly spending snapshot: title, amount spent, top category and a dismiss button. */
@Composable
internal fun WeeklyCard(report: WeekReport, state: HomeUiState, onClick: () -> Unit) {
    // The card's own container is transparent, so any background it shows comes from the
    // jezdanCard modifier or what lies behind it.
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        Column(Modifier.padding(JezdanSpacing.lg)) {
            Text(
                stringResource(R.string.weekly__title),
                color = LocalJezdanSectionColors.current.accent,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.height(JezdanSpacing.md))
            Text(
                stringResource(R.string.weekly__spent_label),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // The report's minor units and currency are shown with the same numeral style and blur
            // setting as the ledger rows.
            AmountText(
                minor = report.spentMinor,
                currency = report.currency,
                style = LocalJezdanAmountStyles.current.hero,
                numeralStyle = state.settings.numeralStyle,
                blurred = state.settings.blurAmounts,
            )
            // A null category shows nothing, not even the spacer.
            report.topCategory?.let { topCategory ->
                Spacer(Modifier.height(JezdanSpacing.sm))
                Text(
                    stringResource(R.string.weekly__top_category, topCategory),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = JezdanSpacing.xs),
                horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
            ) {
                // This is the card's only action; HomeContent passes onDismissWeekly here.
                TextButton(onClick = onClick) { Text(stringResource(R.string.weekly__dismiss)) }
            }
        }
    }
}

/** Card showing the number of pending items. */
@Composable
internal fun PendingCard(count: Int, onClick: () -> Unit) {
    // The whole card is the tap target through clickable; there is no separate button.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Column(Modifier.padding(JezdanSpacing.lg), verticalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
            // The first count picks the plural form and the second fills the number into the text,
            // so 1 and 5 can read differently.
            Text(
                pluralStringResource(R.plurals.home__pending_title, count, count),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Text(
                stringResource(R.string.home__pending_body),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The recent ledger card; its content is [RecentLedgerContent.RecentColumnContent]. */
@Composable
internal fun RecentLedgerCard(
    state: HomeUiState,
    onRowAction: (TransactionEntity) -> Unit,
    onViewAll: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // with() makes a fresh RecentLedgerContent the receiver so its RecentColumnContent member
        // can be called; a new instance is built on each composition of this card, since nothing
        // remembers it.
        with(RecentLedgerContent(state, onViewAll, onRowAction)) { RecentColumnContent() }
    }
}

/**
 * One ledger line with a category badge, a title, a meta line and the amount. Wallets are found by
 * a linear search of state.accounts, so each row's cost grows with the number of wallets.
 */
@Composable
fun TransactionRow(
    entity: TransactionEntity,
    state: HomeUiState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val categoriesById = state.categoriesById
    val settings = state.settings
    val accounts = state.accounts
    // Null when the entity's accountId matches no listed wallet; the title, meta and currency
    // below each handle that case.
    val account = accounts.firstOrNull { it.account.id == entity.accountId }
    // Without a wallet, the amount falls back to the base currency code with an empty symbol and
    // both exponent and displayDecimals set to 2.
    val accountCurrency = account?.currency
        ?: CurrencyInfo(code = settings.baseCurrency, symbol = "", exponent = 2, displayDecimals = 2)
    // A transfer titles itself with both wallet names, where a missing wallet gives an empty name;
    // any other type uses the category name, or the uncategorized text when categoryId is absent
    // from the map.
    val title = when (entity.type) {
        TxType.TRANSFER -> {
            val to = accounts.firstOrNull { row -> row.account.id == entity.counterAccountId }
            // A transfer shows the wallet move instead of a category.
            stringResource(
                R.string.home__transfer_row,
                account?.account?.name.orEmpty(),
                to?.account?.name.orEmpty(),
            )
        }
        else -> categoriesById[entity.categoryId]?.name ?: stringResource(R.string.common__uncategorized)
    }
    /** Note shown under the category; seeded template notes are shown in the
     *  device language and blank notes are dropped. */
    fun displayFreeNote(context: Context, raw: String?): String? {
        // Matching is exact string equality: the two seeded values are replaced with localized
        // resource text, and any other note, even one differing by a space, passes through
        // unchanged.
        val note = when (raw) {
            "#\u062a\u0633\u0648\u064a\u0629" -> context.getString(R.string.note__settlement)
            "\u0631\u0635\u064a\u062f \u0627\u0641\u062a\u062a\u0627\u062d\u064a \u0645\u0646 \u0646\u0633\u062e\u0629 \u0645\u062f\u0645\u0648\u062c\u0629" ->
                context.getString(R.string.note__merged_opening)
            else -> raw
        }
        // Null, empty and whitespace-only notes become null, so listOfNotNull below drops them
        // instead of leaving an empty segment between separators.
        return if (note.isNullOrBlank()) null else note
    }
    // The modifier parameter has no default, so every caller must pass one; clickable comes before
    // padding, so the padded area also responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = JezdanSpacing.sm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon comes from the category even for transfers, which also get the swap badge; an
        // unknown category passes a null icon name.
        CategoryIconBadge(
            iconName = categoriesById[entity.categoryId]?.icon,
            size = 36.dp,
            badge = if (entity.type == TxType.TRANSFER) Icons.Outlined.SwapHoriz else null,
        )
        Spacer(Modifier.width(JezdanSpacing.md))
        // weight(1f) gives the text column all leftover width, which keeps the amount pinned to
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(3.dp))
            // The context is read here because displayFreeNote is a plain function that needs it
            // for getString.
            val context = LocalContext.current
            // Date · note · account.
            val meta = listOfNotNull(
                formatRelativeDay(entity.occurredOn),
                displayFreeNote(context, entity.note),
                // Transfers already name both wallets in the title.
                account?.account?.name.takeIf { account != null && entity.type != TxType.TRANSFER },
            ).joinToString(" \u00b7 ")
            // Only the non-null parts are joined, so a non-transfer with a blank note in a wallet
            // named Cash reads "<day> · Cash", and a transfer with a note reads "<day> · <note>".
            Text(
                text = meta,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Spacer(Modifier.width(JezdanSpacing.sm))
        // The amount uses the wallet's currency rather than the base one unless the wallet was not
        // found, and the type is passed along with it.
        AmountText(
            minor = entity.amountMinor,
            currency = accountCurrency,
            type = entity.type,
            numeralStyle = settings.numeralStyle,
            blurred = settings.blurAmounts,
        )
    }
}

@Composable
internal fun EmptyLedger(onAddClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = JezdanSpacing.xl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            Icons.Outlined.CloudOff,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(JezdanSpacing.sm))
        Text(
            text = stringResource(R.string.home__empty_title),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(JezdanSpacing.xs))
        Text(
            text = stringResource(R.string.home__empty_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(JezdanSpacing.md))
        FilledTonalButton(onClick = onAddClick) {
            Text(stringResource(R.string.common__add))
        }
    }
}

/** Prompt offering to back up now or later. */
@Composable
fun BackupPromptCard(
    onBackupClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // A bordered Surface is used here rather than a Card, giving a flat outlined look unlike the
    // other home cards.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(modifier = Modifier.padding(JezdanSpacing.md)) {
            Text(
                stringResource(R.string.backup__prompt_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(JezdanSpacing.xs))
            // The body is capped at three lines with an ellipsis, so a long translation cannot
            // stretch the card.
            Text(
                stringResource(R.string.backup__prompt_body),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(JezdanSpacing.sm))
            Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                // "Later" comes first and only calls the dismiss callback; what dismissal persists
                // is decided by the caller.
                OutlinedButton(onClick = onDismissClick) {
                    Text(stringResource(R.string.backup__prompt_later))
                }
                Button(onClick = onBackupClick) {
                    Text(stringResource(R.string.backup__prompt_backup_now))
                }
            }
        }
    }
}

/** Bar showing the income share of income plus expense. */
@Composable
fun IncomeExpenseBar(income: Long, expense: Long, modifier: Modifier = Modifier) {
    val total = income + expense
    // A zero total gives 0 instead of dividing by zero. For example, income 300 and expense 100
    // give 300 / 400 = 0.75.
    val incomeFraction = if (total > 0) income.toFloat() / total.toFloat() else 0f
    val height = JezdanSpacing.sm
    // CenterEnd anchors the income segment to the end edge, so it grows from the right in
    // left-to-right layouts; the uncovered track left over is the expense share.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.outlineVariant),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The fraction is of the outer box's width, and both boxes are clipped to a circle shape
        // so each bar has rounded ends.
        Box(
            Modifier
                .fillMaxWidth(incomeFraction)
                .height(height)
                .clip(CircleShape)
                .background(LocalJezdanMoneyColors.current.income),
        )
    }
}
