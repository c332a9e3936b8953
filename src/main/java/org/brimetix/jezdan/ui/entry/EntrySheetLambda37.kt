/*
 * Holds up to five captured values and, when invoked with a composer and changed flags, runs one
 * of four composable bodies chosen by variant. The four bodies are a text button with a remembered
 * click handler, a layout node that wraps content and a context menu, the budget dialog, and the
 * spend donut. Each public constructor decides which argument lands in which of the first to fifth
 * slots, and invoke casts them back from the same slots, so a constructor and its branch must
 * agree on slot order. Variants 0 and 1 may skip their work, while the dialog and donut branches
 * always make their call.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.JezdanAppLambda14
import org.brimetix.jezdan.ui.budgets.AddBudgetDialog
import org.brimetix.jezdan.ui.reports.SpendDonut

// Shared body for several composable lambdas, selected by [variant].
class EntrySheetLambda37 private constructor(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds variant 1 and reorders its arguments so that content sits in second, provider in
     * third and state in fourth, which is where branch 1 reads them.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<*>,
        content: ComposableLambdaImpl,
        provider: BasicTextContextMenuProvider,
        onDismiss: Function0<*>,
    ) : this(1, modifier, content, provider, state, onDismiss)

    /**
     * The changed argument is not stored, and variant alone picks the branch: 2 gives the budget
     * dialog, and any value other than 0, 1 or 2 gives the donut.
     */
    constructor(
        items: ArrayList<*>,
        otherItems: List<*>,
        text: String,
        fourth: Any?,
        fifth: Any?,
        changed: Int,
        variant: Int,
    ) : this(variant, items, otherItems, text, fourth, fifth)

    /**
     * Builds variant 0 in parameter order, so model through secondState become first through
     * fifth.
     */
    constructor(
        model: EntryViewModel,
        currency: CurrencyInfo,
        text: String,
        state: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(0, model, currency, text, state, secondState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val model = first as EntryViewModel
                val currency = second as CurrencyInfo
                val text = third as String
                val state = fourth as MutableState<*>
                val secondState = fifth as MutableState<*>
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives false, while 0 or 3 give true, and 3 also sets bit 0.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The handler is rebuilt when model, currency, text or state differ from the
                    // last composition. Otherwise the remembered instance is reused, so TextButton
                    // receives the same lambda object.
                    val invalid = composer.changedInstance(model) or composer.changedInstance(currency) or
                        composer.changed(text) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing has been stored in this slot yet, as on the
                    // first composition.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = `DateInputKt$$ExternalSyntheticLambda2`(model, currency, text, state, secondState, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    TextButton(
                        onClick as () -> Unit, null, false, null, null, null, textButtonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val modifier = first as Modifier
                val state = fourth as MutableState<*>
                val content = second as ComposableLambdaImpl
                val provider = third as BasicTextContextMenuProvider
                val onDismiss = fifth as () -> Unit
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onPositioned = composer.rememberedValue()
                    // Remembered with no keys, so the positioning callback is built once for this
                    // slot and keeps the state it captured at that time.
                    if (onPositioned === Composer.Empty) {
                        onPositioned = JezdanAppLambda14(state, 4)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier =
                        modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // Children are placed at the top start, and the true argument makes them take
                    // on the incoming minimum constraints.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = composer.materializeModifier(positionedModifier)
                    val factory = ComposeUiNode.Constructor
                    // A layout node must be opened before its children are emitted. A new node is
                    // created while inserting, and on recomposition the existing node is reused
                    // instead.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // init applies the key hash only when the node is new, whereas set reapplies a
                    // value only when it differs from the previous one.
                    Updater<ComposeUiNode>(composer).init(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Content and the context menu are emitted after the node is opened, so both
                    // become its children, and endNode must follow them to close the node.
                    content.invoke(composer, 0)
                    provider.ContextMenu(onDismiss, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val items = first as ArrayList<*>
                val otherItems = second as List<*>
                val text = third as String
                val onDismiss = fourth as () -> Unit
                val onConfirm = fifth as (Any?, Any?, Any?, Any?, Any?) -> Unit
                val composer = composerArg as ComposerImpl
                // Has no skip check and passes fixed flags rather than the caller's changed value.
                AddBudgetDialog(items, otherItems, text, onDismiss, onConfirm, composer, updateChangedFlags(3073))
            }
            else -> {
                val items = first as ArrayList<*>
                val otherItems = second as ArrayList<*>
                val text = third as String
                val secondText = fourth as String
                val modifier = fifth as Modifier
                val composer = composerArg as ComposerImpl
                // Also skips the shouldExecute check and passes updateChangedFlags(1) instead of
                // the incoming changed value.
                SpendDonut(items, otherItems, text, secondText, modifier, composer, updateChangedFlags(1))
            }
        }
        // The dialog and donut branches reach this return after their calls.
        return Unit
    }
}
