/*
 * Renders composable bodies chosen by classId. Values 0, 1 and 2 show the Rates, Rosca and
 * Currencies screens, and any other value except 3 shows the Wealth screen, each with the view
 * model it holds. Value 3 shows the formatted date of a TransferUiState instead. The private
 * constructor is reached only through the two public ones, which pair the held model with its
 * classId.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.lifecycle.ViewModel
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.rosca.RoscaScreen
import org.brimetix.jezdan.ui.rosca.RoscaViewModel
import org.brimetix.jezdan.ui.settings.CurrenciesScreen
import org.brimetix.jezdan.ui.settings.SettingsViewModel
import org.brimetix.jezdan.ui.transfer.TransferUiState
import org.brimetix.jezdan.ui.wealth.WealthScreen
import org.brimetix.jezdan.ui.wealth.WealthViewModel

class RatesScreenLambda3 private constructor(
    private val model: Any,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes classId to 3, so the held model is always the TransferUiState that branch casts to.
     */
    constructor(state: TransferUiState) : this(
        model = state,
        classId = 3,
    )

    // The middle parameter is not used.
    constructor(model: ViewModel, i: Int, classId: Int) : this(
        model = model,
        classId = classId,
    )

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (classId) {
            0 -> { // RatesScreen
                val vm = model as RatesViewModel
                // The screen branches ignore p1 and always pass a changed value of 1 to the
                // screen.
                RatesScreen(vm, p0 as ComposerImpl, Updater.updateChangedFlags(1))
            }
            1 -> { // RoscaScreen
                val vm = model as RoscaViewModel
                RoscaScreen(vm, p0 as ComposerImpl, Updater.updateChangedFlags(1))
            }
            2 -> { // CurrenciesScreen
                val vm = model as SettingsViewModel
                CurrenciesScreen(vm, p0 as ComposerImpl, Updater.updateChangedFlags(1))
            }
            3 -> {
                p0 as ComposerImpl
                p1 as Int
                val composer = p0
                val changed = p1
                val state = model as TransferUiState
                // Skipping depends on the low bits of changed. For changed 2, the low two bits are
                // 2, so the second argument is false and the composer may skip. Any value whose
                // low two bits are not 2 makes that argument true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(formatDate(state.occurredOn))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> { // WealthScreen
                val vm = model as WealthViewModel
                WealthScreen(vm, p0 as ComposerImpl, Updater.updateChangedFlags(1))
            }
        }
        // Every branch returns Unit, so the Any? result only fits the Function2 signature.
        return Unit
    }
}
