/*
 * Renders one item of a lazy list or lazy grid in the entry screen, and the integer classId picks
 * which of three layouts it is. Cases 0 and the fallback draw an account FilterChip from an
 * AccountWithBalance, and case 1 draws a circular category badge from a (code, ImageVector) pair.
 * All three share a pattern: merge the caller's change bits, skip if nothing changed, then
 * remember a click action keyed on its inputs. The composer must be a ComposerImpl, and every
 * group or node that is started is closed before the method returns.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

import kotlin.Pair
import kotlin.Unit

import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.ui.common.DatesKt
import org.brimetix.jezdan.ui.home.AccountStripClickAction
import org.brimetix.jezdan.ui.rosca.SelectionClickAction

/**
 * One instance serves as the content lambda of lazy items; items, state and viewModel are read
 * with different casts depending on classId, so the caller must pass the types its chosen branch
 * expects.
 */
class AccountPickerItemContent(
    @JvmField val items: List<*>,
    @JvmField val state: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val classId: Int
) : Function4<Any?, Any?, Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?): Any {
        // Only 0 and 1 are matched explicitly, so any other classId takes the account-strip branch
        // below.
        when (classId) {
            0 -> {
                val itemScope = scope as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                val actionVM = viewModel as EntryViewModel
                var dirty = changed
                // When the caller left the scope slot unset, the composer decides it: 0b100 marks
                // it changed, 0b010 marks it the same.
                if ((changed and 0b110) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010
                }
                if ((changed and 0b00110000) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                // The body is skipped only when the masked bits equal 146 and the composer allows
                // skipping; for example dirty 0x92 masks to 146 and may skip, while a set force
                // bit gives 0x93 and always runs.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val bal = items[index] as AccountWithBalance
                    composer.startReplaceGroup(-1103369860)
                    // A chip is selected when the form's chosen account id equals this row's
                    // account id.
                    val selected = (state as EntryUiState).accountId == bal.account.id
                    // The click action is rebuilt only when the view model or the account instance
                    // changes, or on first composition; otherwise the cached one is reused, so the
                    // chip does not get a new lambda on every recomposition.
                    val invalid = composer.changedInstance(actionVM) or composer.changedInstance(bal)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = SelectionClickAction(3, actionVM, bal)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The label is a remembered composable lambda bound to this account, and the
                    // chip receives the cached click action.
                    ChipKt.FilterChip(
                        selected,
                        rememberedValue as () -> Unit,
                        Thread_jvmKt.rememberComposableLambda(-1832472685, AccountPickerChipLabel(bal, 0), composer),
                        null, false, null, null, null, null, null, null,
                        composer, 384, 4088
                    )
                    // This closes the replace group opened for the item body, keeping group starts
                    // and ends balanced.
                    composer.end(false)
                } else {
                    // When nothing changed, the composer jumps over the whole item body and keeps
                    // its previous output.
                    composer.skipToGroupEnd()
                }
            }

            // Grid branch: each item is a pair of category code and icon, and state holds the
            // selected code as a String.
            1 -> {
                val itemScope = scope as LazyGridItemScopeImpl
                val index = (indexValue as Number).toInt()
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                val actionVM = viewModel as Function1<*, *>
                var dirty = changed
                if ((changed and 0b110) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010
                }
                if ((changed and 0b00110000) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val pair = items[index] as Pair<*, *>
                    composer.startReplaceGroup(224234028)
                    val code = pair.first as String
                    val icon = pair.second as ImageVector
                    val selected = code == state as String
                    // The cell is held at its default aspect ratio, padded by 4 and clipped to a
                    // circle, so the click ripple stays inside the round badge.
                    val padded: Modifier = SpacerKt.padding_3ABfNKs(SpacerKt.`aspectRatio$default`(), 4f)
                    val shape: RoundedCornerShape = RoundedCornerShapeKt.CircleShape
                    val clipped: Modifier = ClipKt.clip(padded, shape)
                    // Here the view model and code are compared by equality, so an equal code
                    // keeps the cached click action even if the pair object is new.
                    val invalid = composer.changed(actionVM) or composer.changed(code)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = SelectionClickAction(1, actionVM, code)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The clickable modifier wraps the clipped one, so it applies to the circular
                    // area.
                    val clickable: Modifier =
                        ImageKt.`clickable_oSLSa3U$default`(clipped, false, code, rememberedValue as () -> Unit, 13)

                    // Box node hosting the badge
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // The key hash, current locals and materialized modifier are captured before
                    // the node starts, because the setters below write them onto it.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = AbsoluteAlignment.materializeModifier(composer, clickable)
                    val constructor = ComposeUiNode.Constructor
                    // On first insertion a new layout node is created; on recomposition the
                    // existing node is reused and only changed properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Each setter writes a property onto the node; the modifier is set last, after
                    // the measure policy, locals and key hash are in place.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)

                    // The badge diameter passed to CategoryIconBadge__UE9MAk.
                    val sizeDp = 44f
                    val bgColor: Long
                    // Each colour read sits in its own replace group, so switching selection swaps
                    // groups instead of mismatching slots.
                    if (selected) {
                        composer.startReplaceGroup(1389830093)
                        bgColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1389832246)
                        bgColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                        composer.end(false)
                    }
                    val borderModifier: Modifier
                    // Only the selected badge gets a 2-wide primary-coloured border, drawn in the
                    // same circle shape as the clip.
                    if (selected) {
                        composer.startReplaceGroup(1389834868)
                        val border: BorderStroke = ImageKt.BorderStroke_cXLIe8U(
                            2f,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                        )
                        val width: Float = border.width
                        val brush: SolidColor = border.brush
                        borderModifier = BorderModifierNodeElement(width, brush, shape)
                        composer.end(false)
                    } else {
                        // The unselected case opens and closes an empty group so that both paths
                        // keep the same group structure.
                        composer.startReplaceGroup(1389835502)
                        composer.end(false)
                        borderModifier = Modifier
                    }
                    // The badge receives the code, border modifier, size, background colour and
                    // icon; the Box around it centres it.
                    DatesKt.CategoryIconBadge__UE9MAk(code, borderModifier, sizeDp, bgColor, icon, composer, 384, 0)
                    // end(true) closes the layout node started above, and the next end closes the
                    // item's replace group.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Fallback branch: an account strip where state holds the selected account id as a
                // String and viewModel is a one-argument function.
                val itemScope = scope as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                val actionVM = viewModel as Function1<*, *>
                var dirty = changed
                if ((changed and 0b110) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010
                }
                if ((changed and 0b00110000) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The items list is cast to ArrayList here, so this branch needs an ArrayList
                    // rather than any List.
                    val bal = (items as ArrayList<*>)[index] as AccountWithBalance
                    composer.startReplaceGroup(1290035727)
                    val selected = (state as String) == bal.account.id
                    // The function is compared by equality and the account by instance; either
                    // change rebuilds the click action.
                    val invalid = composer.changed(actionVM) or composer.changedInstance(bal)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Companion.Empty) {
                        // The click action here is AccountStripClickAction, which receives the
                        // function and the account.
                        rememberedValue = AccountStripClickAction(actionVM, bal, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ChipKt.FilterChip(
                        selected,
                        rememberedValue as () -> Unit,
                        Thread_jvmKt.rememberComposableLambda(836761588, AccountPickerChipLabel(bal, 2), composer),
                        null, false, null, null, null, null, null, null,
                        composer, 384, 4088
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Function4 must return a value, so Unit is returned after any branch.
        return Unit
    }
}
