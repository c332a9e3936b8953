/*
 * Checks the support reminder notification that MainActivity posts. First use is set 40 days back
 * and onboarding is marked done, so one launch must post exactly one notification. Its second
 * action must move last_reminder_day to today and clear the notification. Its content intent must
 * open a screen that shows the notification body text.
 */
package org.brimetix.jezdan.system

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.support.SupportReminderReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The support reminder as MainActivity posts it: its "later" action and its tap. */
@RunWith(AndroidJUnit4::class)
class SupportReminderTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<JezdanApplication>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun close() { scenario?.close() }

    @Test fun laterRestartsTheWaitAndTheTapOpensTheSupportScreen() {
        val today = LocalDate.now().toEpochDay().toInt()
        val prefs = app.getSharedPreferences("jezdan_support", Context.MODE_PRIVATE)
        // commit writes synchronously, so the preference is stored before the activity launches.
        prefs.edit().putInt("first_use_day", today - 40).commit()
        runBlocking { (app.generatedComponent() as SingletonCImpl).settingsRepository().setOnboardingDone() }
        ActivityScenario.launch(MainActivity::class.java).close()
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // single() fails unless exactly one notification was posted.
        val reminder = nm.allNotifications.single()

        // "Later" tapped some days after the reminder came: the wait restarts from today.
        prefs.edit().putInt("last_reminder_day", today - 5).commit()
        // Robolectric delivers only to registered receivers.
        app.registerReceiver(SupportReminderReceiver(), IntentFilter("org.brimetix.jezdan.support.LATER"), Context.RECEIVER_NOT_EXPORTED)
        // Sends the intent saved in the second action's PendingIntent, which the test treats as
        // "later".
        app.sendBroadcast(shadowOf(reminder.actions[1].actionIntent).savedIntent)
        // Runs the main looper so the receiver handles the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(today, prefs.getInt("last_reminder_day", 0))
        assertTrue(nm.allNotifications.isEmpty())

        // Relaunches from the tap's saved intent and waits up to 15 s for the body text.
        scenario = ActivityScenario.launch<MainActivity>(Intent(shadowOf(reminder.contentIntent).savedIntent))
        val body = app.getString(R.string.support__notification_body)
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(body)).fetchSemanticsNodes().isNotEmpty() }
    }
}
