/*
 * Drives MainActivity through the wallet, wallet detail, categories, exchange-rate and currency
 * screens, and checks both what the screens show and what lands in the database. Each test seeds
 * data through the same repositories the app uses, taken from the application's singleton Hilt
 * component, then launches the activity so the screens load that data. Because screens fill from
 * the database off the main thread, every step waits on a semantics matcher rather than assuming a
 * node is already there. Database checks go through settle, which idles the main looper between
 * reads so view-model writes can finish.
 */
package org.brimetix.jezdan.ui.screens

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl
import org.brimetix.jezdan.JezdanApplication
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.ui.common.formatMinor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Wallets, wallet detail, categories, rates and currencies in the running app (JezdanApplication, MainActivity). */
@RunWith(AndroidJUnit4::class)
class ScreensAppTest {
    /**
     * The empty rule starts no activity, so setUp can write its data before launch() opens
     * MainActivity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Stays null until launch(), so close() has nothing to close in a test that fails before
     * launching.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * These getters are evaluated on each access, so they always reach the graph of the
     * application that is currently running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<JezdanApplication>()
    /**
     * The cast exposes the component's provider fields, which the getters below use to reach the
     * app's own repository instances.
     */
    private val graph get() = app.generatedComponent() as SingletonCImpl
    private val accounts get() = graph.accountRepositoryProvider.get() as AccountRepository
    private val ledger get() = graph.ledgerRepositoryProvider.get() as LedgerRepository
    private lateinit var pocket: String

    /**
     * Formats the string resource with its arguments, just as the screens do, so the matchers
     * compare against the same text.
     */
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    // Screens fill from the database off the main thread: wait for what they show, never assume it.
    private fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, unmerged: Boolean = false) = try {
        // Waits up to 15 seconds for at least one matching node, and fails with a timeout after
        // that.
        waitUntil(15_000) { onAllNodes(matcher, unmerged).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        // On failure, prints the whole unmerged tree so the log shows what was on screen instead,
        // then rethrows.
        println(onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    private fun ComposeTestRule.waitForText(text: String) = waitFor(hasText(text))

    // A check on the database alone does not run the main looper, where the view models' writes
    // continue: idle it between checks.
    private fun ComposeTestRule.settle(check: () -> Boolean) = waitUntil(15_000) { waitForIdle(); check() }

    /**
     * The reverse of waitFor: it returns once no node matches, for example after a row has been
     * deleted.
     */
    private fun ComposeTestRule.waitGone(matcher: SemanticsMatcher) =
        waitUntil(15_000) { onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

    /**
     * The button text is matched only inside a dialog, so the screen's button with the same label,
     * which opened that dialog, is not picked.
     */
    private fun inDialog(text: String) = hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())

    /** A category row's name (the dialog's name field has a click action too). */
    private fun row(name: String) = hasText(name) and hasClickAction() and !hasSetTextAction()

    /**
     * The home screen's manage-wallets text serves as the signal that the app has started and the
     * home screen has loaded.
     */
    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText(str(R.string.home__manage_wallets))
    }

    /** Opens a settings row (settings tab, then the row, scrolled into view). */
    private fun openFromSettings(row: Int) {
        // isSelectable picks the bottom-navigation tab, so any other node with the same text is
        // not matched.
        compose.onNode(hasText(str(R.string.nav__settings)) and isSelectable()).performClick()
        // The appearance row shows only on the settings screen, so seeing it proves the tab switch
        // happened before the list is scrolled.
        compose.waitForText(str(R.string.settings__appearance))
        val item = hasText(str(row)) and hasClickAction()
        // The row may lie below the fold, so the scrollable list brings it into view before it is
        // tapped.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(item)
        compose.onNode(item).performClick()
    }

    /**
     * Reads only the first emission, which is the current list of wallets with their balances.
     */
    private fun balances() = runBlocking { accounts.withBalances.first() }

    /**
     * Marking onboarding done makes the app open on its home screen; every test also gets a USD
     * cash wallet, Pocket, with a zero opening balance.
     */
    @Before fun setUp() {
        runBlocking {
            (graph.settingsRepositoryProvider.get() as SettingsRepository).setOnboardingDone()
            pocket = accounts.create("Pocket", AccountType.CASH, "USD", 0)
        }
    }

    @After fun close() { scenario?.close() }

    /**
     * Adds a wallet with an opening balance of 15 and then settles it to a counted 20, checking
     * both the list and the ledger.
     */
    @Test fun addWalletListedWithItsOpeningBalanceThenSettleIt() {
        launch()
        compose.onNodeWithText(str(R.string.home__manage_wallets)).performClick()
        compose.waitForText(str(R.string.wallets__add))
        compose.onNodeWithText(str(R.string.wallets__add)).performClick()
        // A blank name can't be added.
        compose.onNode(inDialog(str(R.string.wallets__add)) and isNotEnabled()).assertExists()
        compose.onNode(hasSetTextAction() and hasText(str(R.string.wallets__name))).performTextInput("Cash box")
        compose.onNode(hasSetTextAction() and hasText(str(R.string.wallets__balance))).performTextInput("15")
        // The first currency is chosen once the list has loaded (beside the selected type chip).
        val currencyChosen = isSelected() and hasAnyAncestor(isDialog()) and !hasText(AccountType.CASH.name)
        compose.waitUntil(15_000) { compose.onAllNodes(currencyChosen).fetchSemanticsNodes().isNotEmpty() }
        // This succeeds only once both a name and a currency are set, which the two waits above
        // ensure.
        compose.onNode(inDialog(str(R.string.wallets__add)) and isEnabled()).performClick()
        compose.waitForText("Cash box")
        // The currency of the new wallet is read back from the database, because the test takes
        // whichever currency the dialog chose first.
        val box = balances().single { it.account.name == "Cash box" }
        // The test expects a typed 15 to be stored as 1_500 minor units and shown in the wallet's
        // row.
        compose.waitFor(hasText("Cash box") and hasText(formatMinor(1_500, box.currency)))

        // Settle to a counted 20: the 5 found is booked as income in the settlement category.
        compose.onNode(hasText(str(R.string.wallets__settle)) and hasClickAction() and hasAnyAncestor(hasText("Cash box")))
            .performClick()
        compose.onNode(hasSetTextAction() and hasText(str(R.string.wallets__settle_counted))).performTextInput("20")
        compose.onNode(inDialog(str(R.string.common__save))).performClick()
        // 2_000 minor units is the counted 20, so the row now shows the settled balance.
        compose.waitFor(hasText("Cash box") and hasText(formatMinor(2_000, box.currency)))
        // The day range 0..Int.MAX_VALUE takes in every entry; single() also shows that the
        // opening balance of 15 added no transaction, and only the settlement did.
        val adjustment = runBlocking { ledger.transactions(0..Int.MAX_VALUE) }.single()
        // The adjustment is 2_000 minus 1_500, which is 500, booked as income on the new wallet
        // under the category id the settlement is expected to use.
        assertEquals(listOf(TxType.INCOME, 500L, "00000000-0000-4000-8000-000000000001", box.account.id),
            listOf(adjustment.type, adjustment.amountMinor, adjustment.categoryId, adjustment.accountId))
    }

    @Test fun walletDetailListsItsHistoryAndARowOpensTheEntry() {
        // Entries are dated by epoch day as an Int, and today keeps both seeded entries inside the
        // screen's default period.
        val today = java.time.LocalDate.now().toEpochDay().toInt()
        runBlocking {
            val bank = accounts.create("Bank", AccountType.BANK, "USD", 5_000)
            // An expense of 700 from Pocket with no category, so its history row is labelled with
            // the uncategorized text.
            ledger.add(TransactionDraft(type = TxType.EXPENSE, accountId = pocket, amountMinor = 700, occurredOn = today, note = null), 1L)
            // A transfer of 300 from Bank to Pocket, which Pocket's history lists as a transfer in
            // from Bank.
            ledger.add(TransactionDraft(type = TxType.TRANSFER, accountId = bank, counterAccountId = pocket, amountMinor = 300,
                counterAmountMinor = 300, occurredOn = today, note = null), 2L)
        }
        launch()
        compose.onNodeWithText(str(R.string.home__manage_wallets)).performClick()
        compose.waitForText("Pocket")
        compose.onNode(hasText("Pocket") and hasClickAction()).performClick()
        // The detail shows once its figures and history have loaded together.
        compose.waitForText(str(R.string.home__this_month))
        // The detail is one scrollable list, so each row is scrolled into view before it is
        // checked or tapped.
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText(str(R.string.wallet_detail__transfer_in, "Bank")))
        val expense = hasText(str(R.string.common__uncategorized)) and hasClickAction()
        list.performScrollToNode(expense)
        compose.onNode(expense).performClick()
        // The entry sheet opens on that expense, to edit or delete it.
        compose.waitForText(str(R.string.common__delete))
        // The sheet's amount field shows the 700 minor units as text containing 7, which confirms
        // the sheet opened on that expense.
        compose.onNode(hasSetTextAction() and hasText("7", substring = true)).assertExists()
    }

    /**
     * Adds, renames, moves up and deletes a user expense category, checking each step against the
     * repository's order.
     */
    @Test fun categoryAddedRenamedMovedUpAndDeleted() {
        val categories = graph.categoryRepositoryProvider.get() as CategoryRepository
        // Reads the current expense category names in repository order, so each UI step can be
        // compared with the stored list.
        fun expenseNames() = runBlocking { categories.byKind(CategoryKind.EXPENSE).first() }.map { it.name }
        launch()
        openFromSettings(R.string.categories__title)
        compose.waitForText(str(R.string.entry__new_category))
        compose.onNodeWithText(str(R.string.entry__new_category)).performClick()
        // The name field is matched by its label text, and the rename step below finds the same
        // field through its dialog instead.
        compose.onNode(hasSetTextAction() and hasText(str(R.string.manual_expense__name))).performTextInput("Tips")
        compose.onNode(inDialog(str(R.string.common__save))).performClick()
        compose.waitFor(row("Tips"))
        assertTrue("Tips" in expenseNames())

        compose.onNode(row("Tips")).performScrollTo().performClick()
        val name = hasSetTextAction() and hasAnyAncestor(isDialog())
        // The field is cleared first, because performTextInput would otherwise add the new text to
        // the old name.
        compose.onNode(name).performTextClearance()
        compose.onNode(name).performTextInput("Tip jar")
        compose.onNode(inDialog(str(R.string.common__save))).performClick()
        compose.waitFor(row("Tip jar"))

        // The arrow swaps it with the row above.
        val moved = expenseNames().toMutableList().apply { val i = indexOf("Tip jar"); add(i - 1, removeAt(i)) }
        compose.onNode(hasContentDescription(str(R.string.categories__move_up, "Tip jar"))).performScrollTo().performClick()
        // The swap is written by the view model, so the loop idles the main looper until the
        // stored order matches.
        compose.settle { expenseNames() == moved }

        compose.onNode(row("Tip jar")).performScrollTo().performClick()
        compose.onNode(inDialog(str(R.string.common__delete))).performClick()
        // Both the edit dialog and the confirmation have a Delete button, so the confirmation is
        // the one whose dialog holds the confirm text.
        val confirm = hasText(str(R.string.common__delete)) and hasClickAction() and
            hasAnyAncestor(isDialog() and hasAnyDescendant(hasText(str(R.string.categories__delete_confirm))))
        compose.onNode(confirm).performClick()
        compose.waitGone(hasText("Tip jar"))
        // Removing Tip jar from the moved order leaves every other category in its place.
        assertEquals(moved - "Tip jar", expenseNames())
    }

    @Test fun rateAddedThenDeleted() {
        launch()
        openFromSettings(R.string.rates__title)
        // The empty-state text shows that no rate exists before the test adds one.
        compose.waitForText(str(R.string.rates__empty))
        compose.onNodeWithText(str(R.string.rates__add)).performClick()
        // Add stays off until a rate is typed.
        compose.onNode(inDialog(str(R.string.rates__add)) and isNotEnabled()).assertExists()
        // The rate dialog has a single text field, so it is matched by being editable and inside a
        // dialog.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("13000.5")
        compose.onNode(inDialog(str(R.string.rates__add)) and isEnabled()).performClick()
        // The listed row shows the rate after an equals sign, so a substring match finds it
        // whatever the pair of codes around it.
        val row = hasText(" = 13000.5 ", substring = true)
        compose.waitFor(row)
        // The edit action opens the rate's dialog, which carries the Delete button.
        compose.onNodeWithText(str(R.string.rates__edit)).performClick()
        compose.onNode(inDialog(str(R.string.common__delete))).performClick()
        compose.waitGone(row)
        compose.waitForText(str(R.string.rates__empty))
    }

    /**
     * Switches TRY off on the currencies screen and checks that a new expense no longer offers it.
     */
    @Test fun deactivatedCurrencyLeavesTheEntrySheetChoices() {
        launch()
        openFromSettings(R.string.currencies__title)
        val search = hasSetTextAction() and hasText(str(R.string.currencies__search))
        compose.waitFor(search)
        // Searching narrows the list to one row: the base currency's switch is locked on.
        compose.onNode(search).performTextInput("SYP")
        // The TRY row disappearing shows the search has been applied, so the single switch on
        // screen now belongs to SYP.
        compose.waitGone(hasText("TRY \u00b7", substring = true))
        compose.onNode(isToggleable()).assertIsOn().assertIsNotEnabled()
        compose.onNode(search).performTextClearance()
        compose.onNode(search).performTextInput("TRY")
        // In the same way, SYP disappearing means the only switch left is TRY's.
        compose.waitGone(hasText("SYP \u00b7", substring = true))
        // TRY starts out active; clicking turns it off, and the settle below waits until it is
        // gone from the active currencies in the database.
        compose.onNode(isToggleable()).assertIsOn().performClick()
        val currencies = graph.currencyRepositoryProvider.get() as CurrencyRepository
        compose.settle { runBlocking { currencies.active.first() }.none { it.code == "TRY" } }
        // On the home tab, a new expense offers only the active currencies.
        compose.onNode(hasText(str(R.string.nav__home)) and isSelectable()).performClick()
        // The FAB's label is cleared from the merged tree: find it unmerged.
        compose.waitFor(hasText(str(R.string.home__fab_expense)), unmerged = true)
        compose.onNodeWithText(str(R.string.home__fab_expense), useUnmergedTree = true).performClick()
        // The EUR choice showing proves the currency choices have loaded, so the absence check
        // below is not run on an empty list.
        compose.waitForText("\u20ac EUR")
        compose.onNodeWithText("\u20ba TRY").assertDoesNotExist()
    }
}
