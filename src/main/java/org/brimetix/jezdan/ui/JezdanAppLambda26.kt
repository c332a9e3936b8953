/*
 * Acts as one three-argument function object whose behaviour is picked by classId. It holds two
 * captured values in first and second and receives three call arguments in p1, p2 and p3. Most
 * branches are composable bodies: they take a ComposerImpl from p2 and a changed mask from p3,
 * then either emit UI or skip their group. The other branches pick a pager snap offset, set a
 * typeface span, build a press or magnifier Modifier, or add a wealth holding. Composable branches
 * keep values in the composer's remember slots, so the order of their rememberedValue and changed
 * calls must stay the same on every recomposition.
 */
package org.brimetix.jezdan.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.biometric.ErrorUtils
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.`ScaffoldKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.DensityKt
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.MenuHostHelper
import androidx.navigation.NavHostController
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda8`
import androidx.navigation.compose.`NavHostKt$NavHost$28$1`
import androidx.sqlite.db.framework.`FrameworkSQLiteDatabase$$ExternalSyntheticLambda0`
import kotlin.math.abs
import kotlin.math.min
import kotlin.text.`Regex$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.common.DatesKt
import org.brimetix.jezdan.ui.home.HomeScreenKt
import org.brimetix.jezdan.ui.home.HomeScreenLambda15
import org.brimetix.jezdan.ui.home.HomeUiState
import org.brimetix.jezdan.ui.reports.ReportPeriod
import org.brimetix.jezdan.ui.reports.ReportsScreenLambda3
import org.brimetix.jezdan.ui.rosca.RoscaScreenLambda7
import org.brimetix.jezdan.ui.theme.JezdanAmountStyles
import org.brimetix.jezdan.ui.theme.JezdanMoneyColors
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.ThemeKt
import org.brimetix.jezdan.ui.transfer.TransferSheetKt
import org.brimetix.jezdan.ui.transfer.TransferUiState
import org.brimetix.jezdan.ui.transfer.TransferViewModel
import org.brimetix.jezdan.ui.wallets.WalletDetailUiState
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel
import org.brimetix.jezdan.ui.wallets.WalletsScreenKt
import org.brimetix.jezdan.ui.wealth.WealthScreenKt
import org.brimetix.jezdan.ui.wealth.WealthScreenLambda11
import org.brimetix.jezdan.ui.wealth.WealthUiState
import org.brimetix.jezdan.ui.wealth.WealthViewModel

/**
 * The casts of first and second depend on classId, so each id must be built with the pair of
 * values its branch expects; a wrong pairing throws ClassCastException at the first cast of that
 * branch.
 */
class JezdanAppLambda26(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit from the composable and side-effect branches, a Float from the pager branch (id
     * 2) and a Modifier from the press and magnifier branches (ids 3 and 4).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        // Ids 0 to 11 have their own branches; any other id, negative ones included, runs the
        // final add-holding branch.
        when (this.classId) {
            0 -> {
                // Bottom navigation bar items
                val dest = this.first as String?
                val navController = this.second as NavHostController
                // p1 is the RowScope of the navigation bar; first holds the current route and
                // second the controller used by each item's click handler.
                val scope = p1 as RowScope
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // When both bits of 6 are clear, the caller gave no change flag for the scope, so
                // composer.changed(scope) supplies one: 4 if the scope changed, 2 if not. This
                // must run before shouldExecute reads the mask.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                // shouldExecute receives the lowest bit and whether the masked bits differ from
                // 18; when it returns false, nothing is emitted and the group is skipped below.
                if (composer.shouldExecute(changed and 1, changed and 0x13 != 18)) {
                    // Items are emitted in the order of TABS, and each iteration uses its own
                    // remember slots, so that order must stay fixed between passes.
                    for (tab in TABS) {
                        // A null route matches no tab, so the bar then shows no selected item.
                        val selected = dest == tab.route
                        // The non-short-circuit or makes both changed calls run every time, which
                        // keeps the composer's slot reads in step from pass to pass.
                        val invalid = composer.changedInstance(navController) or composer.changed(tab)
                        var onClick: Any? = composer.rememberedValue()
                        // The click handler is rebuilt only on the first composition or when the
                        // controller instance or the tab has changed; otherwise the stored one is
                        // reused.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = `Regex$$ExternalSyntheticLambda0`(26, navController, tab)
                            composer.updateRememberedValue(onClick)
                        }

                        // The icon and label are remembered composable lambdas built from
                        // JezdanAppLambda35 with variants 0 and 1 for the same tab. The scope's
                        // change bits from the mask are passed through to the item.
                        NavigationBarKt.NavigationBarItem(
                            scope,
                            selected,
                            onClick as () -> Unit,
                            Thread_jvmKt.rememberComposableLambda(331688174, JezdanAppLambda35(tab, 0), composer),
                            null,
                            false,
                            Thread_jvmKt.rememberComposableLambda(350879473, JezdanAppLambda35(tab, 1), composer),
                            false,
                            null,
                            composer,
                            changed and 0xe or 0x180c00
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            1 -> {
                // first is the builder that fills the menu scope, and second holds the colors the
                // collected items are drawn with.
                val content = this.first as (ContextMenuScope) -> Unit
                val colors = this.second as ContextMenuColors
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    var remembered: Any? = composer.rememberedValue()
                    // The ContextMenuScope is created once per composition slot and then reused on
                    // later passes.
                    if (remembered === Composer.Empty) {
                        remembered = ContextMenuScope()
                        composer.updateRememberedValue(remembered)
                    }

                    val scope = remembered as ContextMenuScope
                    // Clearing before content runs means that each pass holds only the items added
                    // on that pass. Without it, items would pile up as duplicates on every
                    // recomposition.
                    scope.composables.clear()
                    content.invoke(scope)
                    // Draws whatever content just added to the scope, using the colors held in
                    // second.
                    scope.`Content$foundation`(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            // Picks which of the two snap bounds a fling should settle on. p1 is the fling
            // velocity, p2 the lower bound and p3 the upper bound, and one of those bounds is
            // returned.
            2 -> {
                // Snap target offset for a pager fling
                val pagerState = this.first as DefaultPagerState
                val layoutDirection = this.second as LayoutDirection
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                // For a horizontal pager in a right-to-left layout, the forward sense is flipped
                // so that "forward" follows the reading direction.
                var isForward = ErrorUtils.isScrollingForward(pagerState, velocity)
                if (pagerState.layoutInfo.orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    isForward = !isForward
                }

                val pageSize = pagerState.layoutInfo.pageSize
                // A page size of zero would divide by zero, so the position is taken as 0 in that
                // case.
                val fractionalPosition = if (pageSize == 0) {
                    0.0f
                } else {
                    ErrorUtils.dragGestureDelta(pagerState) / pageSize
                }

                // Keeps only the part past the whole page, with the sign kept because toInt
                // truncates toward zero: 2.3 gives about 0.3 and -1.7 gives about -0.7.
                val fraction = fractionalPosition - fractionalPosition.toInt()
                // Direction 0 means the velocity is slower than the minimum fling velocity
                // converted to pixels, 1 means a fast positive fling and 2 a fast negative one.
                val direction: Int = when {
                    abs(velocity) < pagerState.density.toPx_0680j_4(SnapFlingBehaviorKt.MinFlingVelocityDp) -> 0
                    velocity > 0.0f -> 1
                    else -> 2
                }

                return when (direction) {
                    0 -> {
                        // For a slow fling, an offset past half a page picks the bound behind the
                        // scroll direction (lower when not moving forward). For example, a
                        // fraction of 0.6 while moving forward gives useLower false, so the upper
                        // bound is returned.
                        val useLower = if (abs(fraction) > 0.5f) {
                            !isForward
                        } else if (abs(fractionalPosition) >= abs(
                                min(
                                    pagerState.density.toPx_0680j_4(PagerStateKt.DefaultPositionThreshold),
                                    pagerState.`getPageSize$foundation`() / 2.0f
                                ) / pagerState.`getPageSize$foundation`()
                            )
                        ) {
                            // Reached when the offset is at least the position threshold: the
                            // smaller of DefaultPositionThreshold in pixels and half a page,
                            // divided by the page size. If that threshold were 100 px on a 1000 px
                            // page, the ratio is 0.1, so a position of 0.3 lands here.
                            !isForward
                        } else {
                            // Below both thresholds, the nearer bound wins: with a lower bound of
                            // -40 and an upper bound of 200, |-40| < |200|, so the lower bound is
                            // used.
                            abs(lowerBound) < abs(upperBound)
                        }
                        if (useLower) lowerBound else upperBound
                    }

                    // A fast positive fling always takes the upper bound, whatever the current
                    // offset.
                    1 -> upperBound
                    // A fast negative fling always takes the lower bound.
                    2 -> lowerBound
                    else -> 0.0f
                }
            }

            // Builds a pointer-input Modifier for press handling inside a replace group. The group
            // opened here is closed by end(false) just before the modifier is returned.
            3 -> {
                val onPress = this.first as Function1<*, *>
                val interactionSource = this.second as MutableInteractionSourceImpl
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(-102778667)
                var rememberedScope: Any? = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    // The coroutine scope is created once and belongs to the composition, so it
                    // lives as long as this slot does.
                    rememberedScope = Updater.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }

                val scope = rememberedScope as CoroutineScope
                var rememberedPress: Any? = composer.rememberedValue()
                if (rememberedPress === Composer.Empty) {
                    // Holds the current press interaction; it starts as null, meaning no press is
                    // in progress.
                    rememberedPress = Updater.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(rememberedPress)
                }

                val pressInteraction = rememberedPress as MutableState<*>
                // Wrapping onPress in updated state lets the gesture handler read the latest
                // callback through one stable State object.
                val currentOnPress = Updater.rememberUpdatedState(onPress, composer)
                val sourceChanged = composer.changed(interactionSource)
                var disposeEffect: Any? = composer.rememberedValue()
                // The dispose callback is rebuilt when the interaction source changes. It is given
                // the press state and the source.
                if (sourceChanged || disposeEffect === Composer.Empty) {
                    disposeEffect = `ScaffoldKt$$ExternalSyntheticLambda0`(23, pressInteraction, interactionSource)
                    composer.updateRememberedValue(disposeEffect)
                }

                // Keyed on the interaction source, so the effect is disposed and set up again
                // whenever a different source is passed in.
                Updater.DisposableEffect(interactionSource, disposeEffect as Function1<*, *>, composer)
                // All three changed calls run every time because or does not short-circuit; any
                // one of them being true rebuilds the handler.
                val keysChanged = composer.changedInstance(scope) or composer.changed(interactionSource) or
                    composer.changed(currentOnPress)
                var gestureHandler: Any? = composer.rememberedValue()
                if (keysChanged || gestureHandler === Composer.Empty) {
                    gestureHandler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(
                        scope,
                        pressInteraction,
                        interactionSource,
                        currentOnPress
                    )
                    composer.updateRememberedValue(gestureHandler)
                }

                // pointerInput is keyed on the interaction source, so a new source restarts the
                // pointer handling.
                val modifier = SuspendingPointerInputFilterKt.pointerInput(
                    Modifier,
                    interactionSource,
                    gestureHandler as PointerInputEventHandler
                )
                composer.end(false)
                return modifier
            }

            4 -> {
                val magnifierCenter = this.first as Function0<*>
                val applyMagnifier = this.second as Function1<Any?, Any?>
                val composer = p2 as ComposerImpl
                // Replace group for the magnifier modifier. first supplies the magnifier centre
                // and second turns a position provider into the final Modifier.
                composer.startReplaceGroup(759876635)
                var rememberedTarget: Any? = composer.rememberedValue()
                if (rememberedTarget === Composer.Empty) {
                    // A derived state of the centre, so readers update only when the computed
                    // Offset changes.
                    rememberedTarget = Updater.derivedStateOf(magnifierCenter)
                    composer.updateRememberedValue(rememberedTarget)
                }

                val targetPosition = rememberedTarget as State<*>
                var rememberedAnimatable: Any? = composer.rememberedValue()
                if (rememberedAnimatable === Composer.Empty) {
                    // The Animatable starts at the target's current Offset, so the first frame
                    // shows no jump.
                    rememberedAnimatable = Animatable(
                        Offset((targetPosition.value as Offset).packedValue),
                        SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter,
                        Offset(SelectionMagnifierKt.OffsetDisplacementThreshold),
                        8
                    )
                    composer.updateRememberedValue(rememberedAnimatable)
                }

                val animatable = rememberedAnimatable as Animatable<*, *>
                val animatableChanged = composer.changedInstance(animatable)
                var animateEffect: Any? = composer.rememberedValue()
                if (animatableChanged || animateEffect === Composer.Empty) {
                    // The launched block is given the target state and the animatable; it is
                    // rebuilt only if the animatable instance changes.
                    animateEffect = `NavHostKt$NavHost$28$1`(targetPosition, animatable, null, 15)
                    composer.updateRememberedValue(animateEffect)
                }

                // Keyed on Unit, so the effect starts once while this group stays in the
                // composition and is not restarted on recomposition.
                Updater.LaunchedEffect(composer, unit, animateEffect as Function2<*, *, *>)
                val internalState = animatable.internalState
                val stateChanged = composer.changed(internalState)
                var positionProvider: Any? = composer.rememberedValue()
                if (stateChanged || positionProvider === Composer.Empty) {
                    // The position provider reads the animatable's internal state, and it is
                    // rebuilt whenever that state object changes.
                    positionProvider = `NavHostKt$$ExternalSyntheticLambda8`(internalState, 1)
                    composer.updateRememberedValue(positionProvider)
                }

                // applyMagnifier receives the provider and returns the Modifier that this branch
                // hands back.
                val modifier = applyMagnifier.invoke(positionProvider as Function0<*>) as Modifier
                composer.end(false)
                return modifier
            }

            5 -> {
                // Sets one typeface span on the spannable. p1 is the style, and p2 and p3 are the
                // start and end of the range it covers.
                val spannable = this.first as Spannable
                val resolver = this.second as `FrameworkSQLiteDatabase$$ExternalSyntheticLambda0`
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.fontFamily
                // Unset style fields fall back to defaults before resolving: Normal weight, a
                // style value of 0 and a synthesis value of 65535.
                val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                val fontStyle = spanStyle.fontStyle?.value ?: 0
                val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
                // The paragraph intrinsics held by the resolver supply both the font family
                // resolver and the list of resolved typefaces.
                val intrinsics = resolver.`f$0` as AndroidParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl).resolve_DPcqOEQ(
                    fontFamily,
                    fontWeight,
                    fontStyle,
                    fontSynthesis
                )
                val typeface: Typeface
                if (result !is TypefaceResult.Immutable) {
                    // Keep non-immutable results alive alongside the earlier ones
                    val resolved = MenuHostHelper(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = resolved
                    typeface = resolved.mProviderToLifecycleContainers as Typeface
                } else {
                    // An immutable result already carries a final Typeface, so its value is used
                    // directly and no list is updated.
                    typeface = result.value as Typeface
                }

                // The span covers start to end on the spannable from first; this branch does not
                // check the range.
                spannable.setSpan(TypefaceSpan(0, typeface), start, end, 33)
                return unit
            }

            6 -> {
                val state = this.first as HomeUiState
                val onClick = this.second as Function0<Unit>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Shows the pending card with the count from the home state; the click
                    // callback comes from second.
                    HomeScreenKt.PendingCard(state.pendingCount, onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            7 -> {
                val onEnable = this.first as Function0<Unit>
                val onDismiss = this.second as Function0<Unit>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Passes the enable and dismiss callbacks straight to the backup prompt card.
                    HomeScreenKt.BackupPromptCard(onEnable, onDismiss, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            8 -> {
                // Draws the transfer form as a scrolling column. Fields read the TransferUiState
                // held in second, and edits call methods of the view model held in first.
                val vm = this.first as TransferViewModel
                val uiState = this.second as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // The column scrolls vertically and is padded with the JezdanSpacing values
                    // screen and lg.
                    val columnModifier = SpacerKt.`padding_qDBjuR0$default`(
                        SpacerKt.`padding_VpY3zN4$default`(
                            ImageKt.`scroll$default`(Modifier, ImageKt.rememberScrollState(composer), true),
                            JezdanSpacing.screen,
                            0.0f,
                            2
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        JezdanSpacing.lg,
                        7
                    )
                    // Children are start-aligned and spaced by JezdanSpacing.md.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(JezdanSpacing.md),
                        Alignment.Start,
                        composer,
                        0
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // The layout node is set up in a fixed order: start the reusable node, then
                    // create or reuse it, then set the measure policy, locals, key hash and
                    // modifier. The matching end(true) closes it after the last child.
                    composer.startReusableNode()
                    // inserting is true on the first composition, when a new node must be created;
                    // on later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    // The title uses the titleLarge style of the current typography.
                    val title = DensityKt.stringResource(R.string.transfer__title, composer)
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleLarge,
                        composer, 0, 0, 131070
                    )

                    val fromLabel = DensityKt.stringResource(R.string.transfer__from, composer)
                    val fromAccounts = (uiState.value as TransferUiState).accounts
                    val fromId = (uiState.value as TransferUiState).fromId
                    // Each method reference is remembered and rebuilt only when the view model
                    // instance changes, so callbacks stay stable across recompositions.
                    val selectFromChanged = composer.changedInstance(vm)
                    var selectFrom: Any? = composer.rememberedValue()
                    if (selectFromChanged || selectFrom === Composer.Empty) {
                        selectFrom = vm::selectFrom
                        composer.updateRememberedValue(selectFrom)
                    }
                    // The from row shows the current fromId and passes null as the fourth
                    // argument.
                    TransferSheetKt.WalletRow(fromLabel, fromAccounts, fromId, null, selectFrom as (String) -> Unit, composer, 3072)

                    // Swap button between the two wallet rows
                    val boxModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    // A full-width box that centres the swap button.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, boxMaterialized, setModifier)
                    val swapChanged = composer.changedInstance(vm)
                    var swap: Any? = composer.rememberedValue()
                    if (swapChanged || swap === Composer.Empty) {
                        swap = vm::swap
                        composer.updateRememberedValue(swap)
                    }
                    CardKt.FilledTonalIconButton(swap as () -> Unit, null, false, null, null, composer, 1572864)
                    // end(true) closes the box node, so the to row is added to the column again.
                    composer.end(true)

                    val toLabel = DensityKt.stringResource(R.string.transfer__to, composer)
                    val toAccounts = (uiState.value as TransferUiState).accounts
                    val toId = (uiState.value as TransferUiState).toId
                    // Unlike the from row, the to row receives the current fromId as its fourth
                    // argument.
                    val excludedId = (uiState.value as TransferUiState).fromId
                    val selectToChanged = composer.changedInstance(vm)
                    var selectTo: Any? = composer.rememberedValue()
                    if (selectToChanged || selectTo === Composer.Empty) {
                        selectTo = vm::selectTo
                        composer.updateRememberedValue(selectTo)
                    }
                    TransferSheetKt.WalletRow(toLabel, toAccounts, toId, excludedId, selectTo as (String) -> Unit, composer, 0)

                    val amountText = (uiState.value as TransferUiState).amountText
                    val setAmountChanged = composer.changedInstance(vm)
                    var setAmount: Any? = composer.rememberedValue()
                    if (setAmountChanged || setAmount === Composer.Empty) {
                        setAmount = vm::setAmount
                        composer.updateRememberedValue(setAmount)
                    }
                    val amountModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val heroStyle = (composer.consume(ThemeKt.LocalJezdanAmountStyles) as JezdanAmountStyles).hero
                    // The suffix is a remembered composable lambda built from JezdanAppLambda12
                    // variant 12 over the same state.
                    val amountSuffix = Thread_jvmKt.rememberComposableLambda(
                        1276526348,
                        JezdanAppLambda12(uiState, 12),
                        composer
                    )
                    // The amount field uses the hero amount style from the theme and writes each
                    // edit through setAmount.
                    DatesKt.AmountField_eUPt9tI(
                        amountText, setAmount as (String) -> Unit, amountModifier,
                        TransferSheetKt.amountLabel, amountSuffix, heroStyle, false, false, 6, null, false, 0,
                        composer, 28032, 6, 15200
                    )

                    // Cross-currency transfers add a rate field, a received-amount field and a
                    // note. Each side of the if has its own replace group, so the slots of the two
                    // shapes never mix.
                    if ((uiState.value as TransferUiState).crossCurrency) {
                        composer.startReplaceGroup(1572261780)
                        val rateText = (uiState.value as TransferUiState).rateText
                        val setRateChanged = composer.changedInstance(vm)
                        var setRate: Any? = composer.rememberedValue()
                        if (setRateChanged || setRate === Composer.Empty) {
                            setRate = vm::setRate
                            composer.updateRememberedValue(setRate)
                        }
                        val rateModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                        // The rate field's label is built from JezdanAppLambda12 variant 13.
                        DatesKt.AmountField_eUPt9tI(
                            rateText, setRate as (String) -> Unit, rateModifier,
                            Thread_jvmKt.rememberComposableLambda(1819578128, JezdanAppLambda12(uiState, 13), composer),
                            null, null, false, false, 6, null, false, 14,
                            composer, 3456, 3078, 7152
                        )

                        val receivedText = (uiState.value as TransferUiState).receivedText
                        val setReceivedChanged = composer.changedInstance(vm)
                        var setReceived: Any? = composer.rememberedValue()
                        if (setReceivedChanged || setReceived === Composer.Empty) {
                            setReceived = vm::setReceived
                            composer.updateRememberedValue(setReceived)
                        }
                        val receivedModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                        val receivedSuffix = Thread_jvmKt.rememberComposableLambda(
                            802318458,
                            JezdanAppLambda12(uiState, 14),
                            composer
                        )
                        DatesKt.AmountField_eUPt9tI(
                            receivedText, setReceived as (String) -> Unit, receivedModifier,
                            TransferSheetKt.receivedLabel, receivedSuffix, null, false, false, 0, null, false, 0,
                            composer, 28032, 0, 16352
                        )

                        // The note wording depends on whether the rate was prefilled.
                        val rateNote = DensityKt.stringResource(
                            if ((uiState.value as TransferUiState).ratePrefilled)
                                R.string.transfer__rate_prefilled else R.string.transfer__rate_learned,
                            composer
                        )
                        val labelSmall = (composer.consume(typography) as Typography).labelSmall
                        TextKt.Text_Nvy7gAk(
                            rateNote, null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant,
                            0L, 0L, null, 0L, 0, false, 0, 0, labelSmall, composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1573967555)
                        composer.end(false)
                    }

                    // Balance left in the source wallet; when editing, the transfer's original amount is added back
                    val state = uiState.value as TransferUiState
                    val from = state.from
                    // The amount counts only once a source wallet is set; otherwise remaining
                    // stays null.
                    val amountMinor = if (from != null) state.amountMinor else null
                    val remaining: Long? = if (from != null && amountMinor != null) {
                        val currentFromId = state.fromId
                        // The original amount is added back only while editing and while the
                        // source is still the original wallet. For example, a balance of 10000
                        // with amount 2500 and original 2000 gives 9500; with a different source
                        // it gives 7500, and a null original adds 0.
                        val restored = if (currentFromId != null && currentFromId == state.editingOriginalFromId) {
                            state.editingOriginalAmount ?: 0L
                        } else {
                            0L
                        }
                        from.balanceMinor - amountMinor + restored
                    } else {
                        null
                    }

                    val fromAccount = (uiState.value as TransferUiState).from
                    // The remaining line appears only when both the remaining figure and the
                    // source wallet exist; otherwise an empty group is written in its place.
                    if (remaining != null && fromAccount != null) {
                        composer.startReplaceGroup(1574235767)
                        val remainingText = DensityKt.stringResource(
                            R.string.transfer__remaining,
                            arrayOf<Any?>(
                                fromAccount.account.name,
                                DatesKt.`formatMinor$default`(
                                    remaining,
                                    fromAccount.currency,
                                    (uiState.value as TransferUiState).numeralStyle,
                                    8
                                )
                            ),
                            composer
                        )
                        val labelMedium = (composer.consume(typography) as Typography).labelMedium
                        // A negative remaining balance takes the overBudget money color, and any
                        // other value takes onSurfaceVariant. Each choice sits in its own group.
                        val remainingColor = if (remaining < 0L) {
                            composer.startReplaceGroup(189341289)
                            val value = (composer.consume(ThemeKt.LocalJezdanMoneyColors) as JezdanMoneyColors).overBudget
                            composer.end(false)
                            value
                        } else {
                            composer.startReplaceGroup(189343279)
                            val value = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                            composer.end(false)
                            value
                        }
                        TextKt.Text_Nvy7gAk(
                            remainingText, null, remainingColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelMedium,
                            composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1574722467)
                        composer.end(false)
                    }

                    // The date row receives the whole current state and the view model.
                    TransferSheetKt.DateRow(uiState.value as TransferUiState, vm, composer, 0)

                    val note = (uiState.value as TransferUiState).note
                    val setNoteChanged = composer.changedInstance(vm)
                    var setNote: Any? = composer.rememberedValue()
                    if (setNoteChanged || setNote === Composer.Empty) {
                        setNote = vm::setNote
                        composer.updateRememberedValue(setNote)
                    }
                    val noteModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val noteKeyboardOptions = KeyboardOptions(0, 7, 119)
                    // The note field uses the noteLabel label and the keyboard options built just
                    // above, and writes each edit through setNote.
                    OutlinedTextFieldKt.OutlinedTextField(
                        note, setNote as (String) -> Unit, noteModifier, false, null,
                        TransferSheetKt.noteLabel, null, null, false, null, noteKeyboardOptions, null, true, 0, 0,
                        null, null, composer, 1573248, 12779520, 8224696
                    )

                    val saveChanged = composer.changedInstance(vm)
                    var save: Any? = composer.rememberedValue()
                    if (saveChanged || save === Composer.Empty) {
                        save = vm::save
                        composer.updateRememberedValue(save)
                    }
                    // The save button is enabled only while canSave is true.
                    val canSave = (uiState.value as TransferUiState).canSave
                    val saveModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 56.0f)
                    val buttonColors = ButtonDefaults.buttonColors(composer)
                    CardKt.Button(
                        save as () -> Unit, saveModifier, canSave, null, buttonColors, null, null, null,
                        TransferSheetKt.saveButtonContent, composer, 805306416, 488
                    )

                    // Only an existing transfer, one with a non-null editingId, gets the delete
                    // button and its confirm dialog.
                    if ((uiState.value as TransferUiState).editingId != null) {
                        composer.startReplaceGroup(1576091272)
                        var rememberedConfirm: Any? = composer.rememberedValue()
                        if (rememberedConfirm === Composer.Empty) {
                            // The confirm flag starts false and is remembered inside this group,
                            // so it is lost when the group leaves the composition.
                            rememberedConfirm = Updater.`mutableStateOf$default`(false)
                            composer.updateRememberedValue(rememberedConfirm)
                        }

                        val isConfirmingDelete = rememberedConfirm as MutableState<*>
                        var askDelete: Any? = composer.rememberedValue()
                        // Remembered once with no keys, because it captures only the remembered
                        // confirm state.
                        if (askDelete === Composer.Empty) {
                            askDelete = RoscaScreenLambda7(isConfirmingDelete, 6)
                            composer.updateRememberedValue(askDelete)
                        }
                        // The delete button is drawn in the color scheme's error color.
                        CardKt.TextButton(
                            askDelete as () -> Unit,
                            SizeKt.fillMaxWidth(Modifier, 1.0f),
                            false,
                            null,
                            ButtonDefaults.textButtonColors_ro_MJ88(
                                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error,
                                composer
                            ),
                            null,
                            TransferSheetKt.deleteButtonContent,
                            composer,
                            805306422,
                            492
                        )
                        // The dialog stays in the composition while the confirm flag is true.
                        if (isConfirmingDelete.value as Boolean) {
                            composer.startReplaceGroup(1576890390)
                            var dismissDialog: Any? = composer.rememberedValue()
                            if (dismissDialog === Composer.Empty) {
                                dismissDialog = RoscaScreenLambda7(isConfirmingDelete, 7)
                                composer.updateRememberedValue(dismissDialog)
                            }
                            // The confirm button comes from WealthScreenLambda11 with the view
                            // model and the flag, and the dismiss button from JezdanAppLambda12
                            // variant 15.
                            CardKt.AlertDialog_Oix01E0(
                                dismissDialog as () -> Unit,
                                Thread_jvmKt.rememberComposableLambda(
                                    -835128295,
                                    WealthScreenLambda11(vm, isConfirmingDelete, 1),
                                    composer
                                ),
                                null,
                                Thread_jvmKt.rememberComposableLambda(
                                    1616203291,
                                    JezdanAppLambda12(isConfirmingDelete, 15),
                                    composer
                                ),
                                TransferSheetKt.deleteDialogTitle,
                                TransferSheetKt.deleteDialogText,
                                null,
                                0L,
                                0L,
                                0L,
                                0L,
                                0.0f,
                                null,
                                composer,
                                1772598,
                                16276
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1577794691)
                            composer.end(false)
                        }

                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1577808579)
                        composer.end(false)
                    }

                    // Closes the column node opened at the start of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            9 -> {
                // Draws one filter chip for each report period in a horizontally scrolling row,
                // and reads the selection from the WalletDetailUiState in second.
                val vm = this.first as WalletDetailViewModel
                val uiState = this.second as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    val spacing = JezdanSpacing.xs
                    // The row is padded by JezdanSpacing.xs, and its chips are spaced by the same
                    // value.
                    val rowModifier = ImageKt.`scroll$default`(
                        SpacerKt.`padding_VpY3zN4$default`(Modifier, 0.0f, spacing, 1),
                        ImageKt.rememberScrollState(composer),
                        false
                    )
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(spacing), Alignment.Top, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, rowMaterialized, ComposeUiNode.SetModifier)
                    // The loop gets its own replace group, closed by end(false) before end(true)
                    // closes the row node.
                    composer.startReplaceGroup(515618179)
                    // Chips follow the declaration order of ReportPeriod, and exactly the chip
                    // equal to the state's period is shown as selected.
                    for (period in ReportPeriod.entries) {
                        val selected = (uiState.value as WalletDetailUiState).period == period
                        // Keyed by the view model instance and the period's ordinal, so each chip
                        // keeps its own click handler until one of those changes.
                        val periodChanged = composer.changedInstance(vm) or composer.changed(period.ordinal)
                        var onClick: Any? = composer.rememberedValue()
                        if (periodChanged || onClick === Composer.Empty) {
                            // The handler is a HomeScreenLambda15 of variant 7 holding the view
                            // model and this period.
                            onClick = HomeScreenLambda15(7, vm, period)
                            composer.updateRememberedValue(onClick)
                        }

                        ChipKt.FilterChip(
                            selected,
                            onClick as () -> Unit,
                            Thread_jvmKt.rememberComposableLambda(-723345870, ReportsScreenLambda3(period, 1), composer),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            4088
                        )
                    }

                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            10 -> {
                val currency = this.first as CurrencyInfo
                val uiState = this.second as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Draws the figures card from the current wallet detail state and the currency
                    // held in first.
                    WalletsScreenKt.FiguresCard(
                        uiState.value as WalletDetailUiState,
                        currency,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            11 -> {
                val vm = this.first as WealthViewModel
                val uiState = this.second as State<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Draws the zakat card from the current wealth state and the view model.
                    WealthScreenKt.ZakatCard(
                        uiState.value as WealthUiState,
                        vm,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return unit
            }

            else -> {
                // Here p1 to p3 are a holding's name, kind and quantity, not a composer call.
                val vm = this.first as WealthViewModel
                val showDialog = this.second as MutableState<Boolean>
                val name = p1 as String
                val kind = p2 as AssetKind
                val quantity = p3 as Double
                // The holding is added before the dialog flag is cleared, so the dialog closes
                // only after the view model has been called.
                vm.addHolding(name, kind, quantity)
                showDialog.value = false
                return unit
            }
        }
    }
}
