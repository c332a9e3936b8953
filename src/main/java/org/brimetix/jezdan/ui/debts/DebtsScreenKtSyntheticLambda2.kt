/*
 * Draws a text button whose click runs DebtsScreenKtSyntheticLambda40, built from the title,
 * amount, selected currency, split kind, extra count and account label states, the currency map
 * and onSave. The constructor stores these in slot fields, and invoke casts them back to compose
 * the button. The click handler is remembered across recompositions and rebuilt only when onSave
 * or the currency map changes. The button is enabled only while the title is non-blank and the
 * amount parses to a positive number of minor units.
 */
package org.brimetix.jezdan.ui.debts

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
 * Compose compiler output of the add-debt confirm button, moved from
 * androidx/navigation/compose/NavHostKtSyntheticLambda2.kt (variant 2). Out of the build: its plain form
 * is DebtSaveButton in DebtsScreen.kt.
 */
class DebtsScreenKtSyntheticLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * The slots are filled out of parameter order (first holds currencyInfo, fourth holds onSave).
     * invoke reads them back with the same mapping, so the constructor and invoke must change
     * together.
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

    constructor(
        title: MutableState<*>?,
        amount: MutableState<*>?,
        selectedCurrency: MutableState<*>?,
        splitKind: MutableState<*>?,
        extraCountText: MutableState<*>?,
        accountLabel: MutableState<*>?,
        currencyInfo: Map<*, *>?,
        onSave: Function1<*, *>?
    ) {
        // Always 2, which is the only case invoke draws.
        variant = 2
        fourth = onSave
        first = currencyInfo
        second = title
        third = amount
        fifth = selectedCurrency
        sixth = splitKind
        seventh = extraCountText
        eighth = accountLabel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val empty = Composer.Companion.Empty
        when (variant) {
            2 -> {
                val onSave = fourth as Function1<*, *>?
                val currencyInfo = first as Map<String, *>
                val title = second as MutableState<*>
                val amount = third as MutableState<*>
                val selectedCurrency = fifth as MutableState<*>
                val splitKind = sixth as MutableState<*>
                val extraCountText = seventh as MutableState<*>
                val accountLabel = eighth as MutableState<*>
                // composer must be a ComposerImpl and flags an Int, or these casts throw
                // ClassCastException.
                val composerImpl3 = composer as ComposerImpl
                val intValue = flags as Int
                // The body runs only when shouldExecute allows it, judged from the two low bits of
                // flags; otherwise the group is skipped.
                if (composerImpl3.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // onSave and currencyInfo are the only inputs compared, so new holders for the
                    // title, amount or other states alone keep the earlier handler. The first
                    // composition still builds the handler, because the remembered slot is Empty.
                    val changed = composerImpl3.changed(onSave) or composerImpl3.changedInstance(currencyInfo)
                    var rememberedValue = composerImpl3.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = DebtsScreenKtSyntheticLambda40(title, amount, selectedCurrency, splitKind, extraCountText, accountLabel, currencyInfo, onSave)
                        composerImpl3.updateRememberedValue(rememberedValue)
                    }
                    val function0 = rememberedValue as Function0<*>
                    val enabled: Boolean
                    // A blank title disables the button without parsing the amount.
                    if (!(title.value as String).isBlank()) {
                        val amountText = amount.value as String
                        // A currency missing from the map falls back to an exponent of 2 for
                        // parsing.
                        val info = currencyInfo[selectedCurrency.value as String] as CurrencyInfo?
                        val minor = MoneyFormatter.parseToMinor(if (info != null) info.exponent else 2, amountText)
                        // An amount that does not parse gives null and counts as zero, so the
                        // button stays disabled; zero and negative amounts also disable it.
                        enabled = (minor ?: 0L) > 0L
                    } else {
                        enabled = false
                    }
                    // The button's label content is the lambda held in DebtsScreenKt.
                    CardKt.TextButton(function0, null, enabled, null, null, null, DebtsScreenKt.`lambda$451947633`, composerImpl3, 805306368, 506)
                } else {
                    composerImpl3.skipToGroupEnd()
                }
            }
        }
        // Unit is returned whether or not anything was drawn.
        return Unit
    }
}
