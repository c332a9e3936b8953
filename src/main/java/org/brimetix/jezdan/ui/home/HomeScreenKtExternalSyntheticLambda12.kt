/*
 * Implements one composable body shared by many call sites: the constructor fixes a classId and a
 * click action, and each invoke emits the content that classId selects. Ids 0, 5 and 7 hand the
 * action to EmptyLedger, WelcomePage and BudgetsEntryCard. Every other id wraps the action in a
 * TextButton whose content is a different imported lambda. Only these TextButton branches read the
 * changed mask to decide whether to skip.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.brimetix.jezdan.ui.budgets.lambda1068774442
import org.brimetix.jezdan.ui.categories._lambda_1020127823
import org.brimetix.jezdan.ui.debts._lambda_992833814
import org.brimetix.jezdan.ui.debts._lambda_1051150673
import org.brimetix.jezdan.ui.onboarding.WelcomePage
import org.brimetix.jezdan.ui.rates.lambda1158899291
import org.brimetix.jezdan.ui.reports.BudgetsEntryCard
import org.brimetix.jezdan.ui.rosca._lambda_1917163597
import org.brimetix.jezdan.ui.settings.lambda1232371944
import org.brimetix.jezdan.ui.wallets._lambda_811612862
import org.brimetix.jezdan.ui.wallets._lambda_1051649576
import org.brimetix.jezdan.ui.wallets._lambda_1739204753
import org.brimetix.jezdan.ui.wealth._lambda_1773120307
import org.brimetix.jezdan.ui.wealth.lambda1058380781

// Shared composable body; classId selects which screen's content is emitted.
class HomeScreenKtExternalSyntheticLambda12(val classId: Int, val action: () -> Unit) : (Composer, Int) -> Unit {

    /**
     * Takes a leading Int and discards it, so callers passing three arguments get the same state
     * as with the primary constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, classId: Int, action: () -> Unit) : this(classId, action)

    /**
     * The Compose runtime calls this with the current composer and a changed bitmask; classId
     * never changes for an instance, so the same branch runs on every recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // Ignores the incoming changed mask and passes updateChangedFlags(1), which leaves
            // skip decisions to EmptyLedger itself; branches 5 and 7 follow the same pattern.
            0 -> EmptyLedger(action, composer, updateChangedFlags(1))
            // When the low two bits of changed equal 2, the caller reports no argument change, so
            // shouldExecute may return false and the body is skipped; any other value, such as 0
            // or 1, forces the TextButton to be emitted.
            1 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, lambda1068774442, composer, 805306368, 510)
            } else {
                // A skip must still move the composer past this group, so the previously emitted
                // content is kept and later groups stay aligned.
                composer.skipToGroupEnd()
            }
            2 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1020127823, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            3 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_992833814, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            4 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1051150673, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            5 -> WelcomePage(action, composer, updateChangedFlags(1))
            6 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, lambda1158899291, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            7 -> BudgetsEntryCard(action, composer, updateChangedFlags(1))
            8 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1917163597, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            9 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, lambda1232371944, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            10 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_811612862, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            11 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1051649576, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            12 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1739204753, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            13 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                TextButton(action, null, false, null, null, null, _lambda_1773120307, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Any classId outside 0 to 13, for example 14 or -1, lands here, so an unexpected
                // id still renders a button instead of failing.
                TextButton(action, null, false, null, null, null, lambda1058380781, composer, 805306368, 510)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
