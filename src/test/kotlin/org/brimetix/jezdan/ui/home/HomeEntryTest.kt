/*
 * Drives the home, entry-sheet, transactions and transfer view models against an in-memory Room
 * database that setUp builds fresh for each test. The tests check the balances and lists those
 * models publish after saves, edits, deletes, undo and a cross-currency transfer. Every view model
 * is registered through kept(), so tearDown can stop its collectors before the database closes and
 * Main is reset. Main runs on an unconfined dispatcher bound to one shared TestCoroutineScheduler,
 * so delayed work on Main only moves when a test advances that scheduler. Assertions read state
 * flows through await, which blocks until a predicate holds or ten seconds pass.
 */
package org.brimetix.jezdan.ui.home

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.brimetix.jezdan.ui.KeptViewModels
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.PredictionRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.repo.TemplateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.startup.WeeklySummaryBuilder
import org.brimetix.jezdan.ui.entry.EntryError
import org.brimetix.jezdan.ui.entry.EntrySheetActions
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.transactions.TransactionsViewModel
import org.brimetix.jezdan.ui.transfer.TransferViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home, the entry sheet's view model, transfers and the transactions tab over a real database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeEntryTest {
    /**
     * Rebuilt in each setUp; every repository below is built on this one database, so a write
     * through one repository reaches the flows read through another.
     */
    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var settings: SettingsRepository
    private lateinit var categories: CategoryRepository
    private lateinit var rates: RateRepository
    /**
     * The Main dispatcher is built on this scheduler, so advancing it is what lets delayed
     * coroutines on Main run.
     */
    private val scheduler = TestCoroutineScheduler()

    @Before fun setUp() {
        // Set before any view model is made, since their coroutines launch on Main.
        Dispatchers.setMain(UnconfinedTestDispatcher(scheduler))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // In memory, so each test starts from an empty database and nothing survives it.
        db = Room.inMemoryDatabaseBuilder(context, JezdanDatabase::class.java).build()
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        settings = SettingsRepository(db.appMetaDao())
        categories = CategoryRepository(db.categoryDao())
        rates = RateRepository(db.exchangeRateDao())
    }

    /**
     * Gathers every view model a test makes, so that tearDown can stop them all in one call.
     */
    private val models = KeptViewModels()

    /**
     * Returns the receiver itself, so it can end a constructor expression.
     */
    private fun <T : ViewModel> T.kept(): T = models.keep(this)

    // The view models' collectors end before the database closes and Main is reset under them.
    @After fun tearDown() {
        // The order matters: collectors still running after close would query a closed database.
        models.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Blocks the test thread until the flow emits a value that passes check, and returns that
     * value; last keeps the latest emission so a timeout names the state the flow got stuck in.
     */
    private fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking {
        var last: T? = null
        // withTimeoutOrNull yields null on timeout, and the elvis operator turns that null into a
        // failure.
        withTimeoutOrNull(10_000) { first { last = it; check(it) } } ?: error("timed out at $last")
    }

    private fun home() = HomeViewModel(ledger, accounts, categories, currencies, rates, settings,
        WeeklySummaryBuilder(ledger, accounts, categories, settings)).kept()

    private fun entry() = EntryViewModel(
        ApplicationProvider.getApplicationContext(), ledger, accounts, categories,
        TemplateRepository(db.templateDao(), db.transactionDao()), PredictionRepository(db.transactionDao()),
        currencies, settings,
    ).kept()

    /** Opens a new entry of [type] in a fresh sheet model, types [amount] and saves it. */
    private fun add(type: TxType, amount: String): EntryViewModel {
        // A new model for each entry, so no state from an earlier sheet carries into this one.
        val vm = entry()
        runBlocking { vm.open(type, null) }
        // Saving before the accounts load and one is chosen would leave the entry with no account.
        vm.state.await { it.accounts.isNotEmpty() && it.accountId != null }
        vm.setAmount(amount)
        vm.save()
        // A non-null savedId shows that the row has been written.
        vm.state.await { it.savedId != null }
        return vm
    }

    /**
     * Passes once any account's balance satisfies check; the tests that use it create a single
     * account.
     */
    private fun balance(home: HomeViewModel, check: (Long) -> Boolean) =
        home.state.await { s -> s.accounts.any { check(it.balanceMinor) } }

    @Test fun expenseAndIncomeChangeHomeAndAnEmptyAmountIsRefused() {
        runBlocking { accounts.create("Cash", AccountType.CASH, "USD", 10_000) }
        val home = home()
        // Confirms the opening 10_000 minor units before any entry.
        balance(home) { it == 10_000L }
        // No amount: nothing is written and the field reports it.
        val empty = entry()
        runBlocking { empty.open(TxType.EXPENSE, null) }
        empty.state.await { it.accountId != null }
        empty.save()
        // Saving with no amount typed sets BAD_AMOUNT and leaves savedId null.
        assertEquals(EntryError.BAD_AMOUNT, empty.state.await { it.error != null }.error)
        assertNull(empty.state.value.savedId)

        add(TxType.EXPENSE, "25")
        add(TxType.INCOME, "100.50")
        // "25" is 2_500 minor units and "100.50" is 10_050, so the balance reaches 10_000 − 2_500
        // + 10_050 = 17_550.
        balance(home) { it == 10_000L - 2_500 + 10_050 }
        // The recent list is its own flow: it may follow the balance by an emission.
        home.state.await { s -> s.recent.map { it.type }.toSet() == setOf(TxType.INCOME, TxType.EXPENSE) }
        // Both entries fall in the current month, so single() expects exactly one month total.
        val month = home.state.await { st -> st.monthTotals.any { it.incomeMinor == 10_050L } }.monthTotals.single()
        assertEquals(2_500L, month.expenseMinor)
        // The transactions tab lists both rows.
        val tab = TransactionsViewModel(ledger, accounts, categories, settings).kept()
        // Keeps the tab's state flow collected so its upstream runs while the loop below polls
        // value.
        val collecting = CoroutineScope(Dispatchers.Main).launch { tab.state.collect { } }
        // The search waits out its debounce on the test clock.
        repeat(200) {
            if (tab.state.value.transactions.size < 2) {
                scheduler.advanceTimeBy(200)
                Thread.sleep(25)
            }
        }
        collecting.cancel()
        assertEquals(setOf(2_500L, 10_050L), tab.state.value.transactions.map { it.amountMinor }.toSet())
    }

    @Test fun editThenDeleteAndUndoFromHome() {
        runBlocking { accounts.create("Cash", AccountType.CASH, "USD", 10_000) }
        val home = home()
        val id = add(TxType.EXPENSE, "25").state.value.savedId!!
        // Edit: the sheet opens filled from the row, and saving updates that row.
        val edit = entry()
        runBlocking { edit.open(TxType.EXPENSE, id) }
        // The sheet opened with the row's id fills in the stored amount as "25".
        assertEquals("25", edit.state.await { it.editingId == id }.amountText)
        edit.setAmount("30")
        edit.save()
        edit.state.await { it.savedId != null }
        // "30" is stored as 3_000 minor units, so the balance becomes 10_000 − 3_000 = 7_000.
        assertEquals(3_000L, runBlocking { ledger.findById(id) }!!.amountMinor)
        balance(home) { it == 7_000L }
        // Delete: the row leaves the ledger and home offers it for undo.
        val del = entry()
        runBlocking { del.open(TxType.EXPENSE, id) }
        del.state.await { it.editingId == id }
        // The sheet's confirm-delete action.
        EntrySheetActions(del, mutableStateOf(true), 1).invoke()
        // After the delete, home names the removed row as undoable and the balance returns to
        // 10_000.
        assertEquals(id, home.state.await { it.lastUndoableId == id }.lastUndoableId)
        balance(home) { it == 10_000L }
        // Undo puts the row back, so the balance drops to 7_000 again and lastUndoableId clears.
        home.undoDelete(id)
        balance(home) { it == 7_000L }
        assertNull(home.state.await { it.lastUndoableId == null }.lastUndoableId)
    }

    @Test fun crossCurrencyTransferMovesBothBalances() {
        val (usd, syp) = runBlocking {
            // The rate is dated today's epoch day.
            rates.put("USD", "SYP", 15_000_000_000L, java.time.LocalDate.now().toEpochDay().toInt(), RateType.MARKET)
            // Returns both account ids as a pair; the SYP account starts at zero.
            accounts.create("Dollars", AccountType.CASH, "USD", 10_000) to accounts.create("Lira", AccountType.CASH, "SYP", 0)
        }
        val vm = TransferViewModel(ledger, rates, accounts, settings).kept()
        vm.state.await { it.accounts.size == 2 }
        vm.selectFrom(usd)
        vm.selectTo(syp)
        // The saved rate is filled in, and the received amount follows the amount.
        vm.state.await { it.rateText.isNotEmpty() }
        vm.setAmount("10")
        // "10" is 1_000 USD minor units, and with the rate stored above the received amount comes
        // to 15_000_000 SYP minor units.
        assertEquals(15_000_000L, vm.state.await { it.receivedMinor != null }.receivedMinor)
        vm.save()
        vm.state.await { it.savedId != null }
        // Read from the repository rather than the view model: USD goes 10_000 − 1_000 = 9_000 and
        // SYP goes 0 + 15_000_000.
        accounts.withBalances.await { list ->
            list.first { it.account.id == usd }.balanceMinor == 9_000L && list.first { it.account.id == syp }.balanceMinor == 15_000_000L
        }
    }
}
