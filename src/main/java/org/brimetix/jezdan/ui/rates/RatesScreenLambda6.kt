/*
 * Builds the confirm TextButton for the add dialogs. The click handler is a RatesScreenLambda10
 * made from the stored function and the four states. It is kept in the composer's remembered slot
 * and is rebuilt only when the function changes or nothing has been remembered yet. The two
 * branches differ only in the classId given to the handler, the button label and the enable rule.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import org.brimetix.jezdan.ui.wallets.lambda105016256

/**
 * Confirm button of the add dialogs: classId 0 for rates, anything else for wallets.
 */
class RatesScreenLambda6(
    private val function: Function4<*, *, *, *, *>,
    private val nameState: MutableState<*>,
    private val counterpartState: MutableState<*>,
    private val amountState: MutableState<*>,
    private val noteState: MutableState<*>,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as ComposerImpl
        when (classId) {
            0 -> {
                val changed = p1 as Int
                var enabled = false
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val functionChanged = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    // Edits to the state values do not rebuild the handler, since it holds the
                    // state objects themselves and reads them when clicked.
                    if (functionChanged || onClick === Composer.Empty) {
                        val lambda = RatesScreenLambda10(function, nameState, counterpartState, amountState, noteState, 0)
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // Enabled only for two distinct, non-blank names and a positive amount.
                    if (!(nameState.value as String).isBlank()
                        && !(counterpartState.value as String).isBlank()
                        && (nameState.value as String) != (counterpartState.value as String)
                    ) {
                        // An amount of "abc" parses to null and "0" gives 0.0, so both leave the
                        // button disabled. "2.5" enables it.
                        val amount = (amountState.value as String).toDoubleOrNull()
                        if (amount != null && amount > 0.0) {
                            enabled = true
                        }
                    }
                    TextButton(onClick as () -> Unit, null, enabled, null, null, null, lambda1853895719, composer,
                        805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val functionChanged = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    if (functionChanged || onClick === Composer.Empty) {
                        // Every classId other than 0 reaches this branch, but the handler always
                        // gets classId 1.
                        val lambda = RatesScreenLambda10(function, nameState, counterpartState, amountState, noteState, 1)
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // Only the name is checked here: the counterpart, amount and note states do
                    // not affect whether the wallet button is enabled.
                    TextButton(onClick as () -> Unit, null, !(nameState.value as String).isBlank(), null, null, null,
                        lambda105016256, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
