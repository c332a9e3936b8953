/*
 * Shows one wallet's balance, period figures, spending by category and recent history as a single
 * LazyColumn driven by WalletDetailViewModel state. The screen renders nothing until the state
 * holds a wallet. It then emits a header, period chips that write the model's period, a figures
 * card, an optional category card, a recent header, then an empty marker or history rows. The
 * helper composables take the state snapshot and currency and format every amount with the state's
 * numeral style and blur setting. History rows open transactions through onOpenTransaction.
 */
package org.brimetix.jezdan.ui.wallets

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
import androidx.compose.material.icons.outlined.Balance
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.home.WalletHistoryRowItem
import org.brimetix.jezdan.ui.reports.ReportPeriod
import org.brimetix.jezdan.ui.reports.LegendRow
import org.brimetix.jezdan.ui.reports.SpendDonut
import org.brimetix.jezdan.ui.reports.categoryColors
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.LocalJezdanSectionColors
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * One wallet over a period: balance header, period chips, figures, spending by category and the
 * latest history rows, which open the entry or transfer sheet (plain form of
 * WalletDetailListContent).
 */
@Composable
fun WalletDetailScreen(
    onOpenTransaction: (String, TxType) -> Unit,
    vm: WalletDetailViewModel = hiltViewModel(),
) {
    // The State object is kept rather than destructured; each item lambda reads state.value when
    // it composes, so every item sees the latest value.
    val state = vm.state.collectAsStateWithLifecycle()
    // Until the model has a wallet, the function returns early and draws nothing at all.
    val balance = state.value.wallet ?: return
    val currency = balance.currency
    // Darkness is taken from the background's luminance, so it follows whichever colour scheme
    // MaterialTheme supplies rather than a theme-mode setting.
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
    ) {
        item { BalanceHeader(balance, currency, state.value) }
        // The chips can be wider than the screen, so the row scrolls sideways.
        item {
            Row(
                modifier = Modifier.padding(vertical = JezdanSpacing.xs).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs),
            ) {
                // Chips appear in ReportPeriod's declaration order. Tapping one writes vm.period
                // directly, and the chip whose period equals state.period is shown selected.
                for (period in ReportPeriod.entries) {
                    FilterChip(
                        selected = state.value.period == period,
                        onClick = { vm.period.value = period },
                        label = { Text(stringResource(period.labelRes)) },
                    )
                }
            }
        }
        item { FiguresCard(state.value, currency) }
        // The category card needs rows and a positive total; a total of zero or less hides it even
        // when rows exist.
        if (state.value.categoryRows.isNotEmpty() && state.value.categoryTotal > 0L) {
            item {
                Spacer(Modifier.height(JezdanSpacing.sm))
                WalletCategoryCard(state.value, currency, dark)
            }
        }
        item {
            Spacer(Modifier.height(JezdanSpacing.md))
            Text(
                stringResource(R.string.home__recent),
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // On an empty history, this marker is shown and the items call below adds no rows.
        if (state.value.history.isEmpty()) {
            item {
                Text(
                    stringResource(R.string.home__empty_title),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = JezdanSpacing.sm),
                )
            }
        }
        // Each key joins the transaction id and the leg name, so two legs of one transaction get
        // different keys; LazyColumn rejects duplicate keys.
        items(state.value.history, key = { it.tx.id + it.leg.name }) { row ->
            WalletHistoryRowItem(row, state.value, currency, onOpenTransaction)
        }
        // A fixed trailing space of 80dp ends the list after the last row.
        item { Spacer(Modifier.height(80.dp)) }
    }
}

/** The period's spending by category: donut with the total, then one legend row per category. */
@Composable
private fun WalletCategoryCard(state: WalletDetailUiState, currency: CurrencyInfo, dark: Boolean) {
    // Colours are matched to rows by index, so categoryColors must return at least one colour per
    // row.
    val rows = state.categoryRows
    val colors = categoryColors(rows, isDark = dark)
    Column(
        modifier = Modifier.fillMaxWidth().jezdanCard().padding(JezdanSpacing.lg),
    ) {
        Text(
            stringResource(R.string.reports__where),
            style = MaterialTheme.typography.labelMedium,
            color = LocalJezdanSectionColors.current.accent,
        )
        Spacer(Modifier.height(JezdanSpacing.md))
        // The donut's slices come from each row's share, while its centre text shows categoryTotal
        // formatted in the wallet's currency.
        SpendDonut(
            amounts = rows.map { it.share },
            colors = colors,
            amount = formatMinor(state.categoryTotal, currency, state.numeralStyle),
            label = stringResource(R.string.home__spent),
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(Modifier.height(JezdanSpacing.md))
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        Spacer(Modifier.height(JezdanSpacing.xs))
        // Percent truncates toward zero, so percents can add up to less than 100: three shares of
        // 1/3 each show 33, 33 and 33.
        rows.forEachIndexed { index, slice ->
            LegendRow(
                color = colors[index],
                iconName = slice.icon,
                label = slice.label,
                amount = formatMinor(slice.amountMinor, currency, state.numeralStyle),
                percent = (slice.share * 100).toInt(),
            )
        }
    }
}

/** The wallet's name and its current balance. */
@Composable
private fun BalanceHeader(balance: AccountWithBalance, currency: CurrencyInfo, state: WalletDetailUiState) {
    // The figure shown is the wallet's current balance, not the selected period's net, and it is
    // blurred when blurAmounts is set.
    Column(Modifier.fillMaxWidth().padding(vertical = JezdanSpacing.md)) {
        Text(
            balance.account.name,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
        AmountText(
            balance.balanceMinor,
            currency,
            style = LocalJezdanAmountStyles.current.hero,
            numeralStyle = state.numeralStyle,
            blurred = state.blurAmounts,
        )
    }
}

/** Income and spending, transfers in and out, settlement adjustments and net for the period. */
@Composable
fun FiguresCard(state: WalletDetailUiState, currency: CurrencyInfo) {
    // Both transfer directions use the single transfer colour, while income and spending use their
    // own colours.
    val colors = LocalJezdanMoneyColors.current
    Column(
        modifier = Modifier.fillMaxWidth().jezdanCard().padding(JezdanSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm),
    ) {
        FigurePair(
            stringResource(R.string.home__income), state.income, colors.income,
            stringResource(R.string.home__spent), state.spending, colors.expense,
            state, currency,
        )
        FigurePair(
            stringResource(R.string.transfer__from), state.transfersIn, colors.transfer,
            stringResource(R.string.transfer__to), state.transfersOut, colors.transfer,
            state, currency,
        )
        // Settlement adjustments are shown only when non-zero, and a negative total is shown as
        // well.
        if (state.adjustments != 0L) {
            Figure(stringResource(R.string.wallets__settle), state.adjustments, state, currency)
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // Net is set below a divider and drawn in the larger amount style so it stands apart from
        // the rows above.
        Figure(stringResource(R.string.home__net), state.net, state, currency, strong = true)
    }
}

/** One labelled amount; [strong] shows it in the larger amount style. */
@Composable
fun Figure(label: String, value: Long, state: WalletDetailUiState, currency: CurrencyInfo, strong: Boolean = false) {
    // The label's weight takes up all spare width, which pushes the amount to the row's end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.weight(1f),
        )
        AmountText(
            value,
            currency,
            style = if (strong) LocalJezdanAmountStyles.current.hero else LocalJezdanAmountStyles.current.row,
            numeralStyle = state.numeralStyle,
            blurred = state.blurAmounts,
        )
    }
}

/** Two labelled amounts side by side, each in its own colour. */
@Composable
fun FigurePair(
    label: String,
    value: Long,
    color: Color,
    label2: String,
    value2: Long,
    color2: Color,
    state: WalletDetailUiState,
    currency: CurrencyInfo,
) {
    // The two columns have equal weight, and the second is end-aligned, so the pair sits at the
    // row's two edges.
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.weight(1f)) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            AmountText(value, currency, numeralStyle = state.numeralStyle, blurred = state.blurAmounts, color = color)
        }
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            Text(label2, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            AmountText(value2, currency, numeralStyle = state.numeralStyle, blurred = state.blurAmounts, color = color2)
        }
    }
}
