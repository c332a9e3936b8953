/*
 * Runs the settings tab in MainActivity under Robolectric and checks each action's effect in the
 * app's own repositories: theme, app lock, backup, restore, verify, merge, CSV export and the
 * backup folder. The system pickers are answered through Robolectric shadows: answerPicker takes
 * the last activity started for a result and returns a file or tree URI to it. Backup files live
 * in a temporary folder. Setup marks onboarding done and adds a Cash wallet, which add() books
 * expenses against.
 */
package org.brimetix.jezdan.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.data.settings.ThemeMode
import org.brimetix.jezdan.lock.LockStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The settings tab from MainActivity: toggles, the app lock, backups through the pickers. */
@RunWith(AndroidJUnit4::class)
class SettingsAppTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Holds the backup and CSV files for one test; JUnit removes the folder afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var cash: String

    private val app get() = ApplicationProvider.getApplicationContext<JezdanApplication>()
    private val graph get() = app.generatedComponent() as SingletonCImpl
    private val settings get() = graph.settingsRepositoryProvider.get() as SettingsRepository
    private val ledger get() = graph.ledgerRepositoryProvider.get() as LedgerRepository

    /**
     * Runs before each test; onboarding is marked done so the app opens on its main screens, and
     * the id of the Cash wallet is kept for add().
     */
    @Before fun onboarded() = runBlocking {
        settings.setOnboardingDone()
        cash = (graph.accountRepositoryProvider.get() as AccountRepository).create("Cash", AccountType.CASH, "USD", 0)
    }

    @After fun close() { scenario?.close() }

    private fun str(id: Int) = app.getString(id)

    /**
     * Returns the first node with the text, since the same text can appear on more than one node,
     * such as a row and its snackbar.
     */
    private fun waitFor(text: String): SemanticsNodeInteraction = try {
        // Waits up to 15 seconds; on timeout, the catch prints the unmerged tree before
        // rethrowing.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text)).onFirst()
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    private fun openSettings() {
        // Starts a new activity on each call, so a test can close the scenario and call this again
        // to simulate a restart.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(str(R.string.nav__settings))
        compose.onNode(hasText(str(R.string.nav__settings)) and isSelectable()).performClick()
    }

    /** Scrolls the settings list to the row and taps it. */
    private fun tapRow(text: String) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        // onFirst is used because the text can match more than one node.
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    /**
     * Answers the picker the row just started with [file]. Its streams are handed over directly:
     * Robolectric's ParcelFileDescriptor cannot close a real file descriptor on JDK 17.
     */
    private fun answerPicker(file: File) {
        // A file URI, whose streams the shadow content resolver then serves from the real file for
        // writing and reading.
        val uri = Uri.fromFile(file)
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        answerPicker(uri)
    }

    private fun answerPicker(uri: Uri) {
        // Idling first lets the picker that the tapped row launched be recorded before it is
        // looked up.
        compose.waitForIdle()
        scenario!!.onActivity { act ->
            val started = shadowOf(act).nextStartedActivityForResult
            // Replies as the picker would, with RESULT_OK and the URI as the intent's data, which
            // sends the result to the app's handler.
            shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    private fun submitPassphrase(pw: String) {
        // Waits for the passphrase dialog, whose single text field is then filled.
        waitFor(str(R.string.settings__passphrase_title))
        compose.onNode(hasSetTextAction()).performTextInput(pw)
        // The confirm button uses the platform's OK string, so it is looked up with
        // android.R.string.ok.
        compose.onAllNodes(hasText(app.getString(android.R.string.ok))).onFirst().performClick()
    }

    private fun add(note: String) = runBlocking {
        // An expense of 1_500 minor units from Cash, dated today; each entry is told apart only by
        // its note.
        ledger.add(TransactionDraft(TxType.EXPENSE, cash, 1_500, LocalDate.now().toEpochDay().toInt(), note = note), 1L)
    }

    /**
     * Lists the notes of the entries returned by an empty search, so the tests can compare which
     * entries exist before and after a restore or merge.
     */
    private fun notes() = runBlocking { ledger.search("").map { it.note } }

    @Test fun themeChoiceIsKeptAfterARestart() {
        openSettings()
        tapRow(str(R.string.settings__theme_dark))
        // Waits until the dark theme is stored before closing the activity; otherwise the restart
        // could read the old value.
        runBlocking { withTimeout(15_000) { settings.settings.first { it.themeMode == ThemeMode.DARK } } }
        scenario?.close()
        openSettings()
        // The new activity must show dark as selected, read back from the stored setting.
        waitFor(str(R.string.settings__theme_dark)).assertIsSelected()
    }

    @Test fun settingAPinAsksTwiceAndLocksTheNextStart() {
        openSettings()
        tapRow(str(R.string.lock__app_lock))
        waitFor(str(R.string.lock__pin_confirm))
        // The PIN dialog has two fields, the PIN and its confirmation, addressed here by index.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("1234")
        fields[1].performTextInput("1235")
        // Two different entries cannot be saved.
        compose.onAllNodes(hasText(str(R.string.common__save))).onFirst().assertIsNotEnabled()
        // The confirmation is cleared and typed again, so both fields hold 1234.
        fields[1].performTextClearance()
        fields[1].performTextInput("1234")
        compose.onAllNodes(hasText(str(R.string.common__save))).onFirst().performClick()
        compose.waitForIdle()
        val lock = graph.lockStoreProvider.get() as LockStore
        // Checks the lock store directly: the lock is on and the stored PIN matches the one
        // entered.
        assertTrue(lock.isEnabled() && lock.verifyPin("1234"))
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // With the lock enabled, a fresh launch opens on the lock prompt and not on the main
        // screens.
        waitFor(str(R.string.lock__prompt_title))
    }

    @Test fun encryptedBackupRestoresTheOldDataWithItsPassphrase() {
        add("before")
        // The backup is written to this file through the picker, and the restore later reads it
        // back from the same file.
        val file = tmp.newFile("b.jezdan")
        openSettings()
        tapRow(str(R.string.backup__create))
        answerPicker(file)
        submitPassphrase("secret")
        waitFor(str(R.string.backup__done))
        // The snackbar goes before the next row is tapped (it lies over the list's foot).
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(str(R.string.backup__done))).fetchSemanticsNodes().isEmpty() }
        // Added after the backup, so a successful restore must remove it.
        add("after")
        tapRow(str(R.string.backup__restore))
        answerPicker(file)
        // A wrong passphrase asks again and leaves the data as it is.
        submitPassphrase("wrong")
        waitFor(str(R.string.backup__passphrase_hint))
        // The failed attempt leaves both entries in place.
        assertEquals(setOf("before", "after"), notes().toSet())
        submitPassphrase("secret")
        waitFor(str(R.string.backup__restored))
        // Restoring replaces the data: only the entry that existed at backup time remains.
        assertEquals(listOf("before"), notes())
    }

    @Test fun verifyWithAWrongPassphraseShowsTheFailure() {
        val file = tmp.newFile("v.jezdan")
        // The file is written straight through the backup repository with the passphrase right, so
        // the UI only has to run the verify step.
        runBlocking { file.outputStream().use { (graph.backupRepositoryProvider.get() as BackupRepository).writeTo(it, "t", "right".toCharArray()) } }
        openSettings()
        tapRow(str(R.string.backup__verify))
        answerPicker(file)
        submitPassphrase("wrong")
        waitFor(str(R.string.backup__verify_failed))
    }

    @Test fun mergeAddsTheBackupsMissingRowsAndKeepsLocalOnes() {
        val backup = graph.backupRepositoryProvider.get() as BackupRepository
        val empty = tmp.newFile("0.jezdan")
        val full = tmp.newFile("1.jezdan")
        // The steps produce a full backup that holds an entry this phone will not have: the empty
        // backup is restored last to clear the local data.
        runBlocking {
            empty.outputStream().use { backup.writeTo(it, "t", null) }
            add("from the other phone")
            full.outputStream().use { backup.writeTo(it, "t", null) }
            empty.inputStream().use { backup.restore(it, null) }
        }
        // A local entry the backup lacks, which the merge must keep.
        add("here")
        openSettings()
        tapRow(str(R.string.backup__merge))
        answerPicker(full)
        // An unencrypted file needs no passphrase.
        submitPassphrase("")
        // The merge runs off the main thread, so the test polls until both entries are stored.
        compose.waitUntil(15_000) { notes().toSet() == setOf("from the other phone", "here") }
    }

    @Test fun csvExportHoldsAMadeTransaction() {
        add("bread at the corner")
        val file = tmp.newFile("e.csv")
        openSettings()
        tapRow(str(R.string.backup__export_csv))
        answerPicker(file)
        waitFor(str(R.string.backup__done))
        // The exported CSV file must contain the note of the seeded entry.
        assertTrue(file.readText().contains("bread at the corner"))
    }

    @Test fun pickedBackupFolderIsKeptWithItsPermission() {
        // A tree URI as the system folder picker returns it; the test hands it over without a real
        // folder behind it.
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AJezdan")
        openSettings()
        tapRow(str(R.string.backup__pick_folder))
        answerPicker(tree)
        // Waits for the folder to be stored in settings in the URI's string form.
        runBlocking { withTimeout(15_000) { settings.settings.first { it.backupFolderUri == tree.toString() } } }
        // Checks that the app kept a persistable write permission for the tree, so the folder
        // stays usable after the app restarts.
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isWritePermission })
    }
}
