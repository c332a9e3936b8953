package org.brimetix.jezdan.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.backup.MergeStats
import org.brimetix.jezdan.data.backup.RestoreResult
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.data.settings.ThemeMode
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.lock.LockStore
import org.brimetix.jezdan.startup.StartupTasks

/** Toggle backing values + data the Settings screen renders. */
data class SettingsUiState(
    val settings: JezdanSettings = JezdanSettings(),
    /** Installed currencies — backs the Display currency picker. */
    val currencies: List<CurrencyEntity> = emptyList(),
    /** Whether the PIN lock is set up. */
    val lockEnabled: Boolean = false,
    /** Whether biometric unlock is turned on. */
    val biometricEnabled: Boolean = false,
    val busy: Boolean = false,
)

class SettingsViewModel(
    private val context: Context,
    private val settings: SettingsRepository,
    private val backup: BackupRepository,
    internal val lock: LockStore,
    private val startup: StartupTasks,
    private val currenciesRepo: CurrencyRepository,
) : ViewModel() {

    private val busy = MutableStateFlow(false)

    // Lock state isn't reactive; keep a manual flow and let callers poke it
    // after toggling.
    internal val lockState = MutableStateFlow(
        Pair(lock.isEnabled(), lock.prefs.getBoolean("biometric", false)),
    )

    /** One-shot results for the shared snackbar, set when a [run] action finishes. */
    private val _events = MutableStateFlow<SettingsEvent?>(null)
    val events: StateFlow<SettingsEvent?> = _events

    /**
     * The pending picked location while the user is being asked for a
     * passphrase. Null → no modal. The screen observes this and shows the
     * passphrase dialog; [submitPassphrase] resolves it and the action runs.
     */
    private val _passphraseRequest = MutableStateFlow<PassphraseRequest?>(null)
    val passphraseRequest: StateFlow<PassphraseRequest?> = _passphraseRequest

    /**
     * WhileSubscribed(5_000) keeps the upstream flows alive for 5 s after the last collector
     * leaves. A short gap such as a configuration change therefore doesn't restart them.
     */
    val state: StateFlow<SettingsUiState> = combine(
        settings.settings, currenciesRepo.all, busy, lockState,
    ) { s, currencies, b, lockPair ->
        SettingsUiState(
            settings = s,
            currencies = currencies,
            lockEnabled = lockPair.first,
            biometricEnabled = lockPair.second,
            busy = b,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SettingsUiState())

    // ---- Display ----

    fun setTheme(mode: ThemeMode) = viewModelScope.launch { settings.setTheme(mode) }

    fun setNumerals(style: NumeralStyle) = viewModelScope.launch { settings.setNumerals(style) }

    fun setBaseCurrency(code: String) = viewModelScope.launch { settings.setBaseCurrency(code) }

    fun setRateType(type: RateType) = viewModelScope.launch { settings.setRateType(type) }

    /** Biometric unlock is kept with the PIN in the lock's preferences, not in app_meta. */
    fun setBiometric(on: Boolean) {
        lock.prefs.edit().putBoolean("biometric", on).apply()
        refreshLock()
    }

    /**
     * Runs [block] off the main thread with [busy] set, then publishes its
     * event; a thrown failure publishes [failure] instead. busy clears right
     * before the event is set, with no suspension between.
     */
    private fun run(failure: SettingsEvent, block: suspend () -> SettingsEvent?) {
        viewModelScope.launch {
            busy.value = true
            val event = try {
                // Content resolver streams and backup I/O block, so the block runs on the IO
                // dispatcher, not on the main thread.
                withContext(Dispatchers.IO) { block() }
            } catch (e: Exception) {
                // Any exception, including one thrown while opening a stream, maps to the caller's
                // fixed failure event.
                failure
            }
            busy.value = false
            // A null event also replaces the previous one, so the snackbar shows nothing for
            // null-returning actions.
            _events.value = event
        }
    }

    /** Clears the event once the snackbar has shown it. */
    fun consumeEvent() {
        _events.value = null
    }

    /** Closes the passphrase dialog without running its action. */
    fun dismissPassphrase() {
        _passphraseRequest.value = null
    }

    /** Writes the CSV export to the picked [uri]; a failure reports BackupFailed. */
    fun exportCsv(uri: Uri) = run(SettingsEvent.BackupFailed) {
        val out = context.contentResolver.openOutputStream(uri, "wt")
            ?: return@run SettingsEvent.BackupFailed
        out.use { backup.exportCsv(it) }
        SettingsEvent.BackupDone
    }

    fun setBlur(on: Boolean) = viewModelScope.launch { settings.put("blur_amounts", on.toString()) }

    // ---- Security ----

    fun setAutoBackup(on: Boolean) = viewModelScope.launch { settings.put("auto_backup", on.toString()) }

    fun setStrictLock(on: Boolean) = viewModelScope.launch { settings.put("strict_lock", on.toString()) }

    /** Turning the "sum wallets" toggle also sets the home filter in step, so
     *  the two stay consistent. */
    fun setSumWalletsAuto(on: Boolean) = viewModelScope.launch {
        // Both rows go in a single putAll call. Turning the toggle off stores an empty home filter
        // rather than leaving "ALL".
        settings.dao.putAll(
            listOf(
                AppMetaEntity("sum_wallets_auto", on.toString()),
                AppMetaEntity("home_wallet_filter", if (on) "ALL" else ""),
            ),
        )
    }

    fun setWeeklySummary(on: Boolean) = viewModelScope.launch { settings.put("weekly_summary", on.toString()) }

    fun setCaptureNotifications(on: Boolean) =
        viewModelScope.launch { settings.put("capture_notifications_enabled", on.toString()) }

    /** Turns a currency on or off in the pickers (the currencies screen's switch). */
    fun setActive(code: String, on: Boolean) = viewModelScope.launch { currenciesRepo.setActive(code, on) }

    /** Call after the lock subsystem state changes (set up / stop / disable) so
     *  the Lock section reflects it. */
    fun refreshLock() {
        // Reads the same two values as the initial lockState, with biometric defaulting to false
        // when the key is absent.
        lockState.value = Pair(lock.isEnabled(), lock.prefs.getBoolean("biometric", false))
    }

    // ---- Backup / restore / merge / verify ----

    /**
     * Create a backup. Two-step: [uri] is the destination picked by the file
     * picker; this call only *prompts* for a passphrase and stashes the uri.
     * Once the user submits, [submitPassphrase] runs the export. Lets the
     * screen do the picker + modal hand-off without the VM touching nav.
     */
    fun requestBackup(uri: Uri) {
        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.BACKUP, uri)
    }

    /** Two-step: stash the picked [uri] and prompt for the passphrase. */
    fun requestRestore(uri: Uri) {
        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.RESTORE, uri)
    }

    /** Two-step: stash the picked [uri] and prompt for the passphrase. */
    fun requestMerge(uri: Uri) {
        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.MERGE, uri)
    }

    /** Two-step: stash the picked [uri] and prompt for the passphrase. */
    fun requestVerify(uri: Uri) {
        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.VERIFY, uri)
    }

    /** Called by the passphrase modal. A null/blank [passphrase] runs the
     *  action without one. The pending request is cleared (the user has
     *  acted on it). */
    fun submitPassphrase(passphrase: String?) {
        // With no pending request this is a no-op, so a second submit after the modal has cleared
        // does nothing.
        val req = _passphraseRequest.value ?: return
        val uri = req.uri
        // Cleared before the action starts so the modal closes at once; a NeedsPassphrase result
        // puts a request back for the same uri.
        _passphraseRequest.value = null
        // Blank or whitespace-only input becomes null, so "   " runs with no passphrase and " abc
        // " uses "abc". A CharArray is used so it can be zeroed once the action is done with it.
        val pw = passphrase?.trim()?.takeIf { it.isNotEmpty() }?.toCharArray()
        when (req.purpose) {
            PassphraseRequest.Purpose.BACKUP -> run(SettingsEvent.BackupFailed) {
                // "wt" truncates the target, so a shorter backup written over an older file leaves
                // none of the old bytes behind.
                val out = context.contentResolver.openOutputStream(uri, "wt")
                    ?: return@run SettingsEvent.BackupFailed
                out.use { backup.writeTo(it, "0.2.20-alpha", pw) }
                // Zeroed after the stream is closed, since the export no longer needs it.
                pw?.fill('\u0000')
                SettingsEvent.BackupDone
            }
            PassphraseRequest.Purpose.RESTORE -> run(SettingsEvent.RestoreFailed("io")) {
                val input = context.contentResolver.openInputStream(uri)
                    ?: return@run SettingsEvent.RestoreFailed("io")
                val r = input.use { backup.restore(it, pw) }
                // Restoring replaces the DB with the backup's rows, which carry
                // authored seed-category names. Normalize the seeded ones the
                // moment the restore lands, in the current language.
                if (r is RestoreResult.Ok) startup.normalizeSeedNames()
                pw?.fill('\u0000')
                when (r) {
                    is RestoreResult.Ok -> SettingsEvent.Restored(r.summary.transactions)
                    is RestoreResult.TooNew -> SettingsEvent.RestoreFailed("schema ${r.fileSchema} > 4")
                    is RestoreResult.Unreadable -> SettingsEvent.RestoreFailed(r.reason)
                    // Encrypted and no usable passphrase: ask again.
                    RestoreResult.NeedsPassphrase -> {
                        // Re-prompts for the same file, and the snackbar asks for the passphrase.
                        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.RESTORE, uri)
                        SettingsEvent.NeedsPassphrase
                    }
                }
            }
            PassphraseRequest.Purpose.MERGE -> run(SettingsEvent.RestoreFailed("io")) {
                val input = context.contentResolver.openInputStream(uri)
                    ?: return@run SettingsEvent.RestoreFailed("io")
                val r = input.use { backup.merge(it, pw) }
                // Only a successful merge changes rows, so names are normalized only on Ok.
                if (r is RestoreResult.Ok) startup.normalizeSeedNames()
                pw?.fill('\u0000')
                when (r) {
                    is RestoreResult.Ok -> r.merge?.let { SettingsEvent.Merged(it) }
                        ?: SettingsEvent.Restored(r.summary.transactions)
                    is RestoreResult.TooNew -> SettingsEvent.RestoreFailed("schema ${r.fileSchema} > 4")
                    is RestoreResult.Unreadable -> SettingsEvent.RestoreFailed(r.reason)
                    RestoreResult.NeedsPassphrase -> {
                        // Re-prompts for the same file as a merge, not a restore.
                        _passphraseRequest.value = PassphraseRequest(PassphraseRequest.Purpose.MERGE, uri)
                        SettingsEvent.NeedsPassphrase
                    }
                }
            }
            // A successful verify reports the counts it read.
            PassphraseRequest.Purpose.VERIFY -> run(SettingsEvent.VerifyFailed) {
                val input = context.contentResolver.openInputStream(uri)
                    ?: return@run SettingsEvent.VerifyFailed
                val r = input.use { backup.verify(it, pw) }
                // An unreadable file and a wrong or missing passphrase count as a failed verify;
                // TooNew publishes no event.
                if (r is RestoreResult.Ok) {
                    SettingsEvent.VerifyOk(r.summary.transactions, r.summary.accounts)
                } else if (r is RestoreResult.Unreadable || r is RestoreResult.NeedsPassphrase) {
                    SettingsEvent.VerifyFailed
                } else {
                    null
                }
            }
        }
    }
}
