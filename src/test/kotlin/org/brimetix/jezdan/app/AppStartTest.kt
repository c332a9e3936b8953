/*
 * Launches the real application and MainActivity and drives the screens a user meets at start:
 * onboarding, the PIN lock, quick-add intents and the bottom tabs. Tests that need state write it
 * before launch, either as lock preferences or through the repositories of the Hilt singleton
 * component. Each test then starts the activity and waits for resource-resolved text to appear.
 * The onboarding test afterwards reads the same singletons back to check what was stored. The
 * scenario is kept in a field so that @After can close whatever activity a test left open.
 */
package org.brimetix.jezdan.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.lock.LockStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app as a user opens it: the real application, its component and MainActivity. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * An empty rule launches no activity, so each test can prepare preferences or settings first
     * and then start MainActivity itself through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Set by launch() or directly by a test, and null when nothing was launched, which the safe
     * call in close() allows.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * A getter rather than a stored value, so every use reads the application instance of the
     * running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<JezdanApplication>()
    /**
     * Casting to the generated Hilt singleton component exposes its providers, so the tests read
     * and write the same repository instances the activity uses.
     */
    private val graph get() = app.generatedComponent() as SingletonCImpl

    @After fun close() { scenario?.close() }

    private fun launch() { scenario = ActivityScenario.launch(MainActivity::class.java) }

    /**
     * Polls the semantics tree for up to 15 seconds until some node carries the text. On timeout
     * it prints the unmerged tree before rethrowing, so a failed run shows what was on screen.
     */
    private fun ComposeTestRule.waitForText(text: String) = try {
        waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /**
     * Labels come from resources rather than literals, so the assertions match whatever the
     * current locale renders.
     */
    private fun str(id: Int) = app.getString(id)

    @Test fun firstLaunchShowsOnboardingAndFinishingLandsOnHome() {
        launch()
        compose.waitForText(str(org.brimetix.jezdan.R.string.onboarding__privacy_title))
        // Leaves the privacy page. The same continue label serves the onboarding pages and the
        // lock screen.
        compose.onNodeWithText(str(org.brimetix.jezdan.R.string.lock__continue)).performClick()
        // The currencies seeded at startup fill the money page.
        compose.waitForText(str(org.brimetix.jezdan.R.string.onboarding__currency_syp))
        // performScrollTo brings the button into view first, since the currency list can push it
        // below the visible part of the page.
        compose.onNodeWithText(str(org.brimetix.jezdan.R.string.lock__continue)).performScrollTo().performClick()
        compose.waitForText(str(org.brimetix.jezdan.R.string.common__done))
        // The last page has one editable field, found by its set-text action. The name typed here
        // becomes the only account.
        compose.onNode(hasSetTextAction()).performTextInput("Pocket")
        compose.onNodeWithText(str(org.brimetix.jezdan.R.string.common__done)).performClick()
        // The shell's five tabs replace the onboarding.
        for (label in listOf(R_HOME, R_TX, R_REPORTS, R_DEBTS, R_SETTINGS)) compose.waitForText(str(label))
        // Read back through the component after the UI steps. first() takes the flow's current
        // emission.
        val accounts = runBlocking { (graph.accountRepositoryProvider.get() as AccountRepository).all.first() }
        assertEquals(listOf("Pocket"), accounts.map { it.name })
        val settings = runBlocking { (graph.settingsRepositoryProvider.get() as SettingsRepository).settings.first() }
        assertTrue(settings.onboardingDone)
        // The base currency must equal the currency of the single wallet created during
        // onboarding.
        assertEquals(accounts.single().currencyCode, settings.baseCurrency)
    }

    /**
     * Stores a PIN directly in the lock preferences so a test starts with the lock set up. It
     * writes a fixed 16-byte salt and the hash that LockStore.derive makes from the PIN and that
     * salt, both Base64 encoded.
     */
    private fun setPin(pin: String) {
        val salt = ByteArray(16) { it.toByte() }
        // commit() writes synchronously, so the values are stored before the activity launches and
        // reads them.
        app.getSharedPreferences("jezdan_lock", Context.MODE_PRIVATE).edit()
            .putString("pin_salt", Base64.getEncoder().encodeToString(salt))
            .putString("pin_hash", Base64.getEncoder().encodeToString(LockStore.derive(pin, salt)))
            .commit()
    }

    @Test fun lockScreenRefusesAWrongPinAndOpensOnTheRightOne() {
        setPin("1234")
        launch()
        compose.waitForText(str(org.brimetix.jezdan.R.string.lock__prompt_title))
        compose.onNode(hasSetTextAction()).performTextInput("9999")
        compose.onNodeWithText(str(org.brimetix.jezdan.R.string.lock__continue)).performClick()
        compose.waitForText(str(org.brimetix.jezdan.R.string.lock__pin_wrong))
        // performTextInput adds to what the field already holds, so the wrong digits are cleared
        // first. Otherwise the field would hold 99991234.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        compose.onNodeWithText(str(org.brimetix.jezdan.R.string.lock__continue)).performClick()
        // Unlocked: the first-run onboarding comes next.
        compose.waitForText(str(org.brimetix.jezdan.R.string.onboarding__privacy_title))
    }

    @Test fun quickAddWhileLockedIsBlindUnlessStrictLockIsOn() {
        setPin("1234")
        // The same intent is launched twice: first with default settings, then with strict_lock
        // set.
        val income = Intent(app, MainActivity::class.java).setAction("org.brimetix.jezdan.ACTION_ADD_INCOME")
        scenario = ActivityScenario.launch(income)
        compose.waitForText(str(org.brimetix.jezdan.R.string.entry__type_income))
        // The lock prompt title must be absent while the income entry screen shows, even though a
        // PIN is set.
        assertTrue(compose.onAllNodes(hasText(str(org.brimetix.jezdan.R.string.lock__prompt_title))).fetchSemanticsNodes().isEmpty())
        // The first activity is closed before the setting changes and the second launch, so only
        // one instance is on screen when the prompt is looked for.
        scenario?.close()
        // Written through the app's own settings repository so that the next launch reads it.
        runBlocking { (graph.settingsRepositoryProvider.get() as SettingsRepository).put("strict_lock", "true") }
        scenario = ActivityScenario.launch(income)
        compose.waitForText(str(org.brimetix.jezdan.R.string.lock__prompt_title))
    }

    @Test fun eachTabOpensItsDestination() {
        // Marks onboarding done before launch so the app opens on the tab shell. No PIN is set, so
        // no lock screen comes first.
        runBlocking { (graph.settingsRepositoryProvider.get() as SettingsRepository).setOnboardingDone() }
        launch()
        compose.waitForText(str(R_SETTINGS))
        // mapOf keeps insertion order, so the tabs are visited from Transactions round to Home,
        // and Home is selected again last.
        val titles = mapOf(
            R_TX to org.brimetix.jezdan.R.string.transactions__title,
            R_REPORTS to org.brimetix.jezdan.R.string.reports__title,
            R_DEBTS to org.brimetix.jezdan.R.string.debts__title,
            R_SETTINGS to org.brimetix.jezdan.R.string.settings__title,
            R_HOME to org.brimetix.jezdan.R.string.home__title,
        )
        for ((label, title) in titles) {
            // isSelectable picks the tab item rather than a top-bar title that may show the same
            // text.
            val tab = compose.onNode(hasText(str(label)) and isSelectable())
            tab.performClick()
            // Lets the click and the navigation it causes settle before the selection is checked.
            compose.waitForIdle()
            tab.assertIsSelected()
            // The top bar names the destination now shown.
            compose.onAllNodes(hasText(str(title)) and !isSelectable()).onFirst().assertExists()
        }
    }

    /**
     * String resource ids of the five tab labels, shared by the onboarding test and the tab test.
     */
    private companion object {
        val R_HOME = org.brimetix.jezdan.R.string.nav__home
        val R_TX = org.brimetix.jezdan.R.string.nav__transactions
        val R_REPORTS = org.brimetix.jezdan.R.string.nav__reports
        val R_DEBTS = org.brimetix.jezdan.R.string.nav__debts
        val R_SETTINGS = org.brimetix.jezdan.R.string.nav__settings
    }
}
