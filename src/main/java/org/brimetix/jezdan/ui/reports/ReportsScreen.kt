/*
 * Renders the reports hub as one scrolling list: a budgets entry card, a period filter, a wallet
 * filter, an order toggle and one spend card per currency section. ReportsScreen reads
 * ReportsViewModel state and sends each filter choice back to the model. The model then emits new
 * state, and the list recomposes from it. Each section card computes its category colors once and
 * hands the same list to both the donut and the legend, so a slice and its legend row share index
 * and color. categoryColors takes a category's own color when it has one and otherwise derives one
 * from a fixed palette.
 */
package org.brimetix.jezdan.ui.reports

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.DataUsage
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.common.CategoryIcons
import org.brimetix.jezdan.ui.common.WalletChips
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.LocalJezdanSectionColors
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * Reports hub: Budgets entry, then period, wallet and order filters and one spend card per
 * currency.
 */
@Composable
fun ReportsScreen(
  onBudgetsClick: () -> Unit,
  model: ReportsViewModel = hiltViewModel(),
) {
  // Lifecycle-aware collection, so each new state emission recomposes the whole list, including
  // chip selection, which is read only from state.
  val state by model.state.collectAsStateWithLifecycle()
  // Dark mode is inferred from the theme's background luminance, not from a system flag. A
  // near-black background with luminance near 0 gives true, and the result decides how
  // categoryColors tints palette colors.
  val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
  // Items: header, period filter, wallet filter (only with several wallets), order toggle, sections, footer.
  LazyColumn(
    modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
  ) {
    item { BudgetsEntryCard(onBudgetsClick = onBudgetsClick) }
    item {
      Row(
        modifier = Modifier
          .padding(vertical = JezdanSpacing.sm)
          .horizontalScroll(
            state = rememberScrollState(),
          ),
        horizontalArrangement = Arrangement
          .spacedBy(JezdanSpacing.xs),
        verticalAlignment = Alignment.Top,
        content = {
          ReportPeriod.entries.forEach { period ->
            val selected = state.period == period
            // Writes the chosen period straight into the model's period value. The chip shows as
            // selected only after state.period reflects that write.
            FilterChip(
              selected = selected,
              onClick = { model.period.value = period },
              label = {
                Text(
                  text = stringResource(period.labelRes),
                  maxLines = 1,
                )
              },
            )
          }
        },
      )
    }
    // Wallet chips appear only with two or more wallets. With zero or one wallet the whole row is
    // left out of the list.
    if (state.walletChips.size > 1) {
      item {
        WalletChips(
          state.walletChips,
          state.selectedWalletId,
          remember(model) {
            // Remembered per model, so WalletChips receives the same function instance across
            // recompositions instead of a new bound reference each time.
            model::selectWallet
          },
        )
      }
    }
    // Two mutually exclusive chips driven by one flag: the first is selected when byAmount is
    // false and the second when it is true.
    item {
      Row(
        modifier = Modifier.horizontalScroll(
          state = rememberScrollState(),
        ),
        horizontalArrangement = Arrangement
          .spacedBy(JezdanSpacing.xs),
        verticalAlignment = Alignment.CenterVertically,
        content = {
          Text(
            text = stringResource(R.string.reports__order_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
          )
          FilterChip(
            selected = state.byAmount.not(),
            onClick = remember(model) {
              { model.setByAmount(false) }
            },
            label = { Text(stringResource(R.string.categories__title)) },
          )
          FilterChip(
            selected = state.byAmount,
            onClick = remember(model) {
              { model.setByAmount(true) }
            },
            label = { Text(stringResource(R.string.transfer__amount)) },
          )
        },
      )
    }
    // With no sections, a message stands in for the cards. The trailing spacer is still added
    // below it.
    if (state.sections.isEmpty()) {
      item {
        Text(
          stringResource(R.string.reports__empty),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
          modifier = Modifier.padding(vertical = JezdanSpacing.lg),
        )
      }
    }
    // Items carry no keys, so each section card is tied to its position in the list rather than to
    // its currency.
    state.sections.forEach { section ->
      item { ReportSectionCard(section, isDark, state.numeralStyle) }
    }
    item { Spacer(Modifier.height(80.dp)) }
  }
}

/** One currency's card: donut of spend by category, spent and earned totals, and the legend. */
@Composable
fun ReportSectionCard(
  section: ReportSection,
  isDark: Boolean,
  numeralStyle: NumeralStyle,
) {
  Column(
    modifier = Modifier.padding(top = JezdanSpacing.sm).fillMaxWidth().jezdanCard()
      .padding(JezdanSpacing.lg),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Section title and currency badge.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
      Text(
        stringResource(R.string.reports__where),
        style = MaterialTheme.typography.labelMedium,
        color = LocalJezdanSectionColors.current.accent,
      )
      CurrencyBadge(section.currency.code)
    }
    Spacer(Modifier.height(JezdanSpacing.md))

    val slices = section.rows
    // One color per row in row order. Index i here must match slice i in the donut and legend row
    // i below.
    val colors = categoryColors(slices, isDark = isDark)
    // The donut is skipped when there are no rows or when total expense is zero or less. The
    // totals row below still shows.
    if (slices.isNotEmpty() && section.totalExpense > 0) {
      // Sweeps come from each row's share, not its minor amount. SpendDonut divides by the sum of
      // shares, so they need not add up to exactly 1.
      SpendDonut(
        amounts = slices.map { it.share },
        colors = colors,
        amount = formatMinor(section.totalExpense, section.currency, numeralStyle),
        label = stringResource(R.string.home__spent),
        modifier = Modifier.align(Alignment.CenterHorizontally),
      )
      Spacer(Modifier.height(JezdanSpacing.md))
    }

    // Spent and earned totals.
    Row(
      Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top,
    ) {
      Column {
        Text(
          stringResource(R.string.home__spent),
          style = MaterialTheme.typography.labelSmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
          formatMinor(section.totalExpense, section.currency, numeralStyle),
          style = LocalJezdanAmountStyles.current.row,
        )
      }
      Column(horizontalAlignment = Alignment.End) {
        Text(
          stringResource(R.string.home__earned),
          style = MaterialTheme.typography.labelSmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
          formatMinor(section.totalIncome, section.currency, numeralStyle),
          style = LocalJezdanAmountStyles.current.row,
          color = LocalJezdanMoneyColors.current.income,
        )
      }
    }

    if (slices.isNotEmpty()) {
      Spacer(Modifier.height(JezdanSpacing.sm))
      HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
      Spacer(Modifier.height(JezdanSpacing.xs))
      // The percent is truncated, not rounded: a share of 0.256 shows as 25, so the legend
      // percents can add up to less than 100.
      slices.forEachIndexed { i, slice ->
        LegendRow(
          color = colors[i],
          iconName = slice.icon,
          label = slice.label,
          amount = formatMinor(slice.amountMinor, section.currency, numeralStyle),
          percent = (slice.share * 100).toInt(),
        )
      }
    }
  }
}

@Composable
private fun BudgetsEntryCard(onBudgetsClick: () -> Unit) {
  // clickable sits before the inner padding, so the padded area is part of the touch target too.
  Row(
    modifier = Modifier.fillMaxWidth().padding(top = JezdanSpacing.sm).jezdanCard()
      .clickable(onClick = onBudgetsClick)
      .padding(JezdanSpacing.lg),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Both icons pass a null content description and carry no label of their own; the texts name
    // the card.
    Icon(
      Icons.Outlined.DataUsage,
      null,
      tint = MaterialTheme.colorScheme.primary,
    )
    Spacer(Modifier.size(JezdanSpacing.md))
    // The weight takes all spare width, which pushes the arrow icon to the trailing edge.
    Column(Modifier.weight(1f)) {
      Text(
        stringResource(R.string.budgets__title),
        style = MaterialTheme.typography.titleMedium,
      )
      Spacer(Modifier.height(4.dp))
      Text(
        stringResource(R.string.reports__budgets_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
      )
    }
    Icon(
      Icons.AutoMirrored.Filled.KeyboardArrowRight,
      null,
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }
}

/** Small circular badge showing a currency code. */
@Composable
fun CurrencyBadge(code: String) {
  Surface(
    shape = CircleShape,
    color = MaterialTheme.colorScheme.surfaceContainerHigh,
    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
  ) {
    Text(
      code,
      style = MaterialTheme.typography.labelMedium,
      modifier = Modifier.padding(horizontal = JezdanSpacing.sm, vertical = JezdanSpacing.xs),
    )
  }
}

/** Donut chart of spend by category with a centered label and amount. */
@Composable
fun SpendDonut(
  amounts: List<Float>,
  colors: List<Color>,
  amount: String,
  label: String,
  modifier: Modifier = Modifier,
) {
  val track = MaterialTheme.colorScheme.surfaceVariant
  // An empty or all-zero list falls back to a total of 1, which avoids dividing by zero; every
  // sweep is then 0 and only the track is drawn.
  val total = amounts.sum().takeIf { it > 0f } ?: 1f
  Box(modifier.size(176.dp), contentAlignment = Alignment.Center) {
    Canvas(Modifier.fillMaxSize()) {
      val stroke = Stroke(width = 26.dp.toPx(), cap = StrokeCap.Round)
      // The inset is half the stroke plus 2dp, so the thick stroke stays inside the canvas. Here
      // that is 13dp plus 2dp, or 15dp, leaving a 146dp arc box in the 176dp canvas.
      val inset = stroke.width / 2f + 2.dp.toPx()
      val arcTopLeft = androidx.compose.ui.geometry.Offset(inset, inset)
      val arcSize = Size(size.width - inset * 2, size.height - inset * 2)
      // Small angular gap between neighbouring slices.
      val gap = 0.8f
      // The full-circle track is drawn first, so it lies under the slices and shows through the
      // gaps between them.
      drawArc(
        color = track,
        startAngle = 0f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = arcTopLeft,
        size = arcSize,
        style = stroke,
      )
      // Angle 0 is the 3 o'clock position, and arcs sweep clockwise from there.
      var angle = 0f
      amounts.forEachIndexed { i, value ->
        val sweep = 360f * (value / total)
        // For amounts [0.75, 0.25]: slice 0 starts at 0.4 and sweeps 269.2, and slice 1 starts at
        // 270.4 and sweeps 89.2. A slice narrower than the gap clamps to 0. Missing colors fall
        // back to gray.
        drawArc(
          color = colors.getOrElse(i) { Color.Gray },
          startAngle = angle + gap / 2f,
          sweepAngle = (sweep - gap).coerceAtLeast(0f),
          useCenter = false,
          topLeft = arcTopLeft,
          size = arcSize,
          style = stroke,
        )
        angle += sweep
      }
    }
    // The text column is centered over the canvas by the Box, so it sits in the hole of the ring.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Text(
        label,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
      )
      Text(amount, style = LocalJezdanAmountStyles.current.row)
    }
  }
}

@Composable
internal fun LegendRow(
  color: Color,
  iconName: String?,
  label: String,
  amount: String,
  percent: Int,
) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(vertical = JezdanSpacing.xs),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // An icon badge is shown only when the name resolves in CategoryIcons.byName. A null or
      // unknown name falls back to a plain 12dp color dot.
      val icon = iconName?.let { CategoryIcons.byName[it] }
      if (icon != null) {
        CategoryIconBadge(iconName = iconName, size = 26.dp, tint = color)
      } else {
        Box(Modifier.size(12.dp).clip(CircleShape).background(color))
      }
      Spacer(Modifier.size(JezdanSpacing.sm))
      Text(label, style = MaterialTheme.typography.bodyMedium)
      Spacer(Modifier.size(JezdanSpacing.xs))
      Text(
        "$percent%",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
      )
    }
    Text(amount, style = LocalJezdanAmountStyles.current.row)
  }
}

/**
 * Per-category colors. Categories with a [CategoryRow.colorArgb] use it with alpha forced
 * opaque; the rest cycle through [CATEGORY_PALETTE], darkened in the light theme and shifted
 * toward white or black each time the palette wraps.
 */
fun categoryColors(
  slices: List<CategoryRow>,
  isDark: Boolean,
): List<Color> =
  slices.mapIndexed { index, slice ->
    val argb = slice.colorArgb
    if (argb != null) {
      // Forces full alpha by setting the top byte: an argb of 0x0012AB34 becomes 0xFF12AB34. The
      // RGB bits are kept as they are.
      Color(0xFF000000.toInt() or argb)
    } else {
      // The index counts every slice, including those with their own color, so palette choice
      // depends on position in the list, not on how many slices lack a color.
      val base = CATEGORY_PALETTE[index % CATEGORY_PALETTE.size]
      // In the light theme each palette color is first darkened 28% toward black.
      val start = if (isDark) base else lerp(base, Color.Black, 0.28f)
      // The number of times the palette has wrapped. With 10 entries, index 12 gives 1 and index
      // 25 gives 2.
      val overflow = index / CATEGORY_PALETTE.size
      if (overflow == 0) {
        start
      } else {
        // Odd wraps push away from the background, toward white in dark and black in light. Even
        // wraps push the other way, so neighbouring wraps differ.
        val shift = if (overflow % 2 == 1) {
          if (isDark) Color.White else Color.Black
        } else {
          if (isDark) Color.Black else Color.White
        }
        // Integer division runs first: wraps 1 and 2 give 0.12, wraps 3 and 4 give 0.24, and wrap
        // 5 and beyond cap at 0.36. For example, in the light theme index 12 is palette[2],
        // darkened 28%, then moved 12% toward black.
        val amount = ((overflow + 1) / 2 * 0.12f).coerceAtMost(0.36f)
        lerp(start, shift, amount)
      }
    }
  }

/**
 * Fallback palette for categories without a [CategoryRow.colorArgb].
 */
private val CATEGORY_PALETTE = listOf(
  Color(0xFF7C89CF),
  Color(0xFF97C98B),
  Color(0xFFD97C93),
  Color(0xFFE0A32E),
  Color(0xFF3FC0C4),
  Color(0xFF9D85C4),
  Color(0xFFC98B5F),
  Color(0xFF8FA3AD),
  Color(0xFFB5C97A),
  Color(0xFFCF7C5A),
)
