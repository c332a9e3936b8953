/*
 * Drives three system entry points under Robolectric, using the app's real Hilt graph. These are
 * the month-spend widget, the notification-capture service fed a StatusBarNotification built by
 * hand, and the family-backup content provider. Data is seeded through repositories taken from the
 * generated singleton component. Results produced off the main thread are awaited by polling with
 * the main looper idled, or with Compose's waitUntil.
 */
package org.brimetix.jezdan.system

import android.app.Notification
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Process
import android.service.notification.StatusBarNotification
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.backup.FamilyBackupProvider
import org.brimetix.jezdan.capture.NotificationCaptureService
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.widget.MonthSpendWidgetProvider
import org.brimetix.jezdan.widget.WidgetUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SystemEntryPointsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app = ApplicationProvider.getApplicationContext<JezdanApplication>()
    private val graph = app.generatedComponent() as SingletonCImpl
    private val accounts = graph.accountRepository()
    private val ledger = graph.ledgerRepository()

    /**
     * Adds USD and SYP currency rows, which the accounts in these tests use.
     */
    private fun currencies() = runBlocking {
        (graph.provideDatabaseProvider.get() as JezdanDatabase).currencyDao().upsert(
            listOf("USD" to "$", "SYP" to "SYP").map { (code, symbol) ->
                CurrencyEntity(code, code, code, symbol, createdAt = 1L, modifiedAt = 1L)
            },
        )
    }

    @After fun close() { scenario?.close() }

    /** Runs the main looper until [done] holds; the work under test runs on Dispatchers.IO. */
    private fun <T> await(read: () -> T?, done: (T?) -> Boolean = { it != null }): T? {
        // Polls every 20 ms for up to 10 s, idling the main looper between reads. The last read is
        // returned even if done never held, so the caller's assertion reports the value.
        val end = System.currentTimeMillis() + 10_000
        var v = read()
        while (!done(v) && System.currentTimeMillis() < end) {
            shadowOf(app.mainLooper).idle(); Thread.sleep(20); v = read()
        }
        return v
    }

    @Test fun placedWidgetShowsThisMonthsSpendInTheBaseCurrency() = runBlocking {
        currencies()
        graph.settingsRepository().setBaseCurrency("USD")
        val usd = accounts.create("Cash", AccountType.CASH, "USD")
        val syp = accounts.create("Wallet", AccountType.CASH, "SYP")
        val today = CivilDates.today()
        val month = CivilDates.monthBounds(today)
        // Only USD expenses inside this month that are not deleted should count: 1,250 + 700 =
        // 1,950. The expected total leaves out the 9,000 income, the 5,000 from the day before the
        // month, the soft-deleted 400 and the SYP expense.
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 1_250, today, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 700, month.first, note = null), 1L)
        ledger.add(TransactionDraft(TxType.INCOME, usd, 9_000, today, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 5_000, month.first - 1, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, syp, 300_000, today, note = null), 1L)
        val gone = ledger.add(TransactionDraft(TxType.EXPENSE, usd, 400, today, note = null), 1L)
        ledger.transactions.softDelete(gone, 2L)

        val manager = AppWidgetManager.getInstance(app)
        // Binds widget id 7 to the provider so that the shadow manager keeps the views pushed for
        // it.
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, MonthSpendWidgetProvider::class.java))
        // Robolectric delivers broadcasts only to registered receivers.
        app.registerReceiver(MonthSpendWidgetProvider(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), Context.RECEIVER_EXPORTED)
        WidgetUpdater.push(app)
        val amount = await({ shadowOf(manager).getViewFor(7)?.findViewById<TextView>(R.id.widget_amount)?.text?.toString() })
        val usdInfo = graph.currencyRepository().infoByCode.first().getValue("USD")
        // The expected text comes from the same formatMinor and currency info, so only the amount
        // is under test.
        assertEquals(formatMinor(1_950, usdInfo), amount)
    }

    // Tall enough for home's recent entries below the wallets and the backup card.
    @Config(qualifiers = "h1200dp")
    @Test fun captureSwitchedOnInSettingsTurnsAPaymentNotificationIntoAnEntry() {
        currencies()
        runBlocking {
            graph.settingsRepository().setOnboardingDone()
            accounts.create("Wallet", AccountType.CASH, "SYP")
        }
        // The card is created after the SYP wallet, and the USD payment must still land on it.
        val usd = runBlocking { accounts.create("Card", AccountType.CASH, "USD") }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        val capture = app.getString(R.string.settings__capture)
        // Waits for a selectable item with that label, then clicks it.
        fun tab(name: Int) {
            compose.waitUntil(15_000) { compose.onAllNodes(hasText(app.getString(name)) and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText(app.getString(name)) and isSelectable()).performClick()
        }
        // The click toggles the switch, so each call expects the opposite state beforehand. It
        // returns only once the stored setting equals on, failing after 15 s.
        fun switchCapture(on: Boolean) {
            tab(R.string.nav__settings)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(capture))
            compose.onNode(hasText(capture)).performClick()
            runBlocking { withTimeout(15_000) { graph.settingsRepository().settings.first { it.captureNotificationsEnabled == on } } }
        }
        val service = Robolectric.buildService(NotificationCaptureService::class.java).create().get()
        // Only the content text changes between posts; package, id, uid and post time stay fixed.
        fun post(text: String) = service.onNotificationPosted(
            StatusBarNotification(
                "com.bank", "com.bank", 1, null, 1000, 0,
                Notification.Builder(app, "c").setContentText(text).build(),
                Process.myUserHandle(), null, 0L,
            ),
        )
        val today = CivilDates.today()
        // Reads only rows dated today.
        fun rows() = runBlocking { ledger.transactions(today..today) }

        switchCapture(true)
        // Later, rows().single() shows that this text added no row.
        post("Your parcel is on its way")
        val payment = "Your card was debited 1,250.00 USD at Cafe Nour. Balance left"
        post(payment)
        tab(R.string.nav__home)
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Cafe Nour", substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val tx = rows().single()
        assertEquals(TxType.EXPENSE, tx.type)
        assertEquals(usd, tx.accountId)
        // This is 1,250.00 in minor units.
        assertEquals(125_000L, tx.amountMinor)
        // The note starts with the merchant name followed by " #".
        assertEquals(true, tx.note?.startsWith("Cafe Nour #"))

        switchCapture(false)
        post(payment)
        // The service records on a background thread; give it time to do so if it would.
        Thread.sleep(1_000)
        compose.waitForIdle()
        // With capture off, the same payment adds no second row.
        assertEquals(1, rows().size)
    }

    @Test fun familyBackupRefusesAnUnknownCaller() {
        Robolectric.setupContentProvider(FamilyBackupProvider::class.java, "org.brimetix.jezdan.familybackup")
        val uri = Uri.parse("content://org.brimetix.jezdan.familybackup")
        // Both methods return null when called from the test process.
        assertNull(app.contentResolver.call(uri, "describe", null, null))
        assertNull(app.contentResolver.call(uri, "export", null, null))
    }
}
