/*
 * Rebuilds a call to one composable from captured arguments and a stored flags value, so the call
 * can be repeated with the same inputs. The composables are the entry sheet, a transition value
 * update, a flow row, the Material theme, a stored four-argument composable lambda, and, for any
 * other variant, the wallet row. The constructors decide which value goes into which slot, and
 * invoke must read the same slots back. Invoke ignores its changed argument: most branches derive
 * changed flags from the stored flags, while the entry sheet gets updateChangedFlags(1) and
 * receives flags as its last argument.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.UpdateInitialAndTargetValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.ui.transfer.WalletRow

// Recomposition restarts for several composables, selected by [variant].
class EntrySheetLambda5 private constructor(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val flags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the wallet-row variant with onSelect in fourth and caption in fifth, the reverse of
     * the parameter order, and the else branch reads them back the same way.
     */
    constructor(
        label: String,
        items: List<*>,
        selected: String,
        caption: String,
        onSelect: Function1<*, *>,
        changed: Int,
    ) : this(5, label, items, selected, onSelect, caption, changed)

    /**
     * In this general form, the slots follow parameter order and variant chooses the branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        changed: Int,
        variant: Int,
    ) : this(variant, first, second, third, fourth, fifth, changed)

    /**
     * Only defaults is kept, in flags, and changed is dropped. Defaults later reaches EntrySheet
     * unchanged as its final argument.
     */
    constructor(
        text: String,
        type: TxType,
        onDismiss: Function0<*>,
        onResult: Function1<*, *>,
        model: EntryViewModel,
        changed: Int,
        defaults: Int,
    ) : this(0, text, type, onDismiss, onResult, model, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val text = first as String
                val type = second as TxType
                val onDismiss = third as () -> Unit
                val onResult = fourth as (Any?) -> Unit
                val model = fifth as EntryViewModel
                val composer = composerArg as ComposerImpl
                EntrySheet(text, type, onDismiss, onResult, model, composer, updateChangedFlags(1), flags)
            }
            1 -> {
                val transition = first as Transition<Any?>
                val animationState = second as Transition<Any?>.TransitionAnimationState<Any?, *>
                val spec = fifth as FiniteAnimationSpec<Any?>
                val composer = composerArg as ComposerImpl
                // flags or 1 sets bit 0 before updateChangedFlags. For example, stored flags 6
                // become 7.
                val changedFlags = updateChangedFlags(flags or 1)
                // third and fourth are passed without a cast, as the initial and target values.
                UpdateInitialAndTargetValues(transition, animationState, third, fourth, spec, composer, changedFlags)
            }
            2 -> {
                val modifier = first as Modifier
                val horizontal = second as Arrangement.Horizontal
                val vertical = third as Arrangement.Vertical
                val overflow = fourth as FlowRowOverflow
                val content = fifth as ComposableLambdaImpl
                val composer = composerArg as ComposerImpl
                // The content lambda from fifth is forwarded unchanged as the row's items.
                FlowRow(modifier, horizontal, vertical, overflow, content, composer, updateChangedFlags(flags or 1))
            }
            3 -> {
                val colorScheme = first as ColorScheme
                val motionScheme = second as MotionScheme.StandardMotionSchemeImpl
                val shapes = third as Shapes
                val typography = fourth as Typography
                val content = fifth as ComposableLambdaImpl
                val composer = composerArg as ComposerImpl
                // The content lambda is forwarded unchanged, so it is composed under the given
                // color, motion, shape and type schemes.
                MaterialTheme(
                    colorScheme, motionScheme, shapes, typography, content, composer,
                    updateChangedFlags(flags or 1)
                )
            }
            4 -> {
                val content = first as ComposableLambdaImpl
                val composer = composerArg as ComposerImpl
                // Bit 0 is added to the result of updateChangedFlags here, and the four stored
                // values are passed to the lambda in slot order from second to fifth.
                val changedFlags = updateChangedFlags(flags) or 1
                content.invoke(second, third, fourth, fifth, composer, changedFlags)
            }
            else -> {
                val label = first as String
                val items = second as List<*>
                val selected = third as String
                val caption = fifth as String
                val onSelect = fourth as (Any?) -> Unit
                val composer = composerArg as ComposerImpl
                WalletRow(label, items, selected, caption, onSelect, composer, updateChangedFlags(flags or 1))
            }
        }
        // No branch returns early, so every variant ends here with Unit.
        return Unit
    }
}
