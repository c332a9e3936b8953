package org.brimetix.jezdan.ui.home

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Home, the entry sheet, the transactions tab and the transfer sheet, from MainActivity. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeAppTest {
    @get:Rule val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var cash: String

    private val app get() = ApplicationProvider.getApplicationContext<JezdanApplication>()
    private val graph get() = app.generatedComponent() as SingletonCImpl
    private val accounts get() = graph.accountRepositoryProvider.get() as AccountRepository
    private val ledger get() = graph.ledgerRepositoryProvider.get() as LedgerRepository

    @Before fun onboarded() = runBlocking {
        (graph.settingsRepositoryProvider.get() as SettingsRepository).setOnboardingDone()
        cash = accounts.create("Cash", AccountType.CASH, "USD", 10_000)
    }

    @After fun close() { scenario?.close() }

    private fun str(id: Int) = app.getString(id)

    /** Waits with the main looper running (view-model saves resume on it); the sheet is a second root. */
    private fun ComposeTestRule.waitOn(what: String, check: () -> Boolean) = try {
        waitUntil(15_000, check)
    } catch (e: Throwable) {
        println(onAllNodes(isRoot(), useUnmergedTree = true).printToString())
        throw AssertionError("timed out waiting for $what", e)
    }

    private fun ComposeTestRule.waitFor(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitOn(text) { onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return onAllNodes(hasText(text, substring), useUnmergedTree = true).onFirst()
    }

    private fun balance(id: String) = runBlocking { accounts.withBalances.first() }.first { it.account.id == id }.balanceMinor

    private fun waitBalance(id: String, minor: Long) = compose.waitOn("balance $minor") { balance(id) == minor }

    /** Saves the open sheet and waits until it has closed, i.e. its view model finished the save. */
    private fun save(label: Int) {
        compose.waitFor(str(label)).performClick()
        compose.waitOn("sheet closed") { compose.onAllNodes(hasText(str(label))).fetchSemanticsNodes().isEmpty() }
    }

    private fun amountField(): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction()).onFirst()

    /** Waits until a sheet's text field shows [text] (loaded from the edited row). */
    private fun waitField(text: String) =
        compose.waitOn("field $text") { compose.onAllNodes(hasSetTextAction() and hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun fabAddsExpenseAndIncomeAndRefusesAnEmptyAmount() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("Cash")
        // Saving without an amount keeps the sheet open with the reason.
        compose.waitFor(str(R.string.home__fab_expense)).performClick()
        compose.waitFor(str(R.string.entry__save)).performClick()
        compose.waitFor(str(R.string.entry__missing_amount))
        amountField().performTextInput("25")
        save(R.string.entry__save)
        waitBalance(cash, 7_500)
        // The FAB opens a new expense; the type chip turns it into an income.
        compose.waitFor(str(R.string.home__fab_expense)).performClick()
        compose.waitFor(str(R.string.entry__type_income)).performClick()
        amountField().performTextInput("100.50")
        save(R.string.entry__save)
        waitBalance(cash, 17_550)
        // Home shows the new balance and both rows.
        compose.waitFor("175.50", substring = true)
        compose.waitFor("25.00", substring = true)
        compose.waitFor("100.50", substring = true)
        // The transactions tab lists the rows made.
        compose.onNode(hasText(str(R.string.nav__transactions)) and isSelectable()).performClick()
        compose.waitFor(str(R.string.transactions__tab_trash))
        compose.waitForIdle()
        compose.waitFor("25.00", substring = true)
        compose.waitFor("100.50", substring = true)
    }

    @Test fun rowEditsAndDeletesWithUndo() {
        runBlocking { ledger.add(TransactionDraft(TxType.EXPENSE, cash, 2_500, LocalDate.now().toEpochDay().toInt(), note = null), 1L) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Edit: the row opens the sheet filled in.
        compose.waitFor("\u221225.00", substring = true).performClick()
        compose.waitFor(str(R.string.common__delete))
        // The row's amount is loaded into the field before it is changed.
        waitField("25")
        amountField().performTextClearance()
        amountField().performTextInput("30")
        save(R.string.entry__save)
        waitBalance(cash, 7_000)
        // Delete, confirmed, then undone from home's snackbar.
        compose.waitFor("\u221230.00", substring = true).performClick()
        compose.waitFor(str(R.string.common__delete)).performClick()
        compose.waitFor(str(R.string.entry__delete_tx))
        // The confirm dialog's button is the newest "Delete" on screen.
        compose.onAllNodes(hasText(str(R.string.common__delete)) and hasClickAction()).onLast().performClick()
        waitBalance(cash, 10_000)
        compose.waitFor(str(R.string.home__deleted))
        compose.waitFor(str(R.string.common__undo)).performClick()
        waitBalance(cash, 7_000)
    }

    @Test fun pendingRowOpensTheEntry() {
        runBlocking { ledger.add(TransactionDraft(TxType.EXPENSE, cash, 4_200, LocalDate.now().toEpochDay().toInt(), note = null, status = TxStatus.PENDING), 1L) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("Cash")
        compose.onNode(hasText(str(R.string.nav__transactions)) and isSelectable()).performClick()
        compose.waitFor(str(R.string.transactions__tab_pending))
        compose.onNode(hasText(str(R.string.transactions__tab_pending)) and isSelectable()).performClick()
        compose.waitFor("42.00", substring = true).performClick()
        waitField("42")
    }

    @Test fun crossCurrencyTransferMovesBothBalances() {
        val lira = runBlocking { accounts.create("Lira", AccountType.CASH, "SYP", 0) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Home's transfer button opens a new transfer from Cash; the "To" row's chip is the last Lira.
        compose.waitFor("Lira", substring = true)
        compose.onNode(hasContentDescription(str(R.string.action_transfer))).performClick()
        compose.waitFor(str(R.string.transfer__title))
        compose.onAllNodes(hasText("Lira", substring = true) and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor(str(R.string.transfer__received))
        amountField().performTextInput("10")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("15000")
        save(R.string.common__save)
        waitBalance(cash, 9_000)
        waitBalance(lira, 1_500_000)
        // The transfer row opens the transfer sheet with the rate and received fields.
        compose.waitFor("Cash → Lira", substring = true).performClick()
        compose.waitFor(str(R.string.transfer__title))
        compose.waitFor(str(R.string.transfer__received))
        waitField("10")
        amountField().performTextClearance()
        amountField().performTextInput("20")
        // Amount, rate, received: the received amount is the third field.
        val received = compose.onAllNodes(hasSetTextAction())[2]
        received.performTextClearance()
        received.performTextInput("30000")
        save(R.string.common__save)
        // 20 USD leave the dollars and 30,000 SYP land in the lira wallet.
        waitBalance(cash, 8_000)
        waitBalance(lira, 3_000_000)
        // Opened again, the transfer is deleted after the confirm: both wallets are as before it.
        compose.waitFor("Cash → Lira", substring = true).performClick()
        compose.waitFor(str(R.string.common__delete)).performClick()
        compose.waitFor(str(R.string.entry__delete_tx))
        compose.onAllNodes(hasText(str(R.string.common__delete)) and hasClickAction()).onLast().performClick()
        waitBalance(cash, 10_000)
        waitBalance(lira, 0)
    }

    @Test fun addIncomeIntentOpensTheSheetWithIncome() {
        val intent = Intent(app, MainActivity::class.java).setAction("org.brimetix.jezdan.ACTION_ADD_INCOME")
        scenario = ActivityScenario.launch(intent)
        compose.waitFor(str(R.string.entry__save))
        compose.onNode(hasText(str(R.string.entry__type_income)) and isSelectable()).assertIsSelected()
    }
}
