/*
 * Builds and runs one of four Compose bodies from a single Function3 object, picking the body by
 * classId and reading its inputs from the untyped first and third fields plus flag. invoke casts
 * those fields to the types the chosen branch needs, defines that branch's body as a composable
 * lambda, then calls it with the receiver, Composer and change flags it was handed, so it only
 * works inside a composition with arguments of the matching types. Branches 0 and the fallback
 * draw a spending card with a donut and a per-category legend, and branch 2 draws a currency row
 * with a role label. Branch 1 instead returns a scroll modifier for a text field.
 */
package org.brimetix.jezdan.ui.reports

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import org.brimetix.jezdan.ui.theme.LocalJezdanSectionColors
import org.brimetix.jezdan.ui.theme.jezdanCard
import org.brimetix.jezdan.ui.wallets.WalletDetailUiState

/** Composable bodies of several screens, selected by [classId]. */
class ReportsScreenLambda(
    private val first: Any?, private val flag: Boolean, private val third: Any?, private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Packs the wallet-detail inputs into the primary slots: state goes to first, currency to
     * third, and classId 3 lands in the else branch of invoke, which expects exactly that pairing.
     */
    constructor(flag: Boolean, state: MutableState<WalletDetailUiState>, currency: CurrencyInfo) :
        this(state, flag, currency, 3)

    /**
     * Nothing is checked at construction: each branch casts first, third and all three arguments
     * directly, so a classId that does not match the stored objects fails with an exception only
     * when invoked, and the generic State casts are not checked at runtime at all.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val unit = Unit
        // Any classId outside 0 to 2, including the constructor's 3, selects the else branch;
        // every branch except 1 returns Unit.
        when (classId) {
            0 -> {
                // Here first holds the report section and third the screen state; state.value is
                // read inside the body, so a numeralStyle change recomposes this item.
                val section = first as ReportSection
                val state = third as State<ReportsUiState>
                // The receiver is a LazyItemScope, so this card is drawn as one item of a lazy
                // list.
                val content: @Composable LazyItemScope.() -> Unit = {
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
                        // Colors come from the same list the legend walks, so colors[i] pairs each
                        // slice with its color; the list must have at least slices.size entries.
                        val colors = categoryColors(slices, dark = flag)
                        // The donut needs both rows and a positive expense total: a section with
                        // rows but totalExpense 0 skips the donut and its spacer yet still shows
                        // totals and legend.
                        if (slices.isNotEmpty() && section.totalExpense > 0) {
                            // Only the shares are passed as slices; the center text repeats the
                            // formatted expense total.
                            SpendDonut(
                                slices = slices.map { it.share },
                                colors = colors,
                                centerPrimary = formatMinor(section.totalExpense, section.currency, state.value.numeralStyle),
                                centerSecondary = stringResource(R.string.home__spent),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                            )
                            // Kept inside the if so no gap is left when the donut is skipped.
                            Spacer(Modifier.height(JezdanSpacing.md))
                        }

                        // Spent and earned totals.
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // SpaceBetween puts spent at the start edge and earned at the end edge
                            // of the row.
                            Column {
                                Text(
                                    stringResource(R.string.home__spent),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                                Text(
                                    formatMinor(section.totalExpense, section.currency, state.value.numeralStyle),
                                    style = LocalJezdanAmountStyles.current.row,
                                )
                            }
                            Column(horizontalAlignment = Alignment.End) {
                                Text(
                                    stringResource(R.string.home__earned),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                                // Income takes the theme's income color while the spent amount
                                // above keeps the default text color.
                                Text(
                                    formatMinor(section.totalIncome, section.currency, state.value.numeralStyle),
                                    style = LocalJezdanAmountStyles.current.row,
                                    color = LocalJezdanMoneyColors.current.income,
                                )
                            }
                        }

                        // With no rows the divider and legend are omitted, leaving only the
                        // header, totals and any donut.
                        if (slices.isNotEmpty()) {
                            Spacer(Modifier.height(JezdanSpacing.sm))
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                            Spacer(Modifier.height(JezdanSpacing.xs))
                            // percent truncates, e.g. share 0.456 gives 45.6 and then 45, so
                            // listed percents can sum below 100.
                            slices.forEachIndexed { i, slice ->
                                LegendRow(
                                    color = colors[i],
                                    icon = slice.icon,
                                    label = slice.label,
                                    amount = formatMinor(slice.amountMinor, section.currency, state.value.numeralStyle),
                                    percent = (slice.share * 100).toInt(),
                                )
                            }
                        }
                    }
                }
                // Runs the composable body with the caller's composer and change flags.
                (content as (LazyItemScope, Composer, Int) -> Unit)(
                    receiver as LazyItemScope, composerArg as Composer, flagsArg as Int,
                )
                return unit
            }

            // Returns a Modifier instead of drawing; first is the text field's scroller position
            // and third an optional interaction source.
            1 -> {
                val scrollerPosition = first as TextFieldScrollerPosition
                // Scrolling is enabled only when flag is true and maximum is not 0f, so text that
                // fits ignores drags; direction is reversed for vertical scrolling and for
                // horizontal left-to-right, not for horizontal right-to-left.
                val interactionSource = third as MutableInteractionSource?
                val factory: @Composable Modifier.() -> Modifier = {
                    // Not reversed only for horizontal scrolling in a right-to-left layout.
                    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
                    val isReverseDirection = scrollerPosition.orientation == Orientation.Vertical || !isRtl

                    val consumeDelta = remember(scrollerPosition) {
                        { delta: Float ->
                            val newOffset = (scrollerPosition.offset + delta).coerceIn(0f, scrollerPosition.maximum)
                            // Clamped to 0..maximum first, e.g. offset 40, maximum 100, delta 80
                            // gives newOffset 100 and consumed 60; delta -50 gives 0 and consumed
                            // -40.
                            val consumed = newOffset - scrollerPosition.offset
                            // Written back before returning so the next delta starts from the
                            // clamped offset.
                            scrollerPosition.offset = newOffset
                            // Returning the clamped amount rather than delta reports only what was
                            // used, which is 0 at either bound.
                            consumed
                        }
                    }
                    val currentConsumeScrollOffset = rememberUpdatedState(consumeDelta)

                    val state = remember { ScrollableState { delta -> currentConsumeScrollOffset.value(delta) } }

                    val scrollableState = remember(state, scrollerPosition) {
                        // The inner ScrollableState is remembered once and reaches consumeDelta
                        // through rememberUpdatedState, so it always calls the latest lambda; this
                        // wrapper delegates scrolling to it and only overrides the two bound
                        // checks.
                        object : ScrollableState by state {
                            /**
                             * True while offset is below maximum; offset 100 with maximum 100
                             * reports false.
                             */
                            override val canScrollForward: Boolean
                                get() = scrollerPosition.offset < scrollerPosition.maximum
                            /**
                             * False exactly at 0f, the lower clamp bound, and true for any
                             * positive offset.
                             */
                            override val canScrollBackward: Boolean
                                get() = scrollerPosition.offset > 0f
                        }
                    }
                    Modifier.scrollable(
                        state = scrollableState,
                        orientation = scrollerPosition.orientation,
                        enabled = flag && scrollerPosition.maximum != 0f,
                        reverseDirection = isReverseDirection,
                        interactionSource = interactionSource,
                    )
                }
                // Runs the modifier factory with the caller's composer and change flags.
                return (factory as (Modifier, Composer, Int) -> Modifier)(
                    receiver as Modifier, composerArg as Composer, flagsArg as Int,
                )
            }

            2 -> {
                // first is a currency code and third a label shown verbatim, with no resource
                // lookup.
                val currencyCode = first as String
                val roleLabelRaw = third as String
                // The receiver is a ColumnScope, so the row is placed inside the caller's column.
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        modifier = Modifier.padding(JezdanSpacing.md),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Only these five exact, case-sensitive codes get a localized name; any
                        // other code, such as a lowercase one, is shown as given.
                        val currency =
                            when (currencyCode) {
                                "SYP" -> stringResource(R.string.onboarding__currency_syp)
                                "USD" -> stringResource(R.string.onboarding__currency_usd)
                                "EUR" -> stringResource(R.string.onboarding__currency_eur)
                                "SAR" -> stringResource(R.string.onboarding__currency_sar)
                                "TRY" -> stringResource(R.string.onboarding__currency_try)
                                else -> currencyCode
                            }
                        // weight(1f) lets the name take the leftover width, pushing the label to
                        // the end of the row.
                        Text(currency, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        val style = LocalJezdanAmountStyles.current.row
                        // flag picks the primary color, otherwise onSurfaceVariant; the amount row
                        // style applies either way.
                        Text(roleLabelRaw, color = if (flag) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }, style = style)
                    }
                }
                // Runs the composable body with the caller's composer and change flags.
                (content as (ColumnScope, Composer, Int) -> Unit)(
                    receiver as ColumnScope, composerArg as Composer, flagsArg as Int,
                )
                return unit
            }

            else -> {
                // The state is typed as MutableState but only read here.
                val state = first as MutableState<WalletDetailUiState>
                val currency = third as CurrencyInfo
                // Unlike branch 0, this card has no currency badge or spent and earned totals, and
                // its color list is computed from the rows before the column is laid out.
                val content: @Composable LazyItemScope.() -> Unit = {
                    val rows = state.value.categoryRows
                    val colors = categoryColors(rows, dark = flag)
                    Column(
                        modifier = Modifier.fillMaxWidth().jezdanCard().padding(JezdanSpacing.lg),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            stringResource(R.string.reports__where),
                            style = MaterialTheme.typography.labelMedium,
                            color = LocalJezdanSectionColors.current.accent,
                        )
                        Spacer(modifier = Modifier.height(JezdanSpacing.md))
                        // Reads the same categoryRows as rows above, so slice indices match the
                        // color indices.
                        val slices = state.value.categoryRows
                        // Drawn unconditionally, even with no rows or a zero categoryTotal, unlike
                        // the guarded donut in branch 0.
                        SpendDonut(
                            slices = slices.map { it.share },
                            colors = colors,
                            centerPrimary = formatMinor(
                                state.value.categoryTotal,
                                currency,
                                state.value.numeralStyle,
                            ),
                            centerSecondary = stringResource(R.string.home__spent),
                            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                        )
                        // Spacer, divider and legend are also unconditional, so an empty row list
                        // still shows the divider.
                        Spacer(modifier = Modifier.height(JezdanSpacing.md))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        Spacer(modifier = Modifier.height(JezdanSpacing.xs))
                        // Each row uses colors[index] from the list built at the top and the same
                        // truncating percent, e.g. share 0.999 gives 99.
                        state.value.categoryRows
                            .forEachIndexed { index, slice ->
                                LegendRow(
                                    color = colors[index],
                                    icon = slice.icon,
                                    label = slice.label,
                                    amount = formatMinor(
                                        slice.amountMinor,
                                        currency,
                                        state.value.numeralStyle,
                                    ),
                                    percent = (slice.share * 100).toInt(),
                                )
                            }
                    }
                }
                // Runs the composable body with the caller's composer and change flags.
                (content as (LazyItemScope, Composer, Int) -> Unit)(
                    receiver as LazyItemScope, composerArg as Composer, flagsArg as Int,
                )
                // The body draws through the composer, so only Unit is returned.
                return unit
            }
        }
    }
}
