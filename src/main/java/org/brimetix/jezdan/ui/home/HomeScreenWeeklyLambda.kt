/*
 * Supplies two composable bodies for the weekly spending summary, chosen by classId, both built
 * from the same WeekReport, HomeUiState and click callback. Case 0 fills a column scope. It emits
 * a padded column node holding a title, a spent label, the spent amount, an optional top-category
 * line and a row with a text button wired to onClick. The fallback case is a lazy list item that
 * hands the same three values to WeeklyCard. Both cases may skip according to the packed flags in
 * obj3. Case 0 must open and close its layout nodes in strict nesting order.
 */
package org.brimetix.jezdan.ui.home

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.unit.DensityKt
import org.brimetix.jezdan.MainActivityHelpers
import org.brimetix.jezdan.R
import org.brimetix.jezdan.startup.WeekReport
import org.brimetix.jezdan.ui.common.DatesKt
import org.brimetix.jezdan.ui.theme.JezdanAmountStyles
import org.brimetix.jezdan.ui.theme.JezdanSectionColors
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.ThemeKt

/**
 * Both cases read the same three typed fields, and only the scope type cast from obj differs
 * between them.
 */
class HomeScreenWeeklyLambda(
    val report: WeekReport,
    val state: HomeUiState,
    val onClick: Function0<*>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        obj: Any?,
        obj2: Any?,
        obj3: Any?,
    ): Any? =
        when (classId) {
            0 -> {
                obj as ColumnScopeInstance
                val composer = obj2 as ComposerImpl
                val num = obj3 as Int
                // Bit 0 forces execution; otherwise skip when the inputs are unchanged.
                if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
                    // All spacing comes from JezdanSpacing: lg pads the column, md goes to the
                    // spent label, sm separates the category line and the row items, and xs sits
                    // above the button row.
                    val lg = JezdanSpacing.lg
                    val companion = Modifier.Companion
                    val modifier = SpacerKt.padding_3ABfNKs(companion, lg)
                    // Children stack from the top and align to the start edge.
                    val columnMeasurePolicy =
                        ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, the composition-local scope and the materialized modifier are
                    // gathered before the node is started, then applied to it right after, in the
                    // order below.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // A layout node is created only while inserting; on recomposition the existing
                    // node is reused, and only the setters below update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // set_impl writes to the node only when inserting or when the value differs,
                    // while init_impl writes the key hash only when the node is first created.
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, currentCompositionLocalScope, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // The title uses labelMedium and the accent color from
                    // LocalJezdanSectionColors rather than the Material color scheme.
                    val result = DensityKt.stringResource(R.string.weekly__title, composer)
                    val typographyLocal = TypographyKt.LocalTypography
                    val textStyle = (composer.consume(typographyLocal) as Typography).labelMedium
                    TextKt.Text_Nvy7gAk(
                        result,
                        null,
                        (composer.consume(ThemeKt.LocalJezdanSectionColors) as JezdanSectionColors).accent,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    val result2 = MainActivityHelpers.spacedStringResource(
                        companion,
                        JezdanSpacing.md,
                        composer,
                        R.string.weekly__spent_label,
                        composer,
                    )
                    val textStyle2 = (composer.consume(typographyLocal) as Typography).labelSmall
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    TextKt.Text_Nvy7gAk(
                        result2,
                        null,
                        (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle2,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // The amount is given in minor units with the report's currency and the hero
                    // amount style, while numeralStyle and blurAmounts from state.settings govern
                    // how it is shown.
                    val amountMinor = report.spentMinor
                    val currency = report.currency
                    val hero = (composer.consume(ThemeKt.LocalJezdanAmountStyles) as JezdanAmountStyles).hero
                    val settings = state.settings
                    DatesKt.AmountText_AAXhOkM(
                        amountMinor,
                        currency,
                        null,
                        null,
                        hero,
                        settings.numeralStyle,
                        settings.blurAmounts,
                        null,
                        composer,
                        0,
                        140,
                    )
                    // Separate group keys for the null and non-null cases mean the branch is
                    // replaced, not reused, when topCategory appears or disappears. The null
                    // branch still opens and closes an empty group so that nesting stays balanced.
                    val topCategory = report.topCategory
                    if (topCategory == null) {
                        composer.startReplaceGroup(473990035)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(473990036)
                        SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, JezdanSpacing.sm))
                        // The category is the single format argument of weekly__top_category.
                        val result3 = DensityKt.stringResource(
                            R.string.weekly__top_category,
                            arrayOf<Any>(topCategory),
                            composer,
                        )
                        val textStyle3 = (composer.consume(typographyLocal) as Typography).bodyMedium
                        TextKt.Text_Nvy7gAk(
                            result3,
                            null,
                            (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            textStyle3,
                            composer,
                            0,
                            0,
                            131066,
                        )
                        composer.end(false)
                    }
                    // Full width, with only the top padding set, to xs; start, end and bottom keep
                    // their defaults.
                    val modifier3 = SpacerKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f),
                        0.0f,
                        JezdanSpacing.xs,
                        0.0f,
                        0.0f,
                        13,
                    )
                    val sm = JezdanSpacing.sm
                    // Row children are separated by sm and aligned to the top.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(sm, true, `SaversKt$$ExternalSyntheticLambda0`(2)),
                        Alignment.Top,
                        composer,
                        0,
                    )
                    val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, modifier3)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope2, setCompositionLocals)
                    // Receives the same key hash, hash setter and deactivation assertion that the
                    // column passed to init_impl and reconcile_impl, this time for the row node.
                    `IntIntPair$$ExternalSyntheticOutline0`.m(
                        compositeKeyHash2,
                        composer,
                        setCompositeKeyHash,
                        composer,
                        applyOnDeactivated,
                    )
                    Updater.set_impl(composer, materializeModifier2, setModifier)
                    // The button's action is onClick, and its content is the shared HomeScreenKt
                    // lambda.
                    CardKt.TextButton(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        HomeScreenKt.`_lambda$_1179831869`,
                        composer,
                        805306368,
                        510,
                    )
                    // The first end closes the row node and the second closes the column node;
                    // dropping or reordering either call would leave the node tree unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping keeps the column and all its children as they were after the
                    // previous composition.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Handles any classId other than 0. The item scope is only type-checked, and
                // WeeklyCard receives the report, the state and the callback with zero flags.
                obj as LazyItemScopeImpl
                val composer = obj2 as ComposerImpl
                val num = obj3 as Int
                if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
                    HomeScreenKt.WeeklyCard(report, state, onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
