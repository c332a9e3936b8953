/*
 * Runs the whole app through MainActivity under Robolectric with an empty Compose rule, so the
 * tests drive real screens and dialogs. Repositories come from the Hilt singleton component, which
 * means data seeded or read by a test passes through the same instances the screens use. setUp
 * skips onboarding, sets USD as the base currency and creates a USD cash wallet holding 20_000
 * minor units, whose id is kept in wallet. Each test seeds data, launches the activity, moves
 * through tabs or settings rows, and fills dialogs by matching nodes on text and semantics. It
 * then waits for on-screen text or for a repository flow to reach the expected state. Waits time
 * out after 15 seconds and print the semantics tree when they fail.
 */
package org.brimetix.jezdan.ui.plans

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.ui.common.formatMinor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Reports, budgets, debts, ROSCA and wealth in the running app (JezdanApplication, MainActivity).
 * The display stays 320dp wide: from about 411dp up, Compose's dialog window keeps laying itself
 * out again under Robolectric and the test never gets idle.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h891dp")
class PlansAppTest {
    /**
     * An empty rule attaches to the activity that the scenario launches instead of setting content
     * itself.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Stays null until launch(), so close() only closes a scenario that a test actually started.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    private val app get() = ApplicationProvider.getApplicationContext<JezdanApplication>()
    /**
     * Cast to the generated component so its provider fields can be read directly.
     */
    private val graph get() = app.generatedComponent() as SingletonCImpl
    private val accounts get() = graph.accountRepositoryProvider.get() as AccountRepository
    private val settings get() = graph.settingsRepositoryProvider.get() as SettingsRepository
    /**
     * Id of the Pocket account, set in setUp and used by balance and spend.
     */
    private lateinit var wallet: String

    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Formats an amount with the app's own formatter and the repository's USD info, so the
     * expected strings match the displayed text exactly; getValue throws if USD is missing.
     */
    private fun usd(minor: Long) = formatMinor(minor, runBlocking { (graph.currencyRepositoryProvider.get() as CurrencyRepository).infoByCode.first() }.getValue("USD"))

    // Screens fill from the database off the main thread: wait for what they show.
    private fun ComposeTestRule.waitForText(text: String) = try {
        // On timeout the catch prints the unmerged semantics tree and then rethrows the failure.
        waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /**
     * Reads the flow until [check] holds. The view models finish their work on the main looper:
     * it is run to idle before each read (a blocking wait would hold it up).
     */
    private fun <T> Flow<T>.await(check: (T) -> Boolean): T {
        var last: T? = null
        try {
            compose.waitUntil(15_000) {
                // Each poll first lets Compose and the main looper settle, then reads the flow's
                // current value.
                compose.waitForIdle()
                runBlocking { first() }.also { last = it }.let(check)
            }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString())
            throw AssertionError("timed out at $last", e)
        }
        // The loop only ends without throwing once check has held on last, so last is the matching
        // value.
        @Suppress("UNCHECKED_CAST") return last as T
    }

    /**
     * Limits matches to clickable nodes inside a dialog window, so a control with the same label
     * on the screen behind it is not chosen.
     */
    private fun inDialog(text: String) = hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())

    /**
     * Text fields expose their label as text, so matching on the label finds the field.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** Picks USD in a dialog's currency chips, once the screen's currencies have loaded. */
    private fun pickUsd() {
        // The chips appear only after the currencies load, and clicking earlier would find no
        // node.
        compose.waitUntil(15_000) { compose.onAllNodes(inDialog("USD")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(inDialog("USD")).performClick()
    }

    /** The screen's list, scrolled to [item]. */
    private fun scrollTo(item: SemanticsMatcher) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(item)

    /**
     * Waits on the account flow until the wallet's balance satisfies check.
     */
    private fun balance(check: (Long) -> Boolean) = accounts.withBalances.await { list -> check(list.single { it.account.id == wallet }.balanceMinor) }

    /**
     * Writes an expense straight through the ledger, dated today, without going through the UI; a
     * null category leaves the expense uncategorised.
     */
    private fun spend(amount: Long, category: String?) = runBlocking {
        (graph.ledgerRepositoryProvider.get() as LedgerRepository)
            .add(TransactionDraft(TxType.EXPENSE, wallet, amount, LocalDate.now().toEpochDay().toInt(), category, note = null), System.currentTimeMillis())
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The reports tab label is taken as the sign that the main screen has composed.
        compose.waitForText(str(R.string.nav__reports))
    }

    /**
     * isSelectable picks the navigation item over any other text that carries the same label.
     */
    private fun openTab(label: Int) = compose.onNode(hasText(str(label)) and isSelectable()).performClick()

    /** A settings row (settings tab, then the row, scrolled into view). */
    private fun openFromSettings(row: Int) {
        openTab(R.string.nav__settings)
        // The settings list is recognised by its appearance entry, and waiting for that entry
        // ensures the list has composed before it is scrolled.
        val list = hasScrollToNodeAction() and hasAnyDescendant(hasText(str(R.string.settings__appearance)))
        compose.waitUntil(15_000) { compose.onAllNodes(list).fetchSemanticsNodes().isNotEmpty() }
        val item = hasText(str(row)) and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(item)
        compose.onNode(item).performClick()
    }

    @Before fun setUp() {
        runBlocking {
            // Seeded before any activity starts, so the app reads these values from its first
            // frame.
            settings.setOnboardingDone()
            settings.setBaseCurrency("USD")
            wallet = accounts.create("Pocket", AccountType.CASH, "USD", 20_000)
        }
    }

    @After fun close() { scenario?.close() }

    /**
     * Bakery gets 300 + 100 = 400 minor units and rent gets 1_000, for a total of 1_400.
     */
    @Test fun reportsShowTheMonthsSpendByCategoryInTheChosenOrder() {
        val categories = graph.categoryRepositoryProvider.get() as CategoryRepository
        val (bakery, rent) = runBlocking {
            categories.create("Bakery", CategoryKind.EXPENSE, null) to categories.create("Flat rent", CategoryKind.EXPENSE, null)
        }
        spend(300, bakery)
        spend(100, bakery)
        spend(1_000, rent)
        launch()
        openTab(R.string.nav__reports)
        compose.waitForText("Bakery")
        // In the categories' order first.
        assertEquals(true, above("Bakery", "Flat rent"))
        // onFirst is used because the same amount can be drawn in more than one place.
        compose.onAllNodes(hasText(usd(400))).onFirst().assertExists()
        compose.onAllNodes(hasText(usd(1_400))).onFirst().assertExists()
        // Ordered by amount once chosen; the choice is kept in the settings.
        compose.onNode(hasText(str(R.string.transfer__amount)) and isSelectable()).performClick()
        // Waits until the choice has been persisted before checking the new order.
        settings.settings.await { it.reportCategoriesByAmount }
        // A waitUntil is needed because the list reorders after the setting changes.
        compose.waitUntil(15_000) { above("Flat rent", "Bakery") == true }
    }

    /** Whether [first] is drawn above [second]; null while either is missing. */
    private fun above(first: String, second: String): Boolean? {
        // Compares the first node found for each text.
        val a = compose.onAllNodes(hasText(first)).fetchSemanticsNodes().firstOrNull() ?: return null
        val b = compose.onAllNodes(hasText(second)).fetchSemanticsNodes().firstOrNull() ?: return null
        // A smaller top in root coordinates means the node is drawn higher on the screen.
        return a.boundsInRoot.top < b.boundsInRoot.top
    }

    @Test fun budgetFromReportsShowsProgressFromExpenses() {
        val bakery = runBlocking { (graph.categoryRepositoryProvider.get() as CategoryRepository).create("Bakery", CategoryKind.EXPENSE, null) }
        launch()
        openTab(R.string.nav__reports)
        compose.waitForText(str(R.string.budgets__title))
        compose.onNodeWithText(str(R.string.budgets__title)).performClick()
        compose.waitForText(str(R.string.common__add))
        compose.onNodeWithText(str(R.string.common__add)).performClick()
        field(str(R.string.manual_expense__name)).performTextInput("Bread")
        // "100" becomes a budget of 10_000 minor units, shown as usd(10_000).
        field(str(R.string.transfer__amount)).performTextInput("100")
        pickUsd()
        // Scrolled first, since the category chip can lie outside the dialog's visible area.
        compose.onNode(inDialog("Bakery")).performScrollTo().performClick()
        compose.onNode(inDialog(str(R.string.common__save))).performClick()
        compose.waitForText("Bread")
        // Only the expense in the budget's category counts.
        spend(2_500, bakery)
        spend(700, null)
        // Only the 2_500 spent in Bakery counts toward the budget, and the uncategorised 700 does
        // not.
        compose.waitForText(usd(2_500) + " / " + usd(10_000))
    }

    @Test fun debtOpenedThenRepaidInPartAndInFullEndsClosed() {
        launch()
        openTab(R.string.nav__debts)
        compose.waitForText(str(R.string.debts__lent))
        compose.onNodeWithText(str(R.string.debts__lent)).performClick()
        // "10" is 1_000 minor units, so lending it from the wallet leaves 20_000 − 1_000 = 19_000.
        field(str(R.string.transfer__amount)).performTextInput("10")
        // Without a name the debt can't be saved.
        compose.onNode(inDialog(str(R.string.common__save)) and isNotEnabled()).assertExists()
        field(str(R.string.manual_expense__name)).performTextInput("Sami")
        pickUsd()
        // Picks the wallet that the lent money leaves.
        compose.onNode(inDialog("Pocket")).performClick()
        compose.onNode(inDialog(str(R.string.common__save)) and isEnabled()).performClick()
        compose.waitForText("Sami")
        // Lent from the wallet: the money left it.
        balance { it == 19_000L }

        val repay = hasText(str(R.string.debts__repay)) and hasClickAction()
        compose.onNode(repay).performClick()
        // The repay field is labelled with the currency code and comes filled in, so it is cleared
        // before typing.
        field("USD").performTextClearance()
        field("USD").performTextInput("4")
        compose.onNode(inDialog(str(R.string.debts__repay))).performClick()
        // Repaying 4.00 of 10.00 leaves 6.00, which is displayed as usd(600).
        compose.waitForText(usd(600))
        // The rest, as the dialog offers it, settles the debt.
        compose.onNode(repay).performClick()
        // Confirming without typing pays the amount the dialog offers, which settles the debt and
        // brings the wallet back to 20_000.
        compose.onNode(inDialog(str(R.string.debts__repay))).performClick()
        val debt = (graph.debtRepositoryProvider.get() as DebtRepository).all.await { it.singleOrNull()?.debt?.status == DebtStatus.SETTLED }.single()
        assertEquals("Sami", debt.partyName)
        balance { it == 20_000L }
        // The reopen action only shows once the settled section is scrolled into view.
        scrollTo(hasText(str(R.string.debts__settled)))
        compose.waitForText(str(R.string.debts__reopen))
    }

    @Test fun editedDebtKeepsItsDueDate() {
        val debts = graph.debtRepositoryProvider.get() as DebtRepository
        val today = LocalDate.now().toEpochDay().toInt()
        // Opened with a due date 30 days after today.
        runBlocking { debts.open("Rami", DebtDirection.LENT, 1_000, "USD", today, today + 30, null, null, 1L) }
        launch()
        openTab(R.string.nav__debts)
        compose.waitForText("Rami")
        // Tapping the party's name opens the debt's edit dialog.
        compose.onNodeWithText("Rami").performClick()
        field(str(R.string.manual_expense__name)).performTextClearance()
        field(str(R.string.manual_expense__name)).performTextInput("Rana")
        compose.onNode(inDialog(str(R.string.common__save)) and isEnabled()).performClick()
        // Waits for the rename to be saved, then checks that the due date is still the same.
        val debt = debts.all.await { it.singleOrNull()?.partyName == "Rana" }.single()
        assertEquals(today + 30, debt.debt.dueOn)
    }

    @Test fun roscaAddedAndACyclePaymentMovesTheWallet() {
        launch()
        openFromSettings(R.string.rosca__title)
        compose.waitForText(str(R.string.rosca__add))
        compose.onNodeWithText(str(R.string.rosca__add)).performClick()
        field(str(R.string.rosca__name)).performTextInput("Family circle")
        // A contribution of 50 is 5_000 minor units, so the first cycle's payment takes the wallet
        // from 20_000 to 15_000.
        field(str(R.string.rosca__contribution)).performTextInput("50")
        field(str(R.string.rosca__members)).performTextInput("5")
        field(str(R.string.rosca__my_turn_no)).performTextInput("2")
        pickUsd()
        compose.onNode(inDialog(str(R.string.rosca__add))).performClick()
        compose.waitForText("Family circle")
        // The card's buttons: the expand toggle first, then one per cycle event once expanded.
        val card = hasAnyDescendant(hasText("Family circle")) and !hasAnyDescendant(hasText(str(R.string.rosca__add)))
        val buttons = hasClickAction() and hasAnyAncestor(card)
        // The first button under the card is the expand toggle.
        compose.onAllNodes(buttons).onFirst().performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size > 1 }
        // The first cycle's payment, through the wallet picked.
        compose.onAllNodes(buttons)[1].performScrollTo().performClick()
        compose.waitForText(str(R.string.rosca__pick_wallet))
        compose.onNode(inDialog("Pocket")).performClick()
        balance { it == 15_000L }
        // Shows the cycles string formatted with 1 and 5 after the payment.
        compose.waitForText(str(R.string.rosca__cycles, 1, 5))
    }

    @Test fun goldHoldingsWithAPriceShowTheirValuesAndAZakatAboveNisab() {
        launch()
        openFromSettings(R.string.wealth__title)
        // The wallet's 200.00 in the summary: the base currency has loaded.
        compose.waitForText(usd(20_000))
        // Local helper; passing a null kind keeps the dialog's default kind for the holding.
        fun addHolding(name: String, kind: Int?, grams: String) {
            compose.onNodeWithText(str(R.string.wealth__add_holding)).performClick()
            field(str(R.string.wealth__holding_name)).performTextInput(name)
            if (kind != null) compose.onNode(inDialog(str(kind))).performClick()
            field(str(R.string.wealth__quantity_label)).performTextInput(grams)
            compose.onNode(inDialog(str(R.string.wealth__add_holding))).performClick()
            compose.waitForText(name)
        }
        addHolding("Bracelet", null, "100")
        addHolding("Bangle", R.string.wealth__kind_gold_21k, "20")
        compose.onNodeWithText(str(R.string.wealth__set_price)).performClick()
        // A price of "70" is 7_000 minor units per gram.
        field(str(R.string.zakat__enter_gold_price)).performTextInput("70")
        compose.onNode(inDialog(str(R.string.common__save))).performClick()
        // 100 g of 24K at 70.00 is 7,000.00 and 20 g of 21K (0.875 fine) 1,225.00; with the 200.00
        // in the wallet the nisab of 85 g (5,950.00) is passed and a fortieth of 8,425.00 is due.
        compose.waitForText(usd(700_000))
        compose.waitForText(usd(122_500))
        compose.waitForText(usd(822_500))
        scrollTo(hasText(str(R.string.zakat__title)))
        compose.waitForText(str(R.string.zakat__nisab, usd(595_000)))
        // A fortieth of 842_500 is 21_062.5, and the fraction is dropped, so the due amount is
        // shown as usd(21_062).
        compose.waitForText(str(R.string.zakat__due, usd(21_062)))
    }
}
