package org.brimetix.jezdan.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import org.brimetix.jezdan.backup.FamilyBackupProvider
import org.brimetix.jezdan.support.SupportReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportAndBackupEntryTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test fun laterRestartsTheReminderWaitFromToday() {
        val today = LocalDate.now().toEpochDay().toInt()
        val prefs = ctx.getSharedPreferences("jezdan_support", Context.MODE_PRIVATE)
        prefs.edit().putInt("first_use_day", today - 90).putInt("last_reminder_day", today - 40).commit()
        // Robolectric delivers only to registered receivers; the intent is the one the "later" action sends.
        ctx.registerReceiver(SupportReminderReceiver(), IntentFilter("org.brimetix.jezdan.support.LATER"), Context.RECEIVER_NOT_EXPORTED)
        ctx.sendBroadcast(Intent(ctx, SupportReminderReceiver::class.java).setAction("org.brimetix.jezdan.support.LATER"))
        shadowOf(ctx.mainLooper).idle()
        assertEquals(today, prefs.getInt("last_reminder_day", 0))
        assertEquals(today - 90, prefs.getInt("first_use_day", 0))
    }

    @Test fun familyBackupRefusesAnUnknownCaller() {
        Robolectric.setupContentProvider(FamilyBackupProvider::class.java, "org.brimetix.jezdan.familybackup")
        val uri = Uri.parse("content://org.brimetix.jezdan.familybackup")
        assertNull(ctx.contentResolver.call(uri, "describe", null, null))
        assertNull(ctx.contentResolver.call(uri, "export", null, null))
    }
}
