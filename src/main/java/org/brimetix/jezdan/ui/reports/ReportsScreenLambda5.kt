/*
 * Bundles three unrelated callbacks behind one Function1, chosen by the integer tag that each
 * public constructor passes: building the reports list, painting an image over drawn content, or
 * creating a bottom sheet state. The values a constructor receives are stored untyped in action,
 * primary and secondary, and each branch casts them back to that constructor's types, so a tag and
 * its fields must come from the same constructor. invoke casts its argument the same way, so the
 * caller must pass the LazyListScope, ContentDrawScope or SheetValue that matches the tag.
 */
package org.brimetix.jezdan.ui.reports

import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.common.WalletChips
import org.brimetix.jezdan.ui.home.HomeScreenKtLambda15
import org.brimetix.jezdan.ui.theme.JezdanSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ReportsScreenLambda5 private constructor(
    private val classId: Int,
    private val action: Any,
    private val primary: Any,
    private val secondary: Any,
    private val flag: Boolean,
) : kotlin.jvm.functions.Function1<Any, Any> {

    /**
     * Tag 0 builds the list content: model receives wallet and order choices, state supplies the
     * current ReportsUiState, and flag is handed on to every section item.
     */
    constructor(
        action: () -> Unit,
        model: ReportsViewModel,
        state: MutableState<ReportsUiState>,
        flag: Boolean,
    ) : this(0, action, model, state, flag)

    /**
     * Tag 1 is an overlay painter: action decides on each draw whether the image shows, and flag
     * mirrors it horizontally.
     */
    constructor(
        action: () -> Boolean,
        flag: Boolean,
        image: ImageBitmap,
        tint: ColorFilter,
    ) : this(1, action, image, tint, flag)

    /**
     * Tag 2 is a sheet state factory, and flag becomes skipPartiallyExpanded.
     */
    constructor(
        flag: Boolean,
        positionalThreshold: () -> Float,
        velocityThreshold: () -> Float,
        confirmValueChange: (SheetValue) -> Boolean,
    ) : this(2, positionalThreshold, velocityThreshold, confirmValueChange, flag)

    /**
     * Any tag other than 0 or 1 takes the sheet branch.
     */
    override fun invoke(input: Any): Any = when (classId) {
        0 -> content((input as LazyListScope))
        1 -> draw((input as ContentDrawScope))
        else -> createSheetState((input as SheetValue))
    }

    // Items: header, period filter, wallet filter (only with several wallets), order toggle, sections, footer.
    private fun content(scope: LazyListScope): Unit {
        val model = primary as ReportsViewModel
        val state = secondary as State<ReportsUiState>
        scope.item(
            content = composableLambdaInstance(
                -1396008164,
                true,
                `ClickableKt$$ExternalSyntheticLambda0`(3, action),
            ) as @Composable LazyItemScope.() -> Unit,
        )
        scope.item {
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
                        val selected = state.value.period == period
                        // Keyed on model and period, so each chip keeps the same click handler
                        // across recompositions and gets a new one only when either of them
                        // changes.
                        val onClick = remember(model, period) {
                            HomeScreenKtLambda15(3, model, period)
                        }
                        FilterChip(
                            selected = selected,
                            onClick = onClick as () -> Unit,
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
        // With one wallet or none, the wallet filter row is left out entirely.
        if (state.value.walletChips.size > 1) {
            scope.item {
                WalletChips(
                    state.value.walletChips,
                    state.value.selectedWalletId,
                    remember(model) {
                        // Remembering the bound reference per model stops WalletChips from
                        // receiving a new function object on every recomposition.
                        model::selectWallet
                    },
                )
            }
        }
        // The two chips are exclusive views of byAmount, so exactly one shows as selected. Each
        // click sets the flag explicitly instead of toggling it, so tapping the already selected
        // chip leaves it unchanged.
        scope.item {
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
                        selected = state.value.byAmount.not(),
                        onClick = remember(model) {
                            { model.setByAmount(false) }
                        },
                        label = ReportsViewModelKt.defaultOrderLabel,
                    )
                    FilterChip(
                        selected = state.value.byAmount,
                        onClick = remember(model) {
                            { model.setByAmount(true) }
                        },
                        label = ReportsViewModelKt.byAmountLabel,
                    )
                },
            )
        }
        // When there are no sections, an empty-state item takes their place, and the header,
        // filters and footer still render.
        if (state.value.sections.isEmpty()) {
            scope.item(content = ReportsViewModelKt.emptySectionsItem)
        }
        // The list gets one item per section, in list order. Each item gets the same flag and the
        // state holder itself rather than a copied value.
        state.value.sections.forEach { section ->
            scope.item(
                content = composableLambdaInstance(
                    1071488546,
                    true,
                    ReportsScreenLambda13(section, flag, state, 0),
                ) as @Composable LazyItemScope.() -> Unit,
            )
        }
        // The footer is always the last item, after the sections or the empty-state item.
        scope.item(content = ReportsViewModelKt.footerItem)
    }

    private fun draw(scope: ContentDrawScope): Unit {
        val rtlMirror = flag
        val painter = primary as ImageBitmap
        val tint = secondary as ColorFilter
        // The underlying content is drawn first so that the image lands on top of it. When action
        // returns false, only that content appears.
        scope.drawContent()
        if ((action as kotlin.jvm.functions.Function0<Boolean>).invoke().not()) {
            return
        }
        // The image is drawn from the top-left corner and flipped about the area's centre, so a
        // smaller image ends up against the right edge instead.
        if (rtlMirror) {
            scope.withTransform(
                transformBlock = {
                    this.scale(scaleX = -1.0f, scaleY = 1.0f, pivot = scope.center)
                },
                drawBlock = {
                    this.drawImage(
                        image = painter,
                        colorFilter = tint,
                    )
                },
            )
        } else {
            scope.drawImage(
                image = painter,
                colorFilter = tint,
            )
        }
    }

    /**
     * Each call builds a fresh SheetState that starts at the given value, using the thresholds and
     * confirm callback passed to the tag 2 constructor.
     */
    private fun createSheetState(value: SheetValue): SheetState = SheetState(
        skipPartiallyExpanded = flag,
        positionalThreshold = action as () -> Float,
        velocityThreshold = primary as () -> Float,
        initialValue = value,
        confirmValueChange = secondary as (SheetValue) -> Boolean,
    )
}
