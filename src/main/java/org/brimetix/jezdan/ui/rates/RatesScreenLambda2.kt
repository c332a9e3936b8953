/*
 * Handles the confirm action of two add dialogs, picked by classId: 0 parses a typed rate and adds
 * it through RatesViewModel, and any other value adds a wallet through WalletsViewModel. Both
 * branches close the dialog by setting the shared Boolean state to false. The four arguments are
 * cast by position, so callers must pass them in the order each branch reads them.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import java.math.RoundingMode
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.wallets.WalletsViewModel

class RatesScreenLambda2(
    private val model: ViewModel,
    private val state: MutableState<Boolean>,
    private val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            0 -> {
                val vm = model as RatesViewModel
                val currency = p0 as String
                val name = p1 as String
                val rateText = p2 as String
                val type = p3 as RateType
                val parsed = rateText.toBigDecimalOrNull()
                // Convert the entered rate to whole micro-units, rounding half-even.
                val micro = parsed?.multiply(RatesViewModel.MICRO)?.setScale(0, RoundingMode.HALF_EVEN)?.toLong()
                // Text that is not a number gives null here, and a zero or negative result is
                // dropped, so nothing is added in those cases.
                if (micro != null && micro > 0L) vm.add(currency, name, micro, type)
                // Runs even when the rate was rejected, so the dialog closes either way.
                state.value = false
            }
            else -> {
                val vm = model as WalletsViewModel
                val name = p0 as String
                val currency = p1 as String
                val type = p2 as AccountType
                val balance = p3 as Long
                vm.addWallet(name, type, currency, balance)
                state.value = false
            }
        }
    }
}
