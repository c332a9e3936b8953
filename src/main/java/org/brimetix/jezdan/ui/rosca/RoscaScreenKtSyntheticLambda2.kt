/*
 * Composes two parts of a form for adding a ROSCA, chosen by the variant given to the constructor.
 * Variant 3 draws the confirm button, and every other variant draws the scrolling form body. The
 * eight constructor values are stored untyped and cast inside invoke according to the variant, so
 * callers must pass them in the order that branch expects; most of them are MutableState holders
 * the form reads. invoke receives a ComposerImpl and an Int of change flags. It skips all work
 * when the composer says the group need not run. Otherwise it emits layout nodes by hand, and each
 * node must be closed by a matching end call. Callbacks are cached in the composer's remembered
 * slots, so they are built once rather than on each recomposition.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.DateInputKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.`DatePickerDefaults$AllDates$1`
import androidx.compose.material3.DatePickerFormatterImpl
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DensityKt
import androidx.navigation.NavHostController
import androidx.sqlite.SQLite
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.JezdanAppKtSyntheticLambda14
import org.brimetix.jezdan.ui.JezdanAppKtSyntheticLambda4
import org.brimetix.jezdan.ui.common.DatesKt
import org.brimetix.jezdan.ui.debts.DebtsScreenKt
import org.brimetix.jezdan.ui.debts.DebtsScreenKtSyntheticLambda40
import org.brimetix.jezdan.ui.rosca.RoscaScreenKt
import org.brimetix.jezdan.ui.rosca.RoscaScreenKtSyntheticLambda20
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Compose compiler output of the add-ROSCA confirm button (variant 3) and form body (other variants),
 * moved from androidx/navigation/compose/NavHostKtSyntheticLambda2.kt. Out of the build: its plain form
 * is AddRoscaDialog in RoscaScreen.kt.
 */
class RoscaScreenKtSyntheticLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * The eight slots keep the constructor arguments as given, and their meaning depends on
     * variant. For example, first is the save callback in variant 3 but the participants text
     * state in the body.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val variant: Int


    /**
     * Most parameters are typed MutableState only to constrain callers; they are stored as Any?
     * and cast back in invoke. first and third stay Any? because they carry the save callback in
     * variant 3 and, in the body, a state and a list of currency codes.
     */
    constructor(
        first: Any?,
        second: MutableState<*>?,
        third: Any?,
        fourth: MutableState<*>?,
        fifth: MutableState<*>?,
        sixth: MutableState<*>?,
        seventh: MutableState<*>?,
        eighth: MutableState<*>?,
        variant: Int
    ) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    /**
     * The unchecked casts in invoke assume the argument layout of the chosen variant. A mismatched
     * layout fails with a ClassCastException during composition, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // Composer.Empty is the sentinel that rememberedValue returns for a slot never filled.
        // Each cached callback below is built only when its slot is identical to this sentinel, or
        // when its key has changed.
        val empty = Composer.Companion.Empty
        // Only the value 3 selects the button; any other variant value falls through to the form
        // body.
        when (variant) {
            3 -> {
                // In this branch the slots hold the save callback followed by seven form states,
                // and all of them are handed to the click handler.
                val onSave = first as Function7<*, *, *, *, *, *, *, *>?
                val title2 = second as MutableState<*>
                val amount2 = third as MutableState<*>
                val intervalDays = fourth as MutableState<*>
                val extraParticipants2 = fifth as MutableState<*>
                val organizerReceives = sixth as MutableState<*>
                val rotationHint2 = seventh as MutableState<*>
                val allAsParticipants2 = eighth as MutableState<*>
                val composerImpl4 = composer as ComposerImpl
                val intValue2 = flags as Int
                // shouldExecute decides from the flag bits whether this group must run. When it
                // returns false, skipToGroupEnd leaves the button from the previous composition in
                // place.
                if (composerImpl4.shouldExecute(intValue2 and 1, (intValue2 and 3) != 2)) {
                    // The click handler is rebuilt only when onSave differs from the last
                    // composition or the slot is still empty. The seven states are captured as
                    // they are and are not compared.
                    val changed2 = composerImpl4.changed(onSave)
                    var rememberedValue2 = composerImpl4.rememberedValue()
                    if (changed2 || rememberedValue2 === empty) {
                        rememberedValue2 = DebtsScreenKtSyntheticLambda40(onSave, title2, amount2, intervalDays, extraParticipants2, organizerReceives, rotationHint2, allAsParticipants2)
                        composerImpl4.updateRememberedValue(rememberedValue2)
                    }
                    val function02 = rememberedValue2 as Function0<*>
                    val enabled: Boolean
                    // The button is enabled only if all three checks pass: the title is not blank,
                    // the amount parses to more than zero minor units, and extraParticipants2
                    // holds an integer above 1. For example, a non-blank title, amount "50" and
                    // count "3" enable it, while a count of "1" or "abc" leaves it disabled.
                    if (!(title2.value as String).isBlank()) {
                        // parseToMinor is called with 2 as its first argument and can return null.
                        // Null is treated as zero, so an amount that cannot be parsed disables the
                        // button.
                        val minor = MoneyFormatter.parseToMinor(2, amount2.value as String)
                        if ((minor ?: 0L) > 0L) {
                            val count = (extraParticipants2.value as String).toIntOrNull()
                            enabled = (count ?: 0) > 1
                        } else {
                            enabled = false
                        }
                    } else {
                        enabled = false
                    }
                    // The TextButton runs the remembered handler, uses the enabled flag computed
                    // above, and takes its label from a composable lambda held in RoscaScreenKt.
                    CardKt.TextButton(function02, null, enabled, null, null, null, RoscaScreenKt.`_lambda$_1482657999`, composerImpl4, 805306368, 506)
                } else {
                    composerImpl4.skipToGroupEnd()
                }
            }
            else -> {
                // In this branch first, second and fifth through eighth are states, third is the
                // list of currency codes, and fourth holds the selected code or null.
                val participants = first as MutableState<*>
                val amount3 = second as MutableState<*>
                val availableCurrencies = third as List<*>
                val selectedCurrency3 = fourth as MutableState<*>
                val extraParticipants3 = fifth as MutableState<*>
                val totalGoal = sixth as MutableState<*>
                val rotationHint3 = seventh as MutableState<*>
                val accountLabel3 = eighth as MutableState<*>
                val composerImpl5 = composer as ComposerImpl
                val intValue3 = flags as Int
                // Top alignment is shared by the first two rows below; the third row uses
                // CenterVertically.
                val vertical = Alignment.Companion.Top
                // The flags gate this group the same way as the button: when shouldExecute returns
                // false, the whole form body is skipped.
                if (composerImpl5.shouldExecute(intValue3 and 1, (intValue3 and 3) != 2)) {
                    // The outer column uses a scroll modifier with its own remembered scroll
                    // state, so the fields stay reachable when the form is taller than the space
                    // it gets.
                    val rememberScrollState = ImageKt.rememberScrollState(composerImpl5)
                    val companion = Modifier.Companion
                    val scroll = ImageKt.`scroll$default`(companion, rememberScrollState, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composerImpl5, 0)
                    val keyHash = composerImpl5.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl5.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composerImpl5, scroll)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // startReusableNode creates a fresh layout node while inserting (first
                    // composition) and reuses the existing node otherwise. The Updater calls then
                    // push the measure policy, composition locals, key hash and modifier into it.
                    // This column node stays open until the final end(true) of the branch.
                    composerImpl5.startReusableNode()
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(constructor)
                    } else {
                        composerImpl5.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composerImpl5, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composerImpl5, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composerImpl5, keyHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composerImpl5, applyOnDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composerImpl5, materializeModifier, setModifier)
                    // The first full-width field shows the participants text. Its change callback
                    // is stored only while the slot is empty and is never rebuilt, so it stays
                    // built around the state passed on the first composition.
                    val nameValue = participants.value as String
                    val fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    var rememberedValue3 = composerImpl5.rememberedValue()
                    if (rememberedValue3 === empty) {
                        rememberedValue3 = JezdanAppKtSyntheticLambda14(participants, 22)
                        composerImpl5.updateRememberedValue(rememberedValue3)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(nameValue, rememberedValue3 as Function1<*, *>, fillMaxWidth, false, null, RoscaScreenKt.`lambda$1863526473`, null, null, false, null, null, null, true, 0, 0, null, null, composerImpl5, 1573296, 12582912, 8257464)
                    val sm = JezdanSpacing.sm
                    SpacerKt.Spacer(composerImpl5, SizeKt.height_3ABfNKs(companion, sm))
                    // The amount field follows the same pattern: it is bound to amount3, and its
                    // callback is cached once in its own slot.
                    val amount4 = amount3.value as String
                    val fillMaxWidth2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    var rememberedValue4 = composerImpl5.rememberedValue()
                    if (rememberedValue4 === empty) {
                        rememberedValue4 = JezdanAppKtSyntheticLambda14(amount3, 23)
                        composerImpl5.updateRememberedValue(rememberedValue4)
                    }
                    DatesKt.AmountField(amount4, rememberedValue4 as Function1<*, *>, fillMaxWidth2, RoscaScreenKt.`lambda$1635013859`, null, null, false, false, 0, null, false, 0, composerImpl5, 3504, 0, 16368)
                    SpacerKt.Spacer(composerImpl5, SizeKt.height_3ABfNKs(companion, sm))
                    // This row, spaced by xs, shows at most four currency chips because of
                    // take(4). For example, six codes still give four chips, and a shorter list
                    // gives one chip per code.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(JezdanSpacing.xs), vertical, composerImpl5, 0)
                    val keyHash2 = composerImpl5.compositeKeyHashCode.hashCode()
                    val localMap2 = composerImpl5.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composerImpl5, companion)
                    composerImpl5.startReusableNode()
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(constructor)
                    } else {
                        composerImpl5.useNode()
                    }
                    Updater.set_impl(composerImpl5, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composerImpl5, localMap2, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(keyHash2, composerImpl5, setKeyHash, composerImpl5, applyOnDeactivated)
                    Updater.set_impl(composerImpl5, materializeModifier2, setModifier)
                    // The replace group around the loop lets the number of chips change between
                    // compositions without misaligning later slots. end(false) closes that group
                    // before end(true) closes the row's node.
                    composerImpl5.startReplaceGroup(7791237)
                    for (item in availableCurrencies.take(4)) {
                        val str = item as String
                        // A chip is selected when the selected-currency state holds the same code,
                        // so a null selection selects no chip. Each chip's click handler is
                        // rebuilt only when its code changes and is built from the code and the
                        // selected-currency state.
                        val selected = (selectedCurrency3.value as String?) == str
                        val changed3 = composerImpl5.changed(str)
                        var onSelect = composerImpl5.rememberedValue()
                        if (changed3 || onSelect === empty) {
                            onSelect = RoscaScreenKtSyntheticLambda20(str, selectedCurrency3, 0)
                            composerImpl5.updateRememberedValue(onSelect)
                        }
                        // The chip label is a composable lambda remembered under a fixed key and
                        // built from the code.
                        ChipKt.FilterChip(selected, onSelect as Function0<*>, Thread_jvmKt.rememberComposableLambda(1800765328, JezdanAppKtSyntheticLambda4(9, str), composerImpl5), null, false, null, null, null, null, null, null, composerImpl5, 384, 4088)
                    }
                    // The order matters: the first end closes the replace group and the second
                    // closes the currency row node. Dropping or swapping either one would
                    // unbalance the composer's group stack.
                    composerImpl5.end(false)
                    composerImpl5.end(true)
                    val sm1 = JezdanSpacing.sm
                    SpacerKt.Spacer(composerImpl5, SizeKt.height_3ABfNKs(companion, sm1))
                    // The second row, spaced by sm, places two fields of fixed width 120 side by
                    // side. Both use the same keyboard options and single-line mode.
                    val rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(sm1), vertical, composerImpl5, 0)
                    val keyHash3 = composerImpl5.compositeKeyHashCode.hashCode()
                    val localMap3 = composerImpl5.currentCompositionLocalScope()
                    val materializeModifier3 = AbsoluteAlignment.materializeModifier(composerImpl5, companion)
                    val constructor2 = ComposeUiNode.Companion.Constructor
                    composerImpl5.startReusableNode()
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(constructor2)
                    } else {
                        composerImpl5.useNode()
                    }
                    val setMeasurePolicy2 = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composerImpl5, rowPolicy2, setMeasurePolicy2)
                    val setLocals2 = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composerImpl5, localMap3, setLocals2)
                    val setKeyHash2 = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composerImpl5, keyHash3, setKeyHash2)
                    val applyOnDeactivated2 = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composerImpl5, applyOnDeactivated2)
                    val setModifier2 = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composerImpl5, materializeModifier3, setModifier2)
                    // The left field shows extraParticipants3's text, which is the same count
                    // variant 3 checks for being above 1. Its callback is cached once, like the
                    // others.
                    val organizerReceivesText = extraParticipants3.value as String
                    val keyboardOptions = KeyboardOptions(3, 0, 123)
                    val f = 120f
                    val width = SizeKt.width_3ABfNKs(f)
                    var rememberedValue5 = composerImpl5.rememberedValue()
                    if (rememberedValue5 === empty) {
                        rememberedValue5 = JezdanAppKtSyntheticLambda14(extraParticipants3, 24)
                        composerImpl5.updateRememberedValue(rememberedValue5)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(organizerReceivesText, rememberedValue5 as Function1<*, *>, width, false, null, RoscaScreenKt.`_lambda$_1896137500`, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composerImpl5, 1573296, 12779520, 8224696)
                    // The right field is bound to totalGoal through its own once-cached callback.
                    val actualPerHead = totalGoal.value as String
                    val keyboardOptions2 = KeyboardOptions(3, 0, 123)
                    val width2 = SizeKt.width_3ABfNKs(f)
                    var rememberedValue6 = composerImpl5.rememberedValue()
                    if (rememberedValue6 === empty) {
                        rememberedValue6 = JezdanAppKtSyntheticLambda14(totalGoal, 25)
                        composerImpl5.updateRememberedValue(rememberedValue6)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(actualPerHead, rememberedValue6 as Function1<*, *>, width2, false, null, RoscaScreenKt.`lambda$309637019`, null, null, false, null, keyboardOptions2, null, true, 0, 0, null, null, composerImpl5, 1573296, 12779520, 8224696)
                    // Closes the two-field row node; the next Spacer belongs to the column again.
                    composerImpl5.end(true)
                    SpacerKt.Spacer(composerImpl5, SizeKt.height_3ABfNKs(companion, sm1))
                    val vertical3 = Alignment.Companion.CenterVertically
                    // The third row, centred vertically, pairs a Checkbox with the organizer
                    // label. The checkbox shows rotationHint3's Boolean and reports changes
                    // through its remembered callback.
                    val rowPolicy3 = RowKt.rowMeasurePolicy(Arrangement.Start, vertical3, composerImpl5, 48)
                    val keyHash4 = composerImpl5.compositeKeyHashCode.hashCode()
                    val localMap4 = composerImpl5.currentCompositionLocalScope()
                    val materializeModifier4 = AbsoluteAlignment.materializeModifier(composerImpl5, companion)
                    composerImpl5.startReusableNode()
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(constructor2)
                    } else {
                        composerImpl5.useNode()
                    }
                    Updater.set_impl(composerImpl5, rowPolicy3, setMeasurePolicy2)
                    Updater.set_impl(composerImpl5, localMap4, setLocals2)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(keyHash4, composerImpl5, setKeyHash2, composerImpl5, applyOnDeactivated2)
                    Updater.set_impl(composerImpl5, materializeModifier4, setModifier2)
                    val showAccountField = rotationHint3.value as Boolean
                    var rememberedValue7 = composerImpl5.rememberedValue()
                    if (rememberedValue7 === empty) {
                        rememberedValue7 = JezdanAppKtSyntheticLambda14(rotationHint3, 26)
                        composerImpl5.updateRememberedValue(rememberedValue7)
                    }
                    CheckboxKt.Checkbox(showAccountField, rememberedValue7 as Function1<*, *>, null, false, null, composerImpl5, 48, 60)
                    // The label is resolved from string resources through the composer and styled
                    // with bodyMedium from the current typography.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.rosca__i_organize, composerImpl5), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, (composerImpl5.consume(TypographyKt.LocalTypography) as Typography).bodyMedium, composerImpl5, 0, 0, 131070)
                    composerImpl5.end(true)
                    // The Boolean that drives the checkbox also decides whether a full-width
                    // account field appears below the row. Each branch opens a replace group with
                    // its own key, so flipping the flag swaps the content instead of reusing the
                    // other branch's slots.
                    if (rotationHint3.value as Boolean) {
                        composerImpl5.startReplaceGroup(-1264725099)
                        val accountValue = accountLabel3.value as String
                        val fillMaxWidth3 = SizeKt.fillMaxWidth(companion, 1.0f)
                        var rememberedValue8 = composerImpl5.rememberedValue()
                        if (rememberedValue8 === empty) {
                            rememberedValue8 = JezdanAppKtSyntheticLambda14(accountLabel3, 27)
                            composerImpl5.updateRememberedValue(rememberedValue8)
                        }
                        // This field is bound to accountLabel3 and passes two composable lambdas
                        // from RoscaScreenKt, which the plain fields above do not have.
                        OutlinedTextFieldKt.OutlinedTextField(accountValue, rememberedValue8 as Function1<*, *>, fillMaxWidth3, false, null, RoscaScreenKt.`lambda$156481316`, RoscaScreenKt.`lambda$1327689987`, null, false, null, null, null, false, 0, 0, null, null, composerImpl5, 14156208, 0, 8388408)
                        composerImpl5.end(false)
                    } else {
                        composerImpl5.startReplaceGroup(-1264340141)
                        composerImpl5.end(false)
                    }
                    // Closes the column node opened at the start of this branch, after which every
                    // startReusableNode here has a matching end(true).
                    composerImpl5.end(true)
                } else {
                    composerImpl5.skipToGroupEnd()
                }
            }
        }
        // Both variants return Unit, because the Function2 contract requires a result.
        return Unit
    }
}
