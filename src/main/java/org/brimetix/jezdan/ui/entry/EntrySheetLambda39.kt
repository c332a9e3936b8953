/*
 * Draws a single Text whose string depends on variant and the captured CurrencyInfo, gated by the
 * composer's skip check. When that check declines, skipToGroupEnd keeps the previous output in
 * place.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.CurrencyInfo

// Text composables for a currency: variant 0 shows the no-wallet title, others the symbol.
class EntrySheetLambda39(val info: CurrencyInfo, val variant: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The resource string gets info.code as its only format argument, so the title
                    // changes with the currency code.
                    Text(
                        stringResource(R.string.entry__no_wallet_title, arrayOf<Any?>(info.code), composer),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The symbol is passed straight to Text with no resource lookup or formatting.
                    Text(info.symbol, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
