/*
 * Packs four unrelated composable bodies behind one Function3, choosing one by classId and reading
 * its inputs from arg0–arg3 through unchecked casts. Case 0 and the fallback case are lazy-list
 * and flow-row content that run or skip according to the packed flags in obj3. Case 1 renders a
 * labelled context menu item. Case 2 returns a cursor-drawing Modifier instead of Unit. Callers
 * must pass the scope, a ComposerImpl and the Int flags in that order, and the types of arg0–arg3
 * must match the classId, or a ClassCastException follows.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.ChipKt
import androidx.compose.material3.`ThumbNode$onAttach$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import org.brimetix.jezdan.ui.JezdanAppMultiLambda
import org.brimetix.jezdan.ui.rosca.RoscaScreenMultiLambda

/**
 * The meaning of arg0–arg3 depends only on classId, and the primary constructor stores them in the
 * order given.
 */
class HomeScreenMultiLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Stores onClick as arg1, the scope as arg2 and the icon as arg3, matching the casts in case
     * 1, and fixes classId to 1.
     */
    constructor(
        label: Function2<*, *, *>,
        contextMenuScope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(label, onClick, contextMenuScope, leadingIcon, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        obj: Any?,
        obj2: Any?,
        obj3: Any?,
    ): Any? =
        when (classId) {
            0 -> {
                val state = arg0 as HomeUiState
                val onToggleBalance = arg1 as () -> Unit
                val onChangeBank = arg2 as (String) -> Unit
                val onChangeEstablishment = arg3 as (String) -> Unit
                obj as LazyItemScopeImpl
                val composer = obj2 as ComposerImpl
                val num = obj3 as Int
                // Bit 0 forces execution; otherwise skip when the inputs are unchanged.
                if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
                    // The second argument is false only when bit 4 is set and bit 0 is clear: num
                    // = 16 gives false, while num = 17 gives true.
                    HomeScreenKt.AccountStrip(
                        state,
                        onToggleBalance,
                        onChangeBank,
                        onChangeEstablishment,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val label = arg0 as Function2<Any?, Any?, Any?>
                arg2 as ContextMenuScope
                val leadingIcon = arg3 as Function3<*, *, *, *>
                val onClick = arg1 as Function0<*>
                val contextMenu = obj as ContextMenuColors
                val composer2 = obj2 as ComposerImpl
                var num2 = obj3 as Int
                // When the caller left bits 1–2 unset, value 4 records that contextMenu changed
                // since the last composition and value 2 records that it did not.
                if ((num2 and 6) == 0) {
                    num2 = num2 or if (composer2.changed(contextMenu)) 4 else 2
                }
                // 0x13 keeps bits 0, 1 and 4, so only 18 gives false: num2 = 16 with unchanged
                // colors becomes 18, and the body may skip, while changed colors give 20.
                if (composer2.shouldExecute(num2 and 1, (num2 and 0x13) != 18)) {
                    // The label is itself composable, is called with zero flags and must return a
                    // String.
                    val text = label.invoke(composer2, 0) as String
                    if (text.isBlank()) {
                        InlineClassHelperKt.throwIllegalStateException("Label must not be blank")
                    }
                    // Shifting by 9 and masking with 0x1c00 moves bits 1–3 of num2 into bits
                    // 10–12, so num2 = 20 forwards 2048, which is only the change bit.
                    ContextMenuPopupPositionProviderKt.`_lambda$_1571120048`.invoke(
                        text,
                        true,
                        contextMenu,
                        leadingIcon,
                        onClick,
                        composer2,
                        (num2 shl 9) and 0x1c00,
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
            // Returns a Modifier and closes, before returning, the replace group that it opens
            // below.
            2 -> {
                val solidColor = arg0 as SolidColor
                val textFieldState = arg1 as LegacyTextFieldState
                val legacyTextFieldState = arg2 as TextFieldValue
                val offsetMapping = arg3 as OffsetMapping
                val modifier = obj as Modifier
                val composer3 = obj2 as ComposerImpl
                obj3 as Int
                composer3.startReplaceGroup(-84507373)
                val currentValue = composer3.consume(CompositionLocalsKt.LocalCursorBlinkEnabled) as Boolean
                val changed = composer3.changed(currentValue)
                var rememberedValue = composer3.rememberedValue()
                val obj4 = Composer.Empty
                // The cursor state is rebuilt only on first composition or when
                // LocalCursorBlinkEnabled changes, so animation progress survives other
                // recompositions.
                if (changed || rememberedValue === obj4) {
                    rememberedValue = CursorAnimationState(currentValue)
                    composer3.updateRememberedValue(rememberedValue)
                }
                val state2 = rememberedValue as CursorAnimationState
                // A packed value of 16 is the unspecified color.
                val equals = solidColor.value.value == 16UL
                val isFocused =
                    (composer3.consume(CompositionLocalsKt.LocalWindowInfo) as LazyWindowInfo).isWindowFocused
                val modifier2: Modifier
                // Draws only when the window and the field are both focused, the selection is a
                // caret rather than a range, and a color is set; otherwise the plain Modifier is
                // returned.
                if (isFocused && textFieldState.hasFocus && legacyTextFieldState.selection.collapsed && !equals) {
                    composer3.startReplaceGroup(-707487962)
                    val annotatedString = legacyTextFieldState.annotatedString
                    val selection = legacyTextFieldState.selection
                    val changedInstance = composer3.changedInstance(state2)
                    var rememberedValue2 = composer3.rememberedValue()
                    // The block is remembered per state instance, and the effect restarts whenever
                    // the text or the selection changes.
                    if (changedInstance || rememberedValue2 === obj4) {
                        rememberedValue2 = `ThumbNode$onAttach$1`(9, state2, null)
                        composer3.updateRememberedValue(rememberedValue2)
                    }
                    Updater.LaunchedEffect(
                        annotatedString,
                        selection,
                        rememberedValue2 as Function2<*, *, *>,
                        composer3,
                    )
                    // Uses a non-short-circuit or, so every changed call runs and consumes its
                    // slot, which keeps later slot reads aligned.
                    val changed2 =
                        composer3.changedInstance(state2) or
                            composer3.changedInstance(offsetMapping) or
                            composer3.changed(legacyTextFieldState) or
                            composer3.changedInstance(textFieldState) or
                            composer3.changed(solidColor)
                    var rememberedValue3 = composer3.rememberedValue()
                    if (changed2 || rememberedValue3 === obj4) {
                        // The draw lambda captures all five inputs and is rebuilt when any of them
                        // changes, so it never draws with a stale mapping or color.
                        val drawCursor = RoscaScreenMultiLambda(
                            state2,
                            offsetMapping,
                            legacyTextFieldState,
                            textFieldState,
                            solidColor,
                            2,
                        )
                        composer3.updateRememberedValue(drawCursor)
                        rememberedValue3 = drawCursor
                    }
                    modifier2 = ClipKt.drawWithContent(modifier, rememberedValue3 as Function1<*, *>)
                    composer3.end(false)
                } else {
                    // An empty group with its own key keeps nesting balanced when composition
                    // switches between the two branches.
                    composer3.startReplaceGroup(-705473241)
                    composer3.end(false)
                    modifier2 = Modifier
                }
                composer3.end(false)
                modifier2
            }
            else -> {
                // Emits one FilterChip per pair in list, whose second element must be a String;
                // arg1 holds the selected key, and an empty list emits nothing.
                val list = arg0 as List<*>
                val onSelect = arg2 as Function1<*, *>
                val chipLabel = arg3 as Function2<*, *, *>
                obj as FlowRowScopeInstance
                val composer4 = obj2 as ComposerImpl
                val num3 = obj3 as Int
                if (composer4.shouldExecute(num3 and 1, (num3 and 0x11) != 16)) {
                    for (next in list as Iterable<Pair<*, *>>) {
                        val key = next.first
                        val suffix = next.second as String
                        // Selection uses equals, so a null key is selected when arg1 is also null.
                        val equals2 = arg1 == key
                        // Remembered slots are positional within the loop, so checking the key
                        // rebuilds the click handler when a different pair reaches this position,
                        // for example after a reorder.
                        val changed3 = composer4.changed(onSelect) or composer4.changedInstance(key)
                        var rememberedValue3 = composer4.rememberedValue()
                        if (changed3 || rememberedValue3 === Composer.Empty) {
                            rememberedValue3 = HomeScreenFilterAction(5, onSelect, key)
                            composer4.updateRememberedValue(rememberedValue3)
                        }
                        ChipKt.FilterChip(
                            equals2,
                            rememberedValue3 as Function0<*>,
                            Thread_jvmKt.rememberComposableLambda(
                                -1774914376,
                                JezdanAppMultiLambda(chipLabel, key, suffix, 16),
                                composer4,
                            ),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer4,
                            384,
                            4088,
                        )
                    }
                } else {
                    composer4.skipToGroupEnd()
                }
                Unit
            }
        }
}
