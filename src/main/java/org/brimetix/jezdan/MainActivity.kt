package org.brimetix.jezdan

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : FragmentActivity() {

    /** Bridges an `ACTION_ADD_EXPENSE` / `ACTION_ADD_INCOME` launch intent into the add sheet. */
    val quickAddRequest = androidx.compose.runtime.mutableStateOf(false)
    val quickAddType = androidx.compose.runtime.mutableStateOf(org.brimetix.jezdan.data.db.TxType.EXPENSE)

    /** Deep-link from the support reminder notification. */
    val supportRequest = androidx.compose.runtime.mutableStateOf(false)

    val settingsViewModel: org.brimetix.jezdan.ui.settings.SettingsViewModel by viewModels()

    /**
     * Income takes precedence over expense. The QUICK_ADD extra alone also means expense, and any
     * other intent leaves the pending request untouched.
     */
    private fun consumeQuickAdd(intent: android.content.Intent?) {
        if (intent == null) return
        val type = when {
            intent.action == "org.brimetix.jezdan.ACTION_ADD_INCOME" -> org.brimetix.jezdan.data.db.TxType.INCOME
            intent.action == "org.brimetix.jezdan.ACTION_ADD_EXPENSE" ||
                   intent.getBooleanExtra("org.brimetix.jezdan.QUICK_ADD", false) ->
                org.brimetix.jezdan.data.db.TxType.EXPENSE
            else -> null
        }
        // The marker is cleared after reading, so a recreated activity, which gets this same
        // intent back, does not open the sheet again.
        intent.removeExtra("org.brimetix.jezdan.QUICK_ADD")
        // Clear the shortcut action once it has been handled.
        if (intent.action == "org.brimetix.jezdan.ACTION_ADD_INCOME" ||
            intent.action == "org.brimetix.jezdan.ACTION_ADD_EXPENSE") intent.action = null
        if (type != null) {
            quickAddType.value = type
            quickAddRequest.value = true
        }
    }

    @Inject lateinit var settings: org.brimetix.jezdan.data.settings.SettingsRepository
    @Inject lateinit var ledger: org.brimetix.jezdan.data.repo.LedgerRepository
    @Inject lateinit var lockStore: org.brimetix.jezdan.lock.LockStore
    @Inject lateinit var startup: org.brimetix.jezdan.startup.StartupTasks

    /**
     * The wrapped context becomes the base, so resources resolve in the locale LocaleHelper
     * chooses.
     */
    override fun attachBaseContext(base: android.content.Context) {
        super.attachBaseContext(org.brimetix.jezdan.ui.locale.LocaleHelper.wrap(base))
    }

    /**
     * A cancelled picker gives null and is ignored; failures to store the folder are dropped
     * without feedback.
     */
    val pickFolder = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree()) { uri: android.net.Uri? ->
        try { if (uri != null) JezdanApp.requireGraph().reminders.setFolder(uri) } catch (e: Exception) { }
    }
    /**
     * A null uri means the picker was cancelled. The exception's own message is preferred over the
     * generic failure text.
     */
    val createBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.CreateDocument("application/json")
    ) { uri: android.net.Uri? ->
        org.brimetix.jezdan.util.Toasts.show(if (uri == null) this@MainActivity.getString(org.brimetix.jezdan.R.string.common__cancelled)
            else try { org.brimetix.jezdan.JezdanApp.requireGraph().backup.export(uri, org.brimetix.jezdan.data.db.SqlcipherHelper.passphrase(org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs)); this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__exported) } catch (e: Exception) { e.message ?: this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__export_failed) })
    }
    val createCsv = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.CreateDocument("text/csv")
    ) { uri: android.net.Uri? ->
        org.brimetix.jezdan.util.Toasts.show(if (uri == null) this@MainActivity.getString(org.brimetix.jezdan.R.string.common__cancelled)
            else try { org.brimetix.jezdan.JezdanApp.requireGraph().csv.export(uri); this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__exported) } catch (e: Exception) { e.message ?: "" })
    }
    val openBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument()
    ) { uri: android.net.Uri? -> if (uri != null) io.reactivex.rxjava3.core.Single.fromCallable {
        // The import runs on the io scheduler. On success every task is finished and a fresh task
        // is started, so the app reopens on the restored data.
        org.brimetix.jezdan.JezdanApp.requireGraph().backup.import(
            uri, org.brimetix.jezdan.data.db.SqlcipherHelper.passphrase(org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs)) }
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ finishAffinity(); startActivity(android.content.Intent(this@MainActivity, MainActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) },
                   { e -> org.brimetix.jezdan.util.Toasts.show(e.message
                       ?: this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__import_failed)) })
    }

    val mergeBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument()
    ) { uri: android.net.Uri? -> if (uri != null) try {
        org.brimetix.jezdan.JezdanApp.requireGraph().backup.mergeFromEncrypted(
            uri, org.brimetix.jezdan.data.db.SqlcipherHelper.passphrase(
                org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs))
        org.brimetix.jezdan.util.Toasts.show(this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__merged))
    } catch (e: Exception) { org.brimetix.jezdan.util.Toasts.show(e.message ?: this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__import_failed)) } }

    val verifyBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument()
    ) { uri: android.net.Uri? -> if (uri != null) {
        // Any exception is folded into null and shown as a verify failure; the count is otherwise
        // passed as the string's format argument.
        val n = try { org.brimetix.jezdan.JezdanApp.requireGraph().backup.verify(
            uri, org.brimetix.jezdan.data.db.SqlcipherHelper.passphrase(org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs)) }
                catch (e: Exception) { null }
        org.brimetix.jezdan.util.Toasts.show(
            if (n != null) this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__verified, n)
            else this@MainActivity.getString(org.brimetix.jezdan.R.string.backup__verify_failed)) } }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { settings.applyStoredTheme() }
        lifecycleScope.launch { startup.runAfterFirstFrame() }
        maybePostSupportReminder()
        consumeQuickAdd(intent)
        // Read once and then removed for the same reason as the quick-add marker.
        supportRequest.value = intent?.getBooleanExtra("jezdan.open_support", false) == true
        intent?.removeExtra("jezdan.open_support")
        setContent {
            // These initial values are used until each settings flow emits.
            val accent by settings.accent.collectAsState(initial = org.brimetix.jezdan.ui.theme.AccentPalette.DEFAULT)
            val darkPref by settings.darkMode.collectAsState(initial = null)
            val biometrics by settings.biometrics.collectAsState(initial = false)
            val currency by settings.currency.collectAsState(initial = "INR")
            val folder by org.brimetix.jezdan.JezdanApp.requireGraph().reminders
                .folderFlow().collectAsState(initial = org.brimetix.jezdan.domain.reminders.FolderHealth.NotPicked)

            org.brimetix.jezdan.ui.theme.JezdanTheme(accent = accent, darkPreference = darkPref) {
                // A plain remember starts at true whenever this composition is created, so a
                // recreated activity shows the gate again while biometrics is on.
                var locked by remember { mutableStateOf(true) }
                val doExport = {
                    createBackup.launch("jezdan-backup-${java.time.LocalDate.now()}.jezdan")
                    Unit
                }
                if (biometrics && locked) {
                    org.brimetix.jezdan.ui.lock.LockGate(
                        errorMessage = null, onScan = { },
                        onUnlock = { locked = false }, onForget = { finishAffinity() },
                    )
                } else org.brimetix.jezdan.ui.ShellHost(
                    quickAddRequested = quickAddRequest.value,
                    quickAddPrefill = quickAddType.value,
                    onQuickAddConsumed = {
                        quickAddRequest.value = false
                        quickAddType.value = org.brimetix.jezdan.data.db.TxType.EXPENSE
                    },
                    supportRequested = supportRequest.value,
                    onSupportConsumed = { supportRequest.value = false },
                    onSaveTx = { t, cat, exch, neg, entryId ->
                        val g = org.brimetix.jezdan.JezdanApp.requireGraph()
                        if (entryId != null) {
                            // A non-null result means the existing entry was adjusted, and the
                            // toast shows its next due date.
                            if (g.reminders.oneOffAdjust(entryId, cat.id, exch, neg) != null)
                                org.brimetix.jezdan.util.Toasts.show(this@MainActivity.getString(
                                    org.brimetix.jezdan.R.string.common__off_due_on,
                                    g.reminders.nextDueDate(entryId)))
                        } else if (g.reminders.isAdjusterPayee(cat.merchant)) {
                            val m = g.reminders.oneOffMatches(cat.merchant!!)
                            if (m.size == 1) { val next = g.reminders.oneOffDue(m[0].id, exch, neg)
                                if (next != null) org.brimetix.jezdan.util.Toasts.show(this@MainActivity.getString(
                                    org.brimetix.jezdan.R.string.common__off_due_on, next)) }
                            else { org.brimetix.jezdan.util.Toasts.show(this@MainActivity.getString(
                                       org.brimetix.jezdan.R.string.common__adjust_no_match))
                                   // Zero or several one-off matches save nothing and return the
                                   // pair, instead of the null that means the save was handled.
                                   return@ShellHost t to cat }
                        } else g.ledger.create(t)
                        null
                    },
                    // An unmatched group (instanceId == null) is updated through the ledger;
                    // a matched one replaces the recurring instance.
                    onGroupSave = { instanceId, nTx, nCat, title, chipName, editGroup ->
                        val g = org.brimetix.jezdan.JezdanApp.requireGraph()
                        if (instanceId == null) {
                            // Requires editGroup when instanceId is null; its id is copied onto
                            // nTx so the update hits the existing row.
                            g.ledger.update(nTx.apply { id = editGroup!!.id }, nCat, title)
                        } else {
                            // The old instance is deleted before the new occurrence is written;
                            // with no editGroup, only the create runs.
                            if (editGroup != null) g.recurring.deleteInstance(editGroup!!.id, instanceId)
                            g.recurring.createOccurrence(instanceId, nTx, nCat, title, chipName)
                        }
                        null
                    },
                    biometricsOn = biometrics,
                    currency = currency,
                    darkPreference = darkPref,
                    onSetDarkPreference = { v -> lifecycleScope.launch { settings.setDarkMode(v) } },
                    folderHealth = folder,
                    onSetCurrency = { v -> lifecycleScope.launch { settings.setCurrency(v) } },
                    onToggleBiometrics = { v -> lifecycleScope.launch { settings.setBiometrics(v) } },
                    onPickFolderNow = { pickFolder.launch(null) },
                    onReconnectFolder = { pickFolder.launch(null) },
                    onExportBackup = { doExport() },
                    onImportBackup = {
                        io.reactivex.rxjava3.core.Completable.fromAction {
                            org.brimetix.jezdan.JezdanApp.requireGraph().importer.importAll()
                        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                         .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                         .subscribe({ org.brimetix.jezdan.util.Toasts.show(
                                         resources.getString(org.brimetix.jezdan.R.string.backup__merged)) },
                                    { e -> org.brimetix.jezdan.util.Toasts.show(
                                               e.message ?: resources.getString(org.brimetix.jezdan.R.string.backup__import_failed)) })
                    },
                    onRestoreBackup = { openBackup.launch(arrayOf("*/*")) },
                    onMergeBackup = { mergeBackup.launch(arrayOf("*/*")) },
                    onVerifyBackup = { verifyBackup.launch(arrayOf("*/*")) },
                    onExportCsv = { createCsv.launch("jezdan-${java.time.LocalDate.now()}.csv") },
                    onForgetLocked = { lifecycleScope.launch {
                        // finishAffinity runs only after the wipe coroutine step returns.
                        org.brimetix.jezdan.util.wipeAfterKeystoreLoss(this@MainActivity,
                            org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs, settings, lockStore); finishAffinity() } },
                    onForgetUnlocked = { lifecycleScope.launch {
                        org.brimetix.jezdan.util.wipeAfterKeystoreLoss(this@MainActivity,
                            org.brimetix.jezdan.JezdanApp.requireGraph().securePrefs, settings, lockStore); finishAffinity() } },
                )
            }
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        consumeQuickAdd(intent)
        // Only ever sets the request; an intent without the extra does not cancel a pending one.
        if (intent.getBooleanExtra("jezdan.open_support", false)) {
            intent.removeExtra("jezdan.open_support")
            supportRequest.value = true
        }
        // Stores the cleaned intent, so recreation reads the latest intent without its one-shot
        // markers.
        setIntent(intent)
    }

    /** Posts the support reminder once 30 days have passed since first use or since the last reminder. */
    private fun maybePostSupportReminder() {
        val ctx = applicationContext
        val prefs = ctx.getSharedPreferences("jezdan_support", android.content.Context.MODE_PRIVATE)
        val today = java.time.LocalDate.now().toEpochDay().toInt()
        // Stored as an epoch-day Int; 0 means unset, and on the first launch today is stored as
        // the first-use day.
        var firstUse = prefs.getInt("first_use_day", 0)
        if (firstUse == 0) { prefs.edit().putInt("first_use_day", today).apply(); firstUse = today }
        val lastPrompt = prefs.getInt("last_reminder_day", 0)
        // Before any reminder has been posted, the wait is counted from first use.
        val lastDay = if (lastPrompt == 0) firstUse else lastPrompt
        // Fewer than 30 whole days since the reference day means no reminder. With first use on
        // epoch day 19000 and no earlier reminder, it posts from day 19030 on.
        if (today - lastDay < 30) return
        val nm = androidx.core.app.NotificationManagerCompat.from(ctx)
        // Returns before recording a reminder day, so a later launch tries again once
        // notifications are allowed.
        if (!nm.areNotificationsEnabled()) return
        val chan = "aman_support"
        // Notification channels exist only from Android O.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            nm.createNotificationChannel(android.app.NotificationChannel(
                chan, ctx.getString(org.brimetix.jezdan.R.string.support__channel_name),
                android.app.NotificationManager.IMPORTANCE_LOW).apply {
                setSound(null, null); enableLights(false); enableVibration(false) })
        // Request codes 0 and 1 keep the two PendingIntents apart. SINGLE_TOP lets a running
        // instance get the tap through onNewIntent.
        val tapAct = android.app.PendingIntent.getActivity(ctx, 0,
            android.content.Intent(ctx, MainActivity::class.java)
                .putExtra("jezdan.open_support", true)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP),
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT)
        val laterAct = android.app.PendingIntent.getBroadcast(ctx, 1,
            android.content.Intent(ctx, org.brimetix.jezdan.support.SupportReminderReceiver::class.java)
                .setAction("org.brimetix.jezdan.support.LATER"),
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT)
        val body = ctx.getString(org.brimetix.jezdan.R.string.support__notification_body)
        val n = androidx.core.app.NotificationCompat.Builder(ctx, chan)
            .setSmallIcon(org.brimetix.jezdan.R.drawable.ic_launcher_monochrome)
            .setContentTitle(ctx.getString(org.brimetix.jezdan.R.string.support__title))
            .setStyle(androidx.core.app.NotificationCompat.BigTextStyle().bigText(body))
            .setContentText(body).setPriority(androidx.core.app.NotificationCompat.PRIORITY_LOW)
            .setSilent(true)
            .setAutoCancel(true).setContentIntent(tapAct)
            .addAction(0, ctx.getString(org.brimetix.jezdan.R.string.support__act), tapAct)
            .addAction(0, ctx.getString(org.brimetix.jezdan.R.string.support__later), laterAct)
            .build()
        // A fixed id, so a new reminder replaces any earlier one still showing.
        nm.notify(4102, n)
        // Recorded only after notify, so the 30-day wait restarts from the day a reminder was
        // actually posted.
        prefs.edit().putInt("last_reminder_day", today).apply()
    }
}
