/*
 * Builds the home screen as one lazy column. HomeContent reads a single HomeUiState, decides which
 * cards appear, and passes that state and the screen's callbacks down to AccountStrip, MonthCard,
 * WeeklyCard and RecentLedgerCard. No card here keeps its own state: every value comes from
 * HomeUiState and its settings, and every AmountText here applies the numeral style and blur flag
 * from those settings. Amounts are minor units paired with a CurrencyInfo; month and week totals
 * use the base currency from settings. Clicks flow back up as callbacks, and HomeContent adapts
 * several of them by adding a flag or dropping an argument.
 */
package org.brimetix.jezdan.ui.home

// The home dashboard pieces of another version of the app (fields such as pending, weeklyReport,
// monthEntries and WeekReport.Quiet/Spend that HomeUiState does not have). The current ones are
// in HomeScreen.kt; this file stays out of the build.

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
import java.time.YearMonth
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
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * Lays out unkeyed lazy items from top to bottom: account strip, optional pending card, month
 * card, optional weekly card, then either the empty ledger or the recent card. For example, two
 * pending entries plus a weekly report give five items. Nothing pending, no report and no month
 * entries give three items: strip, month card and empty ledger.
 */
@Composable
fun HomeContent(
    state: HomeUiState,
    onWalletsClick: () -> Unit,
    onAccountClick: (AccountWithBalance, Boolean) -> Unit,
    onAddClick: () -> Unit,
    onMonthClick: () -> Unit,
    onWeekClick: () -> Unit,
    onRecentClick: () -> Unit,
    onTransactionClick: () -> Unit,
    onPendingClick: () -> Unit,
    onTransactionSelected: (TransactionEntity) -> Unit,
    onAddTransaction: (TransactionEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column carries the horizontal screen padding, so all cards share the same side margins,
    // and lg spacing separates consecutive items.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = JezdanSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.lg),
    ) {
        item {
            // Tap and long press share one callback. The Boolean is false for a tap and true for a
            // long press.
            AccountStrip(
                state = state,
                onWalletsClick = onWalletsClick,
                onAccountClick = { onAccountClick(it, false) },
                onAccountLongClick = { onAccountClick(it, true) },
            )
        }
        // The pending card is left out entirely when nothing is pending, so it never shows a zero
        // count.
        if (state.pending.isNotEmpty()) {
            item {
                // PendingCard receives only the count, not the pending list, and onPendingClick
                // passes through unchanged.
                PendingCard(
                    count = state.pending.size,
                    onClick = onPendingClick,
                )
            }
        }
        item {
            // The month passed by MonthCard is discarded here; onMonthClick takes no argument.
            MonthCard(
                state = state,
                onClick = { onMonthClick() },
            )
        }
        state.weeklyReport?.let { report ->
            item {
                // Inside this let, report is the non-null weeklyReport, so WeeklyCard never gets
                // null. The full state goes along for settings and category names.
                WeeklyCard(
                    report = report,
                    state = state,
                    onClick = onWeekClick,
                )
            }
        }
        // The empty state shows only when there are no month entries and nothing pending. With
        // pending items alone, the recent card still shows, with its header and no rows.
        if (state.monthEntries.isEmpty() && state.pending.isEmpty()) {
            item {
                // EmptyLedger receives only the add callback, which is onAddClick.
                EmptyLedger(onAddClick = onAddClick)
            }
        } else {
            item {
                // The adapter drops RecentLedgerCard's index and forwards only the tapped entry to
                // onTransactionSelected. onRecentClick serves both the header row and its More
                // button.
                RecentLedgerCard(
                    state = state,
                    onTransactionClick = { entry, _ -> onTransactionSelected(entry) },
                    onMoreClick = onRecentClick,
                )
            }
        }
    }
}

/**
 * Shows a header with a manage-wallets button above a horizontally scrolling strip that has one
 * card per entry in state.accounts, in list order. The opt-in covers combinedClickable, which
 * gives each card separate tap and long-press handlers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AccountStrip(
    state: HomeUiState,
    onWalletsClick: () -> Unit,
    onAccountClick: (AccountWithBalance) -> Unit,
    onAccountLongClick: (AccountWithBalance) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.home__wallets), style = MaterialTheme.typography.titleMedium)
            // The button calls onWalletsClick directly; the title text beside it is not clickable.
            TextButton(onClick = onWalletsClick) { Text(stringResource(R.string.home__manage_wallets)) }
        }
        Spacer(Modifier.height(JezdanSpacing.xs))
        // Scrolls on its own inside the parent LazyColumn item, with sm spacing between account
        // cards.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            // Items are keyed by account id so each card keeps its identity when the list
            // reorders. The ids must be unique within state.accounts, because a LazyRow rejects
            // duplicate keys.
            items(state.accounts, key = { it.account.id }) { row ->
                ElevatedCard(
                    modifier = Modifier
                        .height(108.dp)
                        .combinedClickable(
                            onClick = { onAccountClick(row) },
                            onLongClick = { onAccountLongClick(row) },
                        ),
                    colors = CardDefaults.elevatedCardColors(containerColor = Color.Transparent),
                ) {
                    // The maximum width makes long account names ellipsize on one line instead of
                    // widening the card past 168.dp.
                    Column(modifier = Modifier.padding(JezdanSpacing.sm).widthIn(max = 168.dp)) {
                        Text(
                            row.account.name,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(Modifier.height(JezdanSpacing.xs))
                        // Each balance uses that account's own currency, unlike the month and week
                        // totals, which use the base currency.
                        AmountText(
                            minor = row.balanceMinor,
                            info = row.currency,
                            numeralStyle = state.settings.numeralStyle,
                            blur = state.settings.blurAmounts,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows this month's base-currency income, expense and net as three labeled amounts below an
 * income/expense bar. A tap reports YearMonth.now(), read from the device clock in the default
 * time zone at the moment of the tap, not a month taken from state.
 */
@Composable
private fun MonthCard(state: HomeUiState, onClick: (YearMonth) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // clickable comes before padding, so the padded margin inside the card responds to taps as
        // well as the content does.
        Column(
            Modifier
                .clickable { onClick(YearMonth.now()) }
                .padding(JezdanSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md),
        ) {
            Text(stringResource(R.string.home__this_month), style = MaterialTheme.typography.titleMedium)
            IncomeExpenseBar(income = state.monthIncomeBase, expense = state.monthExpenseBase)
            // Month totals are base-currency amounts, so they are formatted with the base currency
            // from settings, not with any account's currency.
            val currency = CurrencyInfo(2, 2, state.settings.baseCurrency, "")
            // The list order sets the left-to-right order in the row below: income first, expense
            // in the middle, net last.
            val stats = listOf(
                stringResource(R.string.home__income) to state.monthIncomeBase,
                stringResource(R.string.home__expense) to state.monthExpenseBase,
                stringResource(R.string.home__net) to state.monthNetBase,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Each Pair is split into its label and minor amount, and every stat uses the same
                // base CurrencyInfo built above.
                stats.forEach { (label, minor) ->
                    Column {
                        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                        AmountText(
                            minor = minor,
                            info = currency,
                            numeralStyle = state.settings.numeralStyle,
                            blur = state.settings.blurAmounts,
                        )
                    }
                }
            }
        }
    }
}

/** Weekly spending snapshot. */
@Composable
private fun WeeklyCard(report: WeekReport, state: HomeUiState, onClick: () -> Unit) {
    // Quiet shows one muted line. Spend shows the week's base-currency total, a top-category line
    // and a day formatted from largestOccurredOn.
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // clickable precedes padding, so the whole padded column calls onClick.
        Column(
            Modifier
                .clickable(onClick = onClick)
                .padding(JezdanSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
        ) {
            // The title may wrap to a second line before it ellipsizes.
            Text(
                text = stringResource(R.string.home__this_week),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            when (report) {
                is WeekReport.Quiet -> {
                    Text(
                        stringResource(R.string.home__week_quiet),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                is WeekReport.Spend -> {
                    // Built with the same CurrencyInfo arguments as in MonthCard, so week and
                    // month totals format alike.
                    AmountText(
                        minor = report.totalMinor,
                        info = CurrencyInfo(2, 2, state.settings.baseCurrency, ""),
                        numeralStyle = state.settings.numeralStyle,
                        blur = state.settings.blurAmounts,
                    )
                    // When topCategoryId has no entry in categoriesById, the uncategorized wording
                    // is shown instead of a category name.
                    Text(
                        text = state.categoriesById[report.topCategoryId]?.name?.let { name ->
                            stringResource(R.string.home__week_top, name)
                        } ?: stringResource(R.string.home__uncategorized_timeframe),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // largestOccurredOn is handed to formatRelativeDay unchanged; the wording
                    // comes from that helper.
                    Text(
                        text = formatRelativeDay(report.largestOccurredOn),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/**
 * Shows a header linking to the full list, then up to ten month entries. Each entry is passed to
 * onTransactionClick together with its position.
 */
@Composable
private fun RecentLedgerCard(
    state: HomeUiState,
    onTransactionClick: (TransactionEntity, Int) -> Unit,
    onMoreClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // xs spacing applies between every child, including between a row and the divider after
        // it.
        Column(Modifier.padding(JezdanSpacing.lg), verticalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
            // The whole header row is clickable and calls onMoreClick, the same action as its More
            // button.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onMoreClick),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.home__recent), style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = onMoreClick) { Text(stringResource(R.string.common__more)) }
            }
            // Shows at most the first 10 entries, in the order of monthEntries. The index reaches
            // onTransactionClick, but HomeContent ignores it.
            state.monthEntries.take(10).forEachIndexed { index, entry ->
                TransactionRow(
                    entity = entry,
                    state = state,
                    onClick = { onTransactionClick(entry, index) },
                    modifier = Modifier,
                )
                // Draws a divider after every shown row except the last. The bound must match the
                // take(10) above. With 3 entries, dividers follow rows 0 and 1; with 25 entries,
                // rows 0 to 8 get one and row 9 does not.
                if (index != minOf(state.monthEntries.size, 10) - 1) {
                    // outlineVariant draws a low-contrast line between rows.
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}

