/*
 * Turns each posted notification into text and hands that text to captureNotification on a
 * background coroutine. The system calls onNotificationPosted for each notification. The handler
 * takes the expanded text, or the plain text when there is no expanded text, and skips
 * notifications that have neither. Every capture runs on one scope that all calls share, and
 * onDestroy cancels that scope.
 */
package org.brimetix.jezdan.capture

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.ui.captureNotification

/** Listens to posted notifications and records payment ones in the ledger when capture is on. */
@AndroidEntryPoint(NotificationListenerService::class)
class NotificationCaptureService : Hilt_NotificationCaptureService() {
    @Inject lateinit var ledger: LedgerRepository
    @Inject lateinit var accounts: AccountRepository
    @Inject lateinit var settings: SettingsRepository

    /**
     * SupervisorJob stops one failed capture from cancelling the scope and the captures running
     * beside it. Dispatchers.IO keeps the work off the thread that delivers the callback.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification?.extras ?: return
        // The expanded text when there is one, since the short line is often cut.
        val text = (extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
            ?: extras.getCharSequence(Notification.EXTRA_TEXT))?.toString() ?: return
        scope.launch { captureNotification(this@NotificationCaptureService, text) }
    }

    override fun onDestroy() {
        // Cancelling first stops any capture still in flight before the service is torn down.
        scope.cancel()
        super.onDestroy()
    }
}
