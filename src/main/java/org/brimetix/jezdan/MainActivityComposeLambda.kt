/*
 * Holds the bodies of several composable blocks that each take a Composer and changed flags.
 * classId chooses which block runs, and the six fields carry that block's captured values in a
 * block-specific order. Block 0 picks the activity's root screen from the unlocked, quick-add,
 * settings and support states, and remembers one action callback per activity instance. Block 1
 * draws a confirm button that hands a parsed amount and the current selections to a save function.
 * Every other id draws a DebtCard, using the field order that the companion's debtCard factory
 * sets up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package org.brimetix.jezdan

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.lock.LockScreen
import org.brimetix.jezdan.ui.JezdanApp
import org.brimetix.jezdan.ui.budgets.ConfirmButtonContent
import org.brimetix.jezdan.ui.debts.DebtCard
import org.brimetix.jezdan.ui.debts.DebtsUiState
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.entry.BlindQuickAdd
import org.brimetix.jezdan.ui.onboarding.OnboardingScreen

// Composable content blocks taking (composer, changed flags); classId selects the block.
internal class MainActivityComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The casts assume the field order chosen by whoever built this instance. A wrong order fails
     * with ClassCastException at the first call, not at construction.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (classId) {
            0 -> {
                val activity = first as MainActivity
                val unlocked = second as MutableState<Boolean>
                val quickAddRequested = third as State<Boolean>
                val settings = fourth as State<JezdanSettings>
                val quickAddType = fifth as State<TxType>
                val supportRequested = sixth as State<Boolean>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // When the low two changed bits equal 2 and skipping is allowed, the body is
                // skipped and skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Order matters: blind quick add is checked before the lock screen. With
                    // strictLock off, a quick-add request bypasses unlocking. With strictLock on,
                    // the same request falls through to the lock screen.
                    if (!unlocked.value && quickAddRequested.value && !settings.value.strictLock) {
                        // Quick add straight from the launcher without unlocking.
                        composer.startReplaceGroup(1982280000)
                        // The callback is rebuilt only when the activity instance changes or
                        // nothing was remembered yet, so recompositions pass BlindQuickAdd the
                        // same object.
                        val activityChanged = composer.changedInstance(activity)
                        var onQuickAddClosed = composer.rememberedValue()
                        if (activityChanged || onQuickAddClosed == Composer.Empty) {
                            // Action 6 clears the quick-add request and finishes the activity, so
                            // closing blind quick add ends the activity rather than leading on to
                            // the lock screen.
                            onQuickAddClosed = MainActivityActionLambda(activity, 6)
                            composer.updateRememberedValue(onQuickAddClosed)
                        }
                        BlindQuickAdd(onQuickAddClosed as () -> Unit, quickAddType.value, composer, 0)
                        composer.endReplaceGroup()
                    } else if (!unlocked.value) {
                        composer.startReplaceGroup(1982289397)
                        val lockStore = activity.lockStore
                        val unlockedChanged = composer.changed(unlocked)
                        var onUnlocked = composer.rememberedValue()
                        if (unlockedChanged || onUnlocked == Composer.Empty) {
                            // This is remembered against the unlocked state, so the callback given
                            // to LockScreen sets that same state to true. On the next
                            // recomposition, that moves this block past the lock branch.
                            onUnlocked = MainActivityStateLambda(unlocked as MutableState<Any?>, 0)
                            composer.updateRememberedValue(onUnlocked)
                        }
                        LockScreen(lockStore, onUnlocked as () -> Unit, composer, 8)
                        composer.endReplaceGroup()
                    } else if (!settings.value.onboardingDone) {
                        // This is reached only once unlocked, and onboarding replaces the app
                        // until the settings mark it done.
                        composer.startReplaceGroup(1982292840)
                        OnboardingScreen(null, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // Each callback below sits in its own remembered slot, and the slots are
                        // read in the same order every composition. Reordering or removing one
                        // shifts the slots that follow it.
                        composer.startReplaceGroup(1982295205)
                        val activityChanged = composer.changedInstance(activity)
                        var onPickFolder = composer.rememberedValue()
                        if (activityChanged || onPickFolder == Composer.Empty) {
                            onPickFolder = MainActivityActionLambda(activity, 7)
                            composer.updateRememberedValue(onPickFolder)
                        }
                        val activityChanged1 = composer.changedInstance(activity)
                        var onCreateBackup = composer.rememberedValue()
                        if (activityChanged1 || onCreateBackup == Composer.Empty) {
                            onCreateBackup = MainActivityActionLambda(activity, 8)
                            composer.updateRememberedValue(onCreateBackup)
                        }
                        val activityChanged2 = composer.changedInstance(activity)
                        var onOpenBackup = composer.rememberedValue()
                        if (activityChanged2 || onOpenBackup == Composer.Empty) {
                            onOpenBackup = MainActivityActionLambda(activity, 9)
                            composer.updateRememberedValue(onOpenBackup)
                        }
                        val activityChanged3 = composer.changedInstance(activity)
                        var onMergeBackup = composer.rememberedValue()
                        if (activityChanged3 || onMergeBackup == Composer.Empty) {
                            onMergeBackup = MainActivityActionLambda(activity, 10)
                            composer.updateRememberedValue(onMergeBackup)
                        }
                        val activityChanged4 = composer.changedInstance(activity)
                        var onExportCsv = composer.rememberedValue()
                        if (activityChanged4 || onExportCsv == Composer.Empty) {
                            onExportCsv = MainActivityActionLambda(activity, 11)
                            composer.updateRememberedValue(onExportCsv)
                        }
                        val activityChanged5 = composer.changedInstance(activity)
                        var onVerifyBackup = composer.rememberedValue()
                        if (activityChanged5 || onVerifyBackup == Composer.Empty) {
                            onVerifyBackup = MainActivityActionLambda(activity, 12)
                            composer.updateRememberedValue(onVerifyBackup)
                        }
                        // Reading these state values during composition makes this block recompose
                        // when they change, so JezdanApp sees new quick-add and support requests.
                        val showQuickAdd = quickAddRequested.value
                        val quickAddKind = quickAddType.value
                        val activityChanged6 = composer.changedInstance(activity)
                        var onQuickAddDismiss = composer.rememberedValue()
                        if (activityChanged6 || onQuickAddDismiss == Composer.Empty) {
                            onQuickAddDismiss = MainActivityActionLambda(activity, 13)
                            composer.updateRememberedValue(onQuickAddDismiss)
                        }
                        val showSupport = supportRequested.value
                        val activityChanged7 = composer.changedInstance(activity)
                        var onSupportDismiss = composer.rememberedValue()
                        if (activityChanged7 || onSupportDismiss == Composer.Empty) {
                            // Id 14 has no case of its own in MainActivityActionLambda and takes
                            // its fallback, which clears the support request.
                            onSupportDismiss = MainActivityActionLambda(activity, 14)
                            composer.updateRememberedValue(onSupportDismiss)
                        }
                        // Because each action is remembered separately, JezdanApp gets stable
                        // callbacks across recompositions while the activity stays the same.
                        JezdanApp(
                            onPickFolder as () -> Unit,
                            onCreateBackup as () -> Unit,
                            onOpenBackup as () -> Unit,
                            onMergeBackup as () -> Unit,
                            onExportCsv as () -> Unit,
                            onVerifyBackup as () -> Unit,
                            showQuickAdd,
                            quickAddKind,
                            onQuickAddDismiss as () -> Unit,
                            showSupport,
                            onSupportDismiss as () -> Unit,
                            activity.settingsViewModel,
                            null,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Receives, in order, the name, the possibly null parsed amount and the three
                // selections.
                val onSave = first as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                val amount = second as State<String>
                val name = third as State<String>
                val selectedCategory = fourth as MutableState<Any?>
                val selectedPeriod = fifth as MutableState<Any?>
                val selectedOption = sixth as MutableState<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val onSaveChanged = composer.changed(onSave)
                    var onConfirm = composer.rememberedValue()
                    // The remembered lambda is keyed only on onSave. It reads each state's value
                    // when clicked, so edits made after this composition are still saved without
                    // rebuilding it.
                    if (onSaveChanged || onConfirm == Composer.Empty) {
                        onConfirm = {
                            onSave(
                                name.value,
                                MoneyFormatter.parseToMinor(2, amount.value),
                                selectedCategory.value,
                                selectedPeriod.value,
                                selectedOption.value
                            )
                        }
                        composer.updateRememberedValue(onConfirm)
                    }
                    // Saving needs a name and a positive amount.
                    val enabled = !name.value.isBlank() &&
                        (MoneyFormatter.parseToMinor(2, amount.value) ?: 0L) > 0L
                    // Passes the remembered click handler, the enabled flag and
                    // ConfirmButtonContent as the label, with null for the other parameters.
                    TextButton(
                        onConfirm as () -> Unit, null, enabled, null, null, null, ConfirmButtonContent,
                        composer, 805306368, 506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> DebtCard(
                first as DebtWithProgress,
                second as DebtsUiState,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                sixth as DebtsViewModel,
                composerArg as Composer,
                updateChangedFlags(1)
            )
        }
    }

    public companion object {
        /**
         * Packs a debt card's values in the order the fallback branch casts them. It uses id 2,
         * which matches neither 0 nor 1, so invoke always draws a DebtCard.
         */
        public fun debtCard(
            b: DebtWithProgress,
            s: DebtsUiState,
            onRecord: Function0<Unit>,
            onPay: Function0<Unit>,
            onDone: Function0<Unit>,
            vm: DebtsViewModel
        ): MainActivityComposeLambda = MainActivityComposeLambda(b, s, onRecord, onPay, onDone, vm, 2)
    }
}
