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
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.R
import org.brimetix.jezdan.backup.FamilyBackupProvider
import org.brimetix.jezdan.capture.NotificationCaptureService
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.repo.AppMetaRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.widget.MonthSpendWidgetProvider
import org.brimetix.jezdan.widget.WidgetUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemEntryPointsTest {
    private val app = ApplicationProvider.getApplicationContext<JezdanApplication>()
    private val graph = app.generatedComponent() as SingletonCImpl
    private val accounts = graph.accountRepository()
    private val ledger = graph.ledgerRepository()

    private fun currencies() = runBlocking {
        (graph.provideDatabaseProvider.get() as JezdanDatabase).currencyDao().upsert(
            listOf("USD" to "$", "SYP" to "SYP").map { (code, symbol) ->
                CurrencyEntity(code, code, code, symbol, createdAt = 1L, modifiedAt = 1L)
            },
        )
    }

    /** Runs the main looper until [done] holds; the work under test runs on Dispatchers.IO. */
    private fun <T> await(read: () -> T?, done: (T?) -> Boolean = { it != null }): T? {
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
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 1_250, today, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 700, month.first, note = null), 1L)
        ledger.add(TransactionDraft(TxType.INCOME, usd, 9_000, today, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, usd, 5_000, month.first - 1, note = null), 1L)
        ledger.add(TransactionDraft(TxType.EXPENSE, syp, 300_000, today, note = null), 1L)
        val gone = ledger.add(TransactionDraft(TxType.EXPENSE, usd, 400, today, note = null), 1L)
        ledger.transactions.softDelete(gone, 2L)

        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, MonthSpendWidgetProvider::class.java))
        // Robolectric delivers broadcasts only to registered receivers.
        app.registerReceiver(MonthSpendWidgetProvider(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), Context.RECEIVER_EXPORTED)
        WidgetUpdater.push(app)
        val amount = await({ shadowOf(manager).getViewFor(7)?.findViewById<TextView>(R.id.widget_amount)?.text?.toString() })
        val usdInfo = graph.currencyRepository().infoByCode.first().getValue("USD")
        assertEquals(formatMinor(1_950, usdInfo), amount)
    }

    @Test fun paymentNotificationBecomesAnEntryInTheWalletOfItsCurrency() = runBlocking {
        currencies()
        graph.settingsRepository().put(AppMetaRepository.Settings.CAPTURE_NOTIFICATIONS_ENABLED, "true")
        accounts.create("Wallet", AccountType.CASH, "SYP")
        val usd = accounts.create("Card", AccountType.CASH, "USD")
        val service = Robolectric.buildService(NotificationCaptureService::class.java).create().get()
        fun post(text: String) = service.onNotificationPosted(
            StatusBarNotification(
                "com.bank", "com.bank", 1, null, 1000, 0,
                Notification.Builder(app, "c").setContentText(text).build(),
                Process.myUserHandle(), null, 0L,
            ),
        )
        post("Your parcel is on its way")
        post("Your card was debited 1,250.00 USD at Cafe Nour. Balance left")
        val today = CivilDates.today()
        val rows = await({ runBlocking { ledger.transactions(today..today) } }, { !it.isNullOrEmpty() })!!
        assertEquals(1, rows.size)
        val tx = rows.single()
        assertEquals(TxType.EXPENSE, tx.type)
        assertEquals(usd, tx.accountId)
        assertEquals(125_000L, tx.amountMinor)
        assertEquals(true, tx.note?.startsWith("Cafe Nour #"))
    }

    @Test fun familyBackupRefusesAnUnknownCaller() {
        Robolectric.setupContentProvider(FamilyBackupProvider::class.java, "org.brimetix.jezdan.familybackup")
        val uri = Uri.parse("content://org.brimetix.jezdan.familybackup")
        assertNull(app.contentResolver.call(uri, "describe", null, null))
        assertNull(app.contentResolver.call(uri, "export", null, null))
    }
}
