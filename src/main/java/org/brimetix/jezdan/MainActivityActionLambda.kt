/*
 * Wraps one no-argument action on a MainActivity, chosen by classId, so Compose code can remember
 * it as a callback. Most ids launch one of the activity's document launchers or clear a request
 * flag, id 6 also finishes the activity, and id 0 instead returns a new state.
 */
package org.brimetix.jezdan

import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate

// Actions run against the activity; classId selects the action.
internal class MainActivityActionLambda(
    private val activity: MainActivity,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // Returns a fresh state that is true exactly when the lock store reports it is not
            // enabled.
            0 -> mutableStateOf(!activity.lockStore.isEnabled())
            6 -> {
                activity.quickAddRequest.value = false
                activity.finish()
                Unit
            }
            7 -> {
                activity.pickFolder.launch(null)
                Unit
            }
            8 -> {
                // LocalDate's toString gives the ISO year-month-day form, so the suggested name
                // changes each day.
                activity.createBackup.launch("jezdan-" + LocalDate.now() + ".jezdan")
                Unit
            }
            9 -> {
                activity.openBackup.launch(arrayOf("*/*"))
                Unit
            }
            10 -> {
                activity.mergeBackup.launch(arrayOf("*/*"))
                Unit
            }
            11 -> {
                activity.createCsv.launch("jezdan-export.csv")
                Unit
            }
            12 -> {
                activity.verifyBackup.launch(arrayOf("*/*"))
                Unit
            }
            13 -> {
                activity.quickAddRequest.value = false
                Unit
            }
            else -> {
                // Any id not matched above, such as 14, lands here and clears the support request.
                activity.supportRequest.value = false
                Unit
            }
        }
    }
}
