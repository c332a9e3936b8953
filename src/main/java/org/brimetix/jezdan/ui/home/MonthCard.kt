/*
 * Builds the Home screen's month summary as composable lambdas that read one HomeUiState snapshot
 * and report wallet choices back through onWalletSelected. monthCardContent stacks, top to bottom,
 * a section label, optional wallet chips with a filter hint, one spent/earned row per entry in
 * monthTotals with an optional proportion bar, and an optional converted total followed by warning
 * lines. monthCardItem hands the same state and callback to MonthCard for use inside a lazy list.
 * Nothing is stored here; every value is read again from homeState and its settings each time the
 * lambdas run.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.rates.ConversionQuality
import org.brimetix.jezdan.ui.common.AmountText
import org.brimetix.jezdan.ui.common.WalletChips
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.LocalJezdanSectionColors

/** Card content of the month summary: per-currency spent/earned totals and the converted total. */
internal fun monthCardContent(
    homeState: HomeUiState,
    onWalletSelected: (String?) -> Unit,
): @Composable ColumnScope.() -> Unit = {
  val settings = homeState.settings
  Column(
    modifier = Modifier.padding(JezdanSpacing.lg),
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      stringResource(R.string.home__this_month),
      color = LocalJezdanSectionColors.current.accent,
      style = MaterialTheme.typography.labelMedium,
    )
    // Chips appear only with two or more wallet chips; with one or none there is no filter row and
    // no hint, even if selectedWalletId is set.
    if (homeState.walletChips.size > 1) {
      Spacer(Modifier.height(JezdanSpacing.sm))
      WalletChips(
        wallets = homeState.walletChips,
        selectedWalletId = homeState.selectedWalletId,
        onSelected = onWalletSelected,
      )
      // The hint shows only while some wallet id is selected; null counts as no selection.
      if (homeState.selectedWalletId != null) {
        Spacer(Modifier.height(JezdanSpacing.xs))
        Text(
          stringResource(R.string.home__wallet_filter_hint),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }
    Spacer(Modifier.height(JezdanSpacing.md))
    // The loop below draws nothing for an empty list, so this zero is then the only amount on the
    // card; its CurrencyInfo is built here from the base currency code with exponent 2 and no
    // displayed decimals.
    if (homeState.monthTotals.isEmpty()) {
      // Empty state: a zero amount in the base currency.
      Text(
        formatMinor(0L, CurrencyInfo(code = settings.baseCurrency, symbol = "", exponent = 2, displayDecimals = 0)),
        style = LocalJezdanAmountStyles.current.hero,
      )
    }
    // Dividers go between totals, never before the first: three totals get dividers at index 1 and
    // 2, two in all.
    homeState.monthTotals.forEachIndexed { index, total ->
      if (index > 0) {
        Spacer(Modifier.height(JezdanSpacing.md))
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        Spacer(Modifier.height(JezdanSpacing.md))
      }
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        Column(horizontalAlignment = Alignment.Start) {
          Text(
            stringResource(R.string.home__spent),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
          )
          // The spent amount uses the hero style and follows blurAmounts, like the earned amount
          // beside it.
          AmountText(
            minor = total.expenseMinor,
            currency = total.currency,
            numeralStyle = settings.numeralStyle,
            blurred = settings.blurAmounts,
            style = LocalJezdanAmountStyles.current.hero,
          )
        }
        Column(horizontalAlignment = Alignment.End) {
          Text(
            stringResource(R.string.home__earned),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
          )
          // The earned amount passes TxType.INCOME and no hero style, unlike the spent amount on
          // the left.
          AmountText(
            minor = total.incomeMinor,
            currency = total.currency,
            numeralStyle = settings.numeralStyle,
            blurred = settings.blurAmounts,
            type = TxType.INCOME,
          )
        }
      }
      // The bar is skipped while amounts are blurred, so its proportions can't expose hidden
      // figures, and when the sum is not positive; e.g. income 3000 and expense 1000 sum to 4000
      // and get a bar, while both zero get none.
      if (!settings.blurAmounts && total.incomeMinor + total.expenseMinor > 0) {
        Spacer(Modifier.height(JezdanSpacing.sm))
        IncomeExpenseBar(income = total.incomeMinor, expense = total.expenseMinor)
      }
    }
    // With no converted value, the card ends after the per-currency rows.
    homeState.converted?.let { conv ->
      val unconverted = conv.unconvertedCodes
      Spacer(Modifier.height(JezdanSpacing.md))
      HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
      Spacer(Modifier.height(JezdanSpacing.sm))
      // Only conv.expenseMinor goes into this string, so the converted line reports spending, not
      // income.
      Text(
        stringResource(
          R.string.home__converted_total,
          formatMinor(conv.expenseMinor, conv.currency, settings.numeralStyle),
        ),
        style = MaterialTheme.typography.bodyMedium,
      )
      // Only FUTURE_RATE and PIVOT conversions add a warning line; any other quality shows none.
      when (conv.quality) {
        ConversionQuality.FUTURE_RATE ->
            Text(
              stringResource(R.string.rates__quality_future),
              style = MaterialTheme.typography.labelSmall,
              color = LocalJezdanMoneyColors.current.warning,
            )
        ConversionQuality.PIVOT ->
            Text(
              stringResource(R.string.rates__quality_pivot),
              style = MaterialTheme.typography.labelSmall,
              color = LocalJezdanMoneyColors.current.warning,
            )
        else -> Unit
      }
      // Codes in unconvertedCodes are joined with "، ", so USD and EUR become "USD، EUR"; an empty
      // list adds no line.
      if (unconverted.isNotEmpty()) {
        Text(
          stringResource(R.string.home__unconverted, unconverted.joinToString("، ")),
          style = MaterialTheme.typography.labelSmall,
          color = LocalJezdanMoneyColors.current.warning,
        )
      }
    }
  }
}

/** Lazy list item that shows the month summary card. */
internal fun monthCardItem(
    homeState: HomeUiState,
    onWalletSelected: (String?) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
  MonthCard(homeState, onWalletSelected)
}
