package org.brimetix.jezdan.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * "Later" on the support reminder: dismisses it and restarts the 30-day wait of
 * MainActivity.maybePostSupportReminder from today.
 */
class SupportReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.getSharedPreferences("jezdan_support", Context.MODE_PRIVATE).edit()
            .putInt("last_reminder_day", java.time.LocalDate.now().toEpochDay().toInt()).apply()
        NotificationManagerCompat.from(context).cancel(4102)
    }
}
