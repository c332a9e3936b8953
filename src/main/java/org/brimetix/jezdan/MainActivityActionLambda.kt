@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.brimetix.jezdan

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigationevent.DirectNavigationEventInput
import java.time.LocalDate

// Actions run against the activity; classId selects the action.
internal class MainActivityActionLambda(
    private val activity: MainActivity,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // The UI starts unlocked exactly when the app lock is not enabled.
            0 -> mutableStateOf(!activity.lockStore.isEnabled())
            1 -> {
                activity.reportFullyDrawn()
                Unit
            }
            2 -> FullyDrawnReporter(activity.reportFullyDrawnExecutor) { activity.reportFullyDrawn() }
            3 -> {
                // The input is registered with the dispatcher before it is returned, so callers
                // receive one that already feeds events.
                val input = DirectNavigationEventInput()
                activity.navigationEventDispatcher.addInput(input)
                input
            }
            4 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            5 -> {
                // This fallback runs when no registered callback handles back, and it finishes the
                // activity.
                val dispatcher = OnBackPressedDispatcher { activity.finish() }
                // From API 33 the system delivers back through OnBackInvokedDispatcher; below
                // that, no attachment is made.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The back invoked dispatcher must be attached on the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Lifecycle observers must be added on the main thread, so a call from
                        // another thread is posted to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            // An observer added late still receives ON_CREATE if the activity is
                            // already created, so the attachment is not missed.
                            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_CREATE) {
                                    dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
                                }
                            })
                        }
                    } else {
                        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_CREATE) {
                                dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
                            }
                        })
                    }
                }
                dispatcher
            }
            6 -> {
                // This closes the blind quick add opened without unlocking, so the activity
                // finishes as well.
                activity.quickAddRequest.value = false
                activity.finish()
                Unit
            }
            7 -> {
                activity.pickFolder.launch(null)
                Unit
            }
            8 -> {
                // LocalDate prints as year-month-day, so each day's backup gets a distinct default
                // name.
                activity.createBackup.launch("jezdan-" + LocalDate.now() + ".jezdan")
                Unit
            }
            9 -> {
                // The open, merge and verify pickers accept files of any MIME type.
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
                // Any other classId dismisses the support prompt.
                activity.supportRequest.value = false
                Unit
            }
        }
    }
}
