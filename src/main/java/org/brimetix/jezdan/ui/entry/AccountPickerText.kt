/*
 * Shows one account as a single Text made of the account name, a middle-dot separator and the
 * currency symbol. It is called as a composable lambda with a composer and an integer of changed
 * flags. classId 0 and 1 build exactly the same string, and any other value wraps the symbol in
 * isolate marks. The account is fixed when the object is built, so a different account needs a new
 * instance.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import org.brimetix.jezdan.data.repo.AccountWithBalance

// Renders an account's name followed by its currency symbol.
class AccountPickerText(
    val item: AccountWithBalance,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any {
        return when (this.classId) {
            0 -> {
                val composer = obj as ComposerImpl
                // The flags decide whether the body runs: shouldExecute gets bit 0, and also
                // whether the low two bits differ from 2. With changed = 2 that second argument is
                // false, so the composer may skip and take the else path.
                val changed = (obj2 as Number).toInt()
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    val account = this.item
                    // For an account named Cash with symbol $, this passes the text "Cash · $" and
                    // leaves everything else as the fixed arguments below.
                    TextKt.Text_Nvy7gAk(
                        account.account.name +
                                " \u00b7 " +
                                account.currency.symbol,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    // A skipped call still has to close its group, so the composer's position
                    // stays aligned for whatever is composed next and the earlier text is kept.
                    composer.skipToGroupEnd()
                }
                // Unit is returned whether the text was emitted or skipped.
                Unit
            }
            1 -> {
                val composer = obj as ComposerImpl
                val changed = (obj2 as Number).toInt()
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    val account = this.item
                    TextKt.Text_Nvy7gAk(
                        account.account.name +
                                " \u00b7 " +
                                account.currency.symbol,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = obj as ComposerImpl
                val changed = (obj2 as Number).toInt()
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // For name Cash and symbol $, the text becomes "Cash · ", then U+2068, "$" and
                    // U+2069, so it is two invisible characters longer than in the other branches.
                    val account = this.item
                    // The symbol is isolated so bidirectional text keeps its order.
                    TextKt.Text_Nvy7gAk(
                        account.account.name +
                                " \u00b7 \u2068" +
                                account.currency.symbol + "\u2069",
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
