/*
 * Renders one of many small Compose content blocks, chosen by an integer id fixed at construction:
 * spacers, localized labels, empty-state texts, a privacy notice row, a card and a settings
 * section. A layout calls each instance as a three-argument function with its receiver scope, the
 * composer and a changed-flags int. Each branch casts these arguments, asks the composer whether
 * it must run, and then either emits UI or skips its group. The branches share no state except the
 * lock icon cached in IronKt._lock and the theme values read from the composer's composition
 * locals.
 */
package org.brimetix.jezdan.ui.home

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.icons.outlined.IronKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DensityKt

import java.util.ArrayList

import kotlin.jvm.functions.Function3
import kotlin.math.MathKt

import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.rates.RatesScreenKt
import org.brimetix.jezdan.ui.settings.SettingsScreenKt
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/** Shared composable lambda bodies; [id] selects which one is rendered. */
class HomeScreenLambda(
    val id: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The layout that owns this lambda calls it with scope, composer and changed mask, in that
     * order. Every branch casts p1 to the scope type it expects, p2 to ComposerImpl and p3 to Int.
     * A wrong argument type therefore throws before anything is emitted, and so does a null p3.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // Ids 0 through 28 each have their own branch. Any other value, negatives included, falls
        // to the last branch and renders the appearance settings section, so an unknown id shows
        // that section rather than failing.
        when (id) {
            // Id 0 adds a vertical gap of JezdanSpacing.sm inside a lazy list item.
            0 -> {
                // The cast only checks the receiver's type; the branch never uses p1 after it.
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // Every branch uses this skip test. The first argument is the lowest flag bit, and
                // the second is false only when the bits masked by 0x11 equal exactly 0x10. For
                // changed = 0x10 the arguments are (0, false), for 0x11 they are (1, true), and
                // for 0x12 the mask gives 0x10 again, so they are (0, false).
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, JezdanSpacing.sm))
                } else {
                    // Moves the composer past this group's recorded content, so the output from
                    // the last run stays unchanged. Every else branch below does the same.
                    composer.skipToGroupEnd()
                }
            }

            // Id 1 adds a fixed spacer 80 units tall; ids 15, 19, 27 and 28 emit the same spacer.
            1 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    // The height is a literal rather than a JezdanSpacing token, so changing the
                    // spacing scale does not move it.
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 80.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Ids 2 through 8 receive a RowScope, so they are content for a Row-based composable.
            // Each shows one localized label, and id 6 also puts an icon in front of its label.
            2 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    // Only the resolved string is specific to this call. The style argument is
                    // null here, unlike the empty-state texts further down, which pass an explicit
                    // Typography style.
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.weekly__dismiss, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 3 differs from id 2 only in its string resource, R.string.common__later.
            3 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__later, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 4 shows the R.string.backup__pick_folder label.
            4 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.backup__pick_folder, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Ids 5 and 7 render identical content from R.string.home__see_all, so a change to one
            // does not affect the other.
            5 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.home__see_all, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 6 emits an icon, a small horizontal gap and a label, in that order, inside the
            // enclosing row.
            6 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    // The icon comes from MathKt.getAdd() and has a null content description, so
                    // accessibility services announce only the label that follows it.
                    IconKt.Icon_ww6aTOc_2(MathKt.getAdd(), null, null, 0L, composer, 48, 12)
                    // This spacer sets only a width, so inside the row it separates the icon from
                    // the label by JezdanSpacing.sm.
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(JezdanSpacing.sm))
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.home__add_transaction, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 7 produces the same output as id 5.
            7 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.home__see_all, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 8 shows the R.string.onboarding__skip label.
            8 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.onboarding__skip, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 9 builds a privacy notice directly on the composer instead of calling Row and
            // Column. It receives a ColumnScopeInstance but ignores it, like the other branches
            // ignore their scopes.
            9 -> {
                p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    // Privacy notice: a row with a lock icon beside a title/body column.
                    val rowModifier = SpacerKt.padding_3ABfNKs(Modifier, JezdanSpacing.md)
                    // Children are placed from the start and centered vertically, so the icon
                    // lines up with the middle of the text column beside it.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    // The key hash and composition locals are captured before the node opens, so
                    // they describe this row's position in the composition.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    // Resolves the padding modifier against the composer before it is attached to
                    // the node below.
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the row's node group, which stays open until the second
                    // composer.end(true) at the bottom. Everything emitted in between becomes a
                    // child of this row.
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the shared
                    // constructor; on recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // set_impl writes a value into the node only when it differs from the value
                    // stored on the last pass.
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, rowKeyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // Runs the deactivated-node assertion against the node on each composition of
                    // this group.
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    // The modifier is attached last, after the measure policy, locals and key hash
                    // are in place.
                    Updater.set_impl(composer, rowMaterialized, setModifier)

                    // The lock vector is built at most once. The first composition that finds
                    // IronKt._lock null builds the vector and stores it, and later compositions
                    // reuse the stored instance.
                    var lockIcon = IronKt._lock
                    if (lockIcon == null) {
                        // Builds a vector with a 24 by 24 viewport and 24 units of default width
                        // and height, named "Outlined.Lock".
                        val builder = ImageVector.Builder(
                            "Outlined.Lock", 24.0f, 24.0f, 24.0f,
                            24.0f, 0L, 0, false, 96,
                        )
                        // The black fill only defines the path's shape. The Icon call below draws
                        // it with the theme's primary color as its tint.
                        val fill = SolidColor(Color.Black)
                        val path = DrawResult(27)
                        // Four subpaths follow, each starting with moveTo. The outer outline comes
                        // first, and the later closed subpaths lie inside it.
                        path.moveTo(18.0f, 8.0f)
                        path.horizontalLineToRelative(-1.0f)
                        path.lineTo(17.0f, 6.0f)
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(6.0f, 8.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(10.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(20.0f, 10.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(9.0f, 6.0f)
                        path.curveToRelative(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f)
                        path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                        path.verticalLineToRelative(2.0f)
                        // This call receives the path and two coordinate pairs; the moveTo after
                        // it starts a new subpath.
                        `IntIntPair$$ExternalSyntheticOutline0`.`m$4`(path, 9.0f, 8.0f, 9.0f, 6.0f)
                        path.moveTo(18.0f, 20.0f)
                        path.lineTo(6.0f, 20.0f)
                        path.lineTo(6.0f, 10.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.verticalLineToRelative(10.0f)
                        path.close()
                        path.moveTo(12.0f, 17.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        // The command list is read from path.block and cast to ArrayList, and that
                        // cast throws if the object is not an ArrayList.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.block as ArrayList<*>, fill)
                        // The vector is stored before it is drawn, so any later recomposition of
                        // an id-9 instance takes the cached path.
                        lockIcon = builder.build()
                        IronKt._lock = lockIcon
                    }
                    // This same color-scheme local is read again further down to color the body
                    // text.
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    // No modifier is passed, so the icon keeps Icon's default size.
                    IconKt.Icon_ww6aTOc_2(
                        lockIcon, null, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, composer, 48,
                        4,
                    )
                    // Adds a gap of JezdanSpacing.sm between the icon and the text column.
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(JezdanSpacing.sm))

                    // The column stacks the title above the body, aligned to the start, and sits
                    // inside the row node that is still open.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    // The column gets a plain Modifier with no padding of its own, so its inset
                    // comes from the row's padding.
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, Modifier)
                    // Opens a second node group, which the first of the two end calls closes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setter objects read for the row are reused here, because they are the
                    // same for every layout node.
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    // Receives the column's key hash, the key-hash setter and the deactivated-node
                    // assertion, the same kinds of values the row passed to init_impl and
                    // reconcile_impl.
                    `IntIntPair$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // The title is drawn in titleSmall from the current typography.
                    val title = DensityKt.stringResource(R.string.onboarding__privacy_title, composer)
                    val typographyLocal = TypographyKt.LocalTypography
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as Typography).titleSmall, composer, 0, 0, 131070,
                    )
                    // The body is drawn in bodySmall and colored onSurfaceVariant, while the title
                    // keeps the default color.
                    val body = DensityKt.stringResource(R.string.onboarding__privacy_body, composer)
                    val bodySmall = (composer.consume(typographyLocal) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(
                        body, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, 0L, 0L,
                        null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066,
                    )
                    // Closes the column node, and the next call closes the row. Dropping or
                    // reordering these two calls leaves the composer's node groups unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 10 shows one line of text from R.string.rates__never_guess in bodyMedium, colored
            // onSurfaceVariant.
            10 -> {
                p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    val text = DensityKt.stringResource(R.string.rates__never_guess, composer)
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    val onSurfaceVariant = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    // Padding of JezdanSpacing.md applies on all four sides of the text.
                    TextKt.Text_Nvy7gAk(
                        text, SpacerKt.padding_3ABfNKs(Modifier, JezdanSpacing.md), onSurfaceVariant,
                        0L, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131064,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 11 shows a full-width Card colored with the scheme's surfaceContainer. Its
            // content is the lambda stored in RatesScreenKt.`lambda$225507022`.
            11 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    CardKt.Card(
                        SizeKt.fillMaxWidth(Modifier, 1.0f), null,
                        CardKt.cardColors_ro_MJ88(
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceContainer,
                            composer, 0,
                        ),
                        null, null, RatesScreenKt.`lambda$225507022`, composer, 196614, 26,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 12 shows the R.string.rates__add label.
            12 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.rates__add, composer), null, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 13 shows the empty-state text for rates in bodyMedium and onSurfaceVariant.
            // Unlike id 10, it has no padding.
            13 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    val text = DensityKt.stringResource(R.string.rates__empty, composer)
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text_Nvy7gAk(
                        text, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, 0L,
                        null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 14 shows the R.string.common__delete label.
            14 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__delete, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 15 adds the 80-unit spacer, the same as id 1.
            15 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 80.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Ids 16 and 24 both show R.string.common__save, and ids 17, 21 and 25 show
            // R.string.common__cancel.
            16 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__save, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__cancel, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 18 shows the reports empty-state text, stretched to the full width of the item.
            18 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    val text = DensityKt.stringResource(R.string.reports__empty, composer)
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    val onSurfaceVariant = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    // The padding call passes 0 as the horizontal value and JezdanSpacing.xl as
                    // the vertical value, wrapped around a full-width modifier.
                    TextKt.Text_Nvy7gAk(
                        text,
                        SpacerKt.`padding_VpY3zN4$default`(
                            SizeKt.fillMaxWidth(Modifier, 1.0f), 0.0f,
                            JezdanSpacing.xl, 1,
                        ),
                        onSurfaceVariant, 0L, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        bodyMedium, composer, 0, 0, 130040,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 19 adds the 80-unit spacer again.
            19 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 80.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 20 shows the R.string.rosca__add label.
            20 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.rosca__add, composer), null, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            21 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__cancel, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            22 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        "\${item.account.name} \u00b7 \${item.currency.symbol}", null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 23 shows the R.string.rosca__mark_paid label.
            23 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.rosca__mark_paid, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            24 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__save, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    TextKt.Text_Nvy7gAk(
                        DensityKt.stringResource(R.string.common__cancel, composer), null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Id 26 shows the rosca empty-state text, styled the same way as id 13.
            26 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    val text = DensityKt.stringResource(R.string.rosca__empty, composer)
                    val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                    TextKt.Text_Nvy7gAk(
                        text, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, 0L,
                        null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Ids 27 and 28 both add the 80-unit spacer.
            27 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 80.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            28 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 80.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This fallback branch runs for every id not matched above, and its cast still
                // requires p1 to be a LazyItemScopeImpl.
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x1, changed and 0x11 != 0x10)) {
                    // Section receives the raw resource id R.string.settings__appearance rather
                    // than a resolved string, with 0 as its changed flags.
                    SettingsScreenKt.Section(R.string.settings__appearance, 0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
