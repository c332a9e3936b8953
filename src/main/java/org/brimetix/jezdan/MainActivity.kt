/*
 * Hosts the app's single Compose tree and picks what it shows from stored settings and an
 * in-memory unlocked flag: the blind quick add, the lock screen, onboarding or the main app.
 * Launch intents (shortcut actions, the quick-add extra, the support extra) are read in onCreate
 * and onNewIntent into Compose states that the content observes. Hilt's component manager is built
 * lazily in the class itself, and the injected fields are ready once super.onCreate has run.
 * Document pickers are registered as fields, and each is routed to MainActivityUriCallback by
 * index. A support reminder notification is posted after 30 days.
 */
package org.brimetix.jezdan

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : FragmentActivity(), GeneratedComponentManagerHolder {

    // What the Hilt_MainActivity base would give this class: the activity component manager,
    // built once under a lock, the injected flag and the listener that injects the fields as
    // soon as a context is available.
    @Volatile private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    @JvmField var injected = false

    init {
        // Registered in init so the listener is in place before super.onCreate dispatches context
        // availability; onCreate reads the injected fields only after that call.
        addOnContextAvailableListener(`Hilt_MainActivity$1`(this))
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads from each building one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Not null here, because either the earlier check or the locked branch has assigned it.
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Hilt's factory, so `by viewModels()` and hiltViewModel() build the injected view models. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Bridges an `ACTION_ADD_EXPENSE` / `ACTION_ADD_INCOME` launch intent into the add sheet. */
    val quickAddRequest = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Only read while quickAddRequest is true, so the EXPENSE default matters only if a request is
     * raised without a type.
     */
    val quickAddType = androidx.compose.runtime.mutableStateOf(org.brimetix.jezdan.data.db.TxType.EXPENSE)

    /** Deep-link from the support reminder notification. */
    val supportRequest = androidx.compose.runtime.mutableStateOf(false)

    /**
     * Created lazily through defaultViewModelProviderFactory above, so Hilt's factory builds it on
     * first access inside the content.
     */
    val settingsViewModel: org.brimetix.jezdan.ui.settings.SettingsViewModel by viewModels()

    /**
     * The income action wins; otherwise the expense action or a true QUICK_ADD extra gives
     * EXPENSE. For example, a launcher intent with QUICK_ADD=true opens an expense entry, and a
     * plain launch gives null and changes nothing.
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
        // Removed whether or not a type was found, so reading this intent again does not re-raise
        // the request.
        intent.removeExtra("org.brimetix.jezdan.QUICK_ADD")
        // Clear the shortcut action once it has been handled.
        if (intent.action == "org.brimetix.jezdan.ACTION_ADD_INCOME" ||
            intent.action == "org.brimetix.jezdan.ACTION_ADD_EXPENSE") intent.action = null
        // The request is only ever set here, never cleared; clearing is left to the dismiss
        // callbacks.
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
     * A cancelled picker gives null and is ignored. Each picker's result goes to its branch of
     * MainActivityUriCallback.
     */
    val pickFolder = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree(), MainActivityUriCallback(this, 0))
    val createBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.CreateDocument("application/json"), MainActivityUriCallback(this, 1)
    )
    val createCsv = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.CreateDocument("text/csv"), MainActivityUriCallback(this, 2)
    )
    val openBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument(), MainActivityUriCallback(this, 4)
    )

    val mergeBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument(), MainActivityUriCallback(this, 3)
    )

    val verifyBackup = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.OpenDocument(), MainActivityUriCallback(this, 5)
    )

    /** Stores the picked backup folder, read by the daily auto-backup. */
    suspend fun saveBackupFolder(uri: android.net.Uri) {
        // Stored in string form; a reader has to parse it back into a Uri.
        settings.setBackupFolder(uri.toString())
    }

    /**
     * Covers the cast of the lambda's result to MutableState<Boolean> in the content below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Each task runs in its own lifecycleScope coroutine, so one suspending holds back neither
        // the other nor the rest of onCreate, and both are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { runStartupTasks() }
        lifecycleScope.launch { observeLedgerTransactions() }
        maybePostSupportReminder()
        consumeQuickAdd(intent)
        // A null intent gives null, and the comparison with true turns that into false; the extra
        // is removed afterwards so later reads of this intent see it as absent.
        supportRequest.value = intent?.getBooleanExtra("jezdan.open_support", false) == true
        intent?.removeExtra("jezdan.open_support")
        setContent {
            // Nothing is drawn until the stored settings have been read, so neither the onboarding
            // nor the blind quick add shows on default settings.
            val settingsState = settings.settings.collectAsStateWithLifecycle(initialValue = null)
            // Returning early composes nothing until the first settings value arrives.
            val current = settingsState.value ?: return@setContent
            org.brimetix.jezdan.ui.theme.JezdanTheme(current.themeMode) {
                // A plain remember starts locked whenever this composition is created, so a
                // recreated activity shows the lock again while a PIN is set.
                val unlocked = remember { MainActivityActionLambda(this, 0).invoke() as MutableState<Boolean> }
                // Fifteen callbacks, indices 0 to 14, are remembered per activity, so the same
                // instances are passed on every recomposition; index 0 also supplied the unlocked
                // state above.
                val actions = remember(this) { (0..14).map { MainActivityActionLambda(this, it) } }
                // With strictLock on, a quick add request while locked falls through to the lock
                // screen instead.
                if (!unlocked.value && quickAddRequest.value && !current.strictLock) {
                    // Quick add straight from the launcher without unlocking; closing it also
                    // finishes the activity.
                    org.brimetix.jezdan.ui.entry.BlindQuickAdd(onDismiss = actions[6]::invoke, type = quickAddType.value)
                } else if (!unlocked.value) {
                    // Unlocking recomposes into the onboarding or app branch.
                    org.brimetix.jezdan.lock.LockScreen(lockStore, onUnlocked = { unlocked.value = true })
                } else if (!current.onboardingDone) {
                    org.brimetix.jezdan.ui.onboarding.OnboardingScreen()
                } else {
                    // Once unlocked, a quick add request is passed to JezdanApp rather than shown
                    // blind; dismissing it there only clears the request.
                    org.brimetix.jezdan.ui.JezdanApp(
                        onPickFolder = actions[7]::invoke,
                        onCreateBackup = actions[8]::invoke,
                        onOpenBackup = actions[9]::invoke,
                        onMergeBackup = actions[10]::invoke,
                        onExportCsv = actions[11]::invoke,
                        onVerifyBackup = actions[12]::invoke,
                        quickAddRequested = quickAddRequest.value,
                        quickAddType = quickAddType.value,
                        onQuickAddDismiss = actions[13]::invoke,
                        supportRequested = supportRequest.value,
                        onSupportDismiss = actions[14]::invoke,
                        settingsVm = settingsViewModel,
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        consumeQuickAdd(intent)
        // Unlike onCreate, this only ever raises supportRequest; an intent without the extra
        // leaves a pending request as it is.
        if (intent.getBooleanExtra("jezdan.open_support", false)) {
            intent.removeExtra("jezdan.open_support")
            supportRequest.value = true
        }
        // Called after consumeQuickAdd, so the intent stored for later getIntent calls already has
        // its quick-add extra and shortcut action stripped.
        setIntent(intent)
    }

    /** Posts the support reminder once 30 days have passed since first use or since the last reminder. */
    private fun maybePostSupportReminder() {
        val ctx = applicationContext
        val prefs = ctx.getSharedPreferences("jezdan_support", android.content.Context.MODE_PRIVATE)
        // Days are counted as epoch days, and 0 serves as "not yet recorded" for both keys.
        val today = java.time.LocalDate.now().toEpochDay().toInt()
        var firstUse = prefs.getInt("first_use_day", 0)
        if (firstUse == 0) { prefs.edit().putInt("first_use_day", today).apply(); firstUse = today }
        val lastPrompt = prefs.getInt("last_reminder_day", 0)
        val lastDay = if (lastPrompt == 0) firstUse else lastPrompt
        // For example, with first use on day 19000 and no reminder yet, day 19029 gives 29 and
        // returns, while day 19030 posts; the next reminder is then due on day 19060.
        if (today - lastDay < 30) return
        val nm = androidx.core.app.NotificationManagerCompat.from(ctx)
        // Returns before last_reminder_day is written, so the check runs again on every onCreate
        // until notifications are enabled.
        if (!nm.areNotificationsEnabled()) return
        val chan = "aman_support"
        // Channels exist only from API 26. Creating an existing channel again does not reset the
        // user's settings for it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            nm.createNotificationChannel(android.app.NotificationChannel(
                chan, ctx.getString(org.brimetix.jezdan.R.string.support__channel_name),
                android.app.NotificationManager.IMPORTANCE_LOW).apply {
                setSound(null, null); enableLights(false); enableVibration(false) })
        // FLAG_SINGLE_TOP hands the tap to a running top instance through onNewIntent, which
        // raises supportRequest. FLAG_UPDATE_CURRENT keeps the extra on the reused PendingIntent.
        val tapAct = android.app.PendingIntent.getActivity(ctx, 0,
            android.content.Intent(ctx, MainActivity::class.java)
                .putExtra("jezdan.open_support", true)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP),
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT)
        // A request code different from tapAct's keeps the two PendingIntents distinct.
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
        // A fixed id makes each new reminder replace any earlier one still shown.
        nm.notify(4102, n)
        // Recorded only after notify, so the 30-day count restarts from the day the reminder was
        // actually posted.
        prefs.edit().putInt("last_reminder_day", today).apply()
    }
}
