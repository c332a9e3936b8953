package org.brimetix.jezdan.ui.rates

import androidx.compose.runtime.Composable
import org.brimetix.jezdan.ui.wallets.AddWalletDialog

// Shows the add-rate dialog (kind 0) or the add-wallet dialog (any other kind)
class RatesScreenLambda9(private val kind: Int, private val items: List<String>, private val onDismiss: () -> Unit, private val onAdd: (Any?, Any?, Any?, Any?) -> Unit) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // onAdd's four arguments pass through unchanged. Each dialog decides what they
                // mean.
                AddRateDialog(items, onDismiss, onAdd)
            }
            else -> {
                AddWalletDialog(items, onDismiss, onAdd)
            }
        }
    }
}
