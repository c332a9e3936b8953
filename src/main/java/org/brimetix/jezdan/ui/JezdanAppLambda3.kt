/*
 * Routes a two-argument call to one of several behaviours chosen by classId: one branch is a plain
 * click handler, and the others are composable bodies that build layout nodes, buttons and
 * dialogs. The four capture slots are typed Any. Each branch casts them back to the types its
 * constructor stored, so a classId that does not match the constructor arguments throws
 * ClassCastException when invoked. In the composable branches firstArg is the composer and
 * secondArg holds the change flags. Callbacks are cached through
 * rememberedValue/updateRememberedValue so they stay the same object across recompositions.
 */
package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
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
import org.brimetix.jezdan.MainActivityLambda11
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.ui.common.WalletChips
import org.brimetix.jezdan.ui.debts.DebtsUiState
import org.brimetix.jezdan.ui.debts.RepayDialog
import org.brimetix.jezdan.ui.entry.EntrySheetLambda53
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.entry.entrySheetButtonContent
import org.brimetix.jezdan.ui.home.AccountStrip
import org.brimetix.jezdan.ui.home.HomeUiState
import org.brimetix.jezdan.ui.home.TransactionRow
import org.brimetix.jezdan.ui.rosca.AddRoscaDialog
import org.brimetix.jezdan.ui.rosca.RoscaViewModel
import org.brimetix.jezdan.ui.rosca.roscaAccountButtonContent
import org.brimetix.jezdan.ui.wealth.wealthButtonContent

/**
 * Shared body for several two-argument callbacks and composable contents; [classId] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class JezdanAppLambda3(
    val firstCapture: Any,
    val secondCapture: Any,
    val thirdCapture: Any,
    val fourthCapture: Any,
    ignored: Int,
    val classId: Int,
) : (Any, Any) -> Any {

    /**
     * Builds the ROSCA account-picker body (classId 10). The state goes into the first slot, so
     * invoke reads the accounts from secondCapture.
     */
    constructor(
        accounts: List<*>,
        model: RoscaViewModel,
        event: RoscaEventEntity,
        state: MutableState<*>,
    ) : this(state, accounts, model, event, 0, 10)

    /**
     * Builds the context-menu box body (classId 1). The state is stored first and the modifier
     * second, which is the reverse of the parameter order.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<*>,
        content: ComposableLambdaImpl,
        provider: BasicTextContextMenuProvider,
    ) : this(state, modifier, content, provider, 0, 1)

    /**
     * The caller chooses classId. The captured value moves to the fourth slot, where branch 3
     * reads the route, branch 6 the model and the fallback branch onConfirm.
     */
    constructor(
        captured: Any,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        classId: Int,
    ) : this(firstState, secondState, thirdState, captured, 0, classId)

    /**
     * Builds the click handler (classId 0). The first two states serve the transfer sheet and the
     * last two serve the entry sheet.
     */
    constructor(
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(firstState, secondState, thirdState, fourthState, 0, 0)

    /**
     * Always yields Unit. Branches 2, 4, 5, 7, 8 and 9 leave the when without returning and end at
     * the final return, and these branches ignore secondArg.
     */
    override fun invoke(
        firstArg: Any,
        secondArg: Any,
    ): Any {
        when (classId) {
            0 -> {
                val transferState = firstCapture as MutableState<String>
                val transferVisibleState = secondCapture as MutableState<Boolean>
                val entryState = thirdCapture as MutableState<String>
                val entryVisibleState = fourthCapture as MutableState<Boolean>
                val selected = firstArg as String
                val type = secondArg as TxType
                // For example, ("x", TRANSFER) stores "x" in the transfer state and shows the
                // transfer sheet. Any other TxType stores "x" in the entry state and shows the
                // entry sheet instead.
                if (type == TxType.TRANSFER) {
                    transferState.value = selected
                    transferVisibleState.value = true
                } else {
                    entryState.value = selected
                    entryVisibleState.value = true
                }
                return kotlin.Unit
            }
            1 -> {
                val modifier = secondCapture as Modifier
                val state = firstCapture as MutableState<*>
                val content = thirdCapture as ComposableLambdaImpl
                val provider = fourthCapture as BasicTextContextMenuProvider
                val composer = firstArg as ComposerImpl
                val flags = secondArg as Int
                // When shouldExecute reports no work, skipToGroupEnd keeps the UI already emitted
                // for this group instead of rebuilding it.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The positioning callback is built only when the slot is empty and is never
                    // compared against inputs, so every later composition reuses the first
                    // instance.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = JezdanAppLambda14(state, 5)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier =
                        modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // Emits a box layout with TopStart alignment. The true argument makes the box
                    // pass its minimum constraints on to its content.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(positionedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node is created on first insertion and reused on later passes. It must
                    // be closed by end(true) after its children, or the composer's group nesting
                    // breaks.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // These writes set the measure policy, composition locals, key hash and
                    // modifier on the node. init writes the key hash only when the node is first
                    // set up.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).init(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The content and the context menu are both emitted as children of this box,
                    // with the content first.
                    content.invoke(composer, 0)
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = MainActivityLambda11(state, 7)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The dismiss callback is remembered with the same empty-slot check, so it
                    // also keeps its first instance.
                    provider.ContextMenu(onDismiss as () -> Unit, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            2 -> {
                val colorScheme = firstCapture as ColorScheme
                val shapes = secondCapture as Shapes
                val typography = thirdCapture as Typography
                val content = fourthCapture as ComposableLambdaImpl
                val composer = firstArg as ComposerImpl
                // No skip check is done here: MaterialTheme is called on every invocation with a
                // fixed flag value instead of forwarding secondArg.
                MaterialTheme(colorScheme, shapes, typography, content, composer, updateChangedFlags(433))
            }
            3 -> {
                val route = fourthCapture as String
                val firstState = firstCapture as MutableState<*>
                val secondState = secondCapture as MutableState<*>
                val thirdState = thirdCapture as MutableState<*>
                val composer = firstArg as ComposerImpl
                val flags = secondArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The FAB appears only for the "home" and "transactions" routes. Other routes
                    // emit an empty replace group, so the two cases keep separate groups in the
                    // slot table.
                    if (route != "home" && route != "transactions") {
                        composer.startReplaceGroup(-181929780)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-182377606)
                        // The non-short-circuit or makes all three changed calls run. Each call
                        // reads and records its own slot, so skipping one would misalign later
                        // slots.
                        val changed =
                            composer.changed(firstState) or composer.changed(secondState) or composer.changed(thirdState)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            // The click callback is rebuilt when any of the three states differs
                            // from the previous composition, or on first use.
                            onClick = JezdanAppLambda22(firstState, secondState, thirdState, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        ExtendedFloatingActionButton(
                            onClick as () -> Unit,
                            null,
                            false,
                            null,
                            0L,
                            0L,
                            null,
                            composer,
                            54
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            4 -> {
                val wallets = firstCapture as List<*>
                val selected = secondCapture as String
                val onSelect = thirdCapture as Function1<*, *>
                val modifier = fourthCapture as Modifier
                val composer = firstArg as ComposerImpl
                // Forwards the four captures to WalletChips unchanged.
                WalletChips(wallets, selected, onSelect, modifier, composer, updateChangedFlags(1))
            }
            5 -> {
                val debt = firstCapture as DebtWithProgress
                val state = secondCapture as DebtsUiState
                val onDismiss = thirdCapture as () -> Unit
                val onRepay = fourthCapture as Function2<*, *, *>
                val composer = firstArg as ComposerImpl
                RepayDialog(debt, state, onDismiss, onRepay, composer, updateChangedFlags(385))
            }
            6 -> {
                val model = fourthCapture as EntryViewModel
                val firstState = firstCapture as MutableState<*>
                val secondState = secondCapture as MutableState<*>
                val thirdState = thirdCapture as MutableState<*>
                val composer = firstArg as ComposerImpl
                val flags = secondArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The click callback is rebuilt only when the model instance changes. The
                    // three states are not compared, so the cached callback keeps the state
                    // objects from when it was built.
                    val changedInstance = composer.changedInstance(model)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Empty) {
                        onClick = EntrySheetLambda53(model, firstState, secondState, thirdState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button is enabled while the first state's string has non-whitespace
                    // text: "" or "  " disables it.
                    TextButton(
                        onClick as () -> Unit,
                        null,
                        !(firstState.value as String).isBlank(),
                        null,
                        null,
                        null,
                        entrySheetButtonContent,
                        composer,
                        805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            7 -> {
                val transaction = firstCapture as TransactionEntity
                val state = secondCapture as HomeUiState
                val onClick = thirdCapture as () -> Unit
                val modifier = fourthCapture as Modifier
                val composer = firstArg as ComposerImpl
                TransactionRow(transaction, state, onClick, modifier, composer, updateChangedFlags(1))
            }
            8 -> {
                val state = firstCapture as HomeUiState
                val onClick = secondCapture as () -> Unit
                val firstCallback = thirdCapture as Function1<*, *>
                val secondCallback = fourthCapture as Function1<*, *>
                val composer = firstArg as ComposerImpl
                AccountStrip(state, onClick, firstCallback, secondCallback, composer, updateChangedFlags(1))
            }
            9 -> {
                val accounts = firstCapture as List<*>
                val selected = secondCapture as String
                val onDismiss = thirdCapture as () -> Unit
                val onConfirm = fourthCapture as Function7<*, *, *, *, *, *, *, *>
                val composer = firstArg as ComposerImpl
                AddRoscaDialog(accounts, selected, onDismiss, onConfirm, composer, updateChangedFlags(385))
            }
            10 -> {
                val accounts = secondCapture as List<AccountWithBalance>
                val model = thirdCapture as RoscaViewModel
                val event = fourthCapture as RoscaEventEntity
                val state = firstCapture as MutableState<*>
                val composer = firstArg as ComposerImpl
                val flags = secondArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Emits a column with Top arrangement and Start alignment, using a plain
                    // Modifier.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(Modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).init(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the loop, so the number of emitted buttons can
                    // change between compositions.
                    composer.startReplaceGroup(-1671974872)
                    // Emits one button per account. Each iteration uses the next remembered slot
                    // in order, so a callback is rebuilt when the model, the event, or the account
                    // at that position changes instance.
                    for (balance in accounts) {
                        val changed = composer.changedInstance(model) or composer.changedInstance(event) or
                            composer.changedInstance(balance)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = EntrySheetLambda53(model, event, balance, state)
                            composer.updateRememberedValue(onClick)
                        }
                        // These buttons are always passed enabled = false.
                        TextButton(
                            onClick as () -> Unit,
                            null,
                            false,
                            null,
                            null,
                            null,
                            roscaAccountButtonContent,
                            composer,
                            805306368,
                            510
                        )
                    }
                    // Closes the replace group first, then the column node opened by
                    // startReusableNode.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            else -> {
                val onConfirm = fourthCapture as Function3<*, *, *, *>
                val firstState = firstCapture as MutableState<*>
                val secondState = secondCapture as MutableState<*>
                val amountState = thirdCapture as MutableState<*>
                val composer = firstArg as ComposerImpl
                val flags = secondArg as Int
                // enabled starts true and is cleared by the checks below.
                var enabled = true
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(onConfirm)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = EntrySheetLambda53(onConfirm, firstState, secondState, amountState, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    // Enabled only with a non-blank first field and a positive amount.
                    if (!(firstState.value as String).isBlank()) {
                        // A parse failure falls back to 0.0. For example, "12.5" gives 12.5 and
                        // enables the button, while "0", "-3" and "abc" (null becomes 0.0) all
                        // fail the > 0 test. "NaN" parses but also fails the test.
                        val amount = (amountState.value as String).toDoubleOrNull()
                        if (!((amount ?: 0.0) > 0.0)) {
                            enabled = false
                        }
                    } else {
                        enabled = false
                    }
                    TextButton(
                        onClick as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        wealthButtonContent,
                        composer,
                        805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
        }
        // Reached only by the branches that exit the when without their own return.
        return kotlin.Unit
    }
}
