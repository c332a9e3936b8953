/*
 * Tests the wallet-detail, categories and rates view models directly over an in-memory Room
 * database filled with the default seed, with no UI. Main is replaced by an unconfined test
 * dispatcher, so work launched in the view models starts at once in the test thread. Each model is
 * registered with KeptViewModels through kept(), and tearDown stops them before the database
 * closes. Results are read by await, which blocks until a flow emits a value passing the given
 * check, or fails after 10 seconds.
 */
package org.brimetix.jezdan.ui.screens

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.brimetix.jezdan.ui.KeptViewModels
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.categories.CategoriesViewModel
import org.brimetix.jezdan.ui.rates.RatesScreenLambda2
import org.brimetix.jezdan.ui.rates.RatesViewModel
import org.brimetix.jezdan.ui.reports.ReportPeriod
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel
import org.brimetix.jezdan.ui.wallets.WalletLeg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Wallet detail figures, categories and rates on their view models over a real, seeded database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {
    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var settings: SettingsRepository
    private lateinit var categories: CategoryRepository

    @Before fun setUp() {
        // With the unconfined dispatcher as Main, coroutines in the view models run eagerly
        // instead of waiting for a looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A fresh in-memory database for each test, so tests share no data; it is closed in
        // tearDown.
        db = Room.inMemoryDatabaseBuilder(context, JezdanDatabase::class.java).build()
        // The default seed supplies the categories the tests rely on, such as the non-empty income
        // list checked below.
        runBlocking { DefaultSeed.seedIfNeeded(db, 1L) { null } }
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        settings = SettingsRepository(db.appMetaDao())
        categories = CategoryRepository(db.categoryDao())
    }

    /**
     * Collects the view models built in a test so tearDown can stop them all together.
     */
    private val models = KeptViewModels()

    /**
     * Registers the receiver with models and returns it, so construction and registration fit in
     * one expression.
     */
    private fun <T : ViewModel> T.kept(): T = models.keep(this)

    // The view models' collectors end before the database closes and Main is reset under them.
    @After fun tearDown() {
        models.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Returns the first emitted value that passes check; if none does within 10 seconds,
     * withTimeout throws and the test fails.
     */
    private fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(check) } }

    @Test fun walletDetailShowsFiguresAndHistory() {
        val today = java.time.LocalDate.now().toEpochDay().toInt()
        val (cash, bank) = runBlocking {
            // Cash opens at 10_000 minor units and Bank at 0, both in USD, so every figure below
            // is in one currency.
            accounts.create("Cash", AccountType.CASH, "USD", 10_000) to accounts.create("Bank", AccountType.BANK, "USD", 0)
        }
        val food = runBlocking { categories.create("Food", CategoryKind.EXPENSE, null) }
        runBlocking {
            ledger.add(TransactionDraft(type = TxType.EXPENSE, accountId = cash, amountMinor = 700, occurredOn = today, categoryId = food, note = null), 1L)
            ledger.add(TransactionDraft(type = TxType.TRANSFER, accountId = bank, counterAccountId = cash, amountMinor = 300, counterAmountMinor = 300, occurredOn = today, note = null), 2L)
        }
        // The wallet id goes in through a SavedStateHandle under walletId, in the same way a
        // navigation argument would.
        val vm = WalletDetailViewModel(SavedStateHandle(mapOf("walletId" to cash)), ledger, accounts, categories, settings).kept()
        // Waiting for both loaded and two history rows avoids reading a state in which only part
        // of the data has arrived.
        val s = vm.state.await { it.loaded && it.history.size == 2 }
        // The expense is Cash's own entry and the transfer from Bank is an incoming leg.
        assertEquals(setOf(WalletLeg.OWN, WalletLeg.IN), s.history.map { it.leg }.toSet())
        assertEquals(700L, s.spending)
        assertEquals(300L, s.transfersIn)
        // The net is spending taken from transfers in: 300 − 700 = −400.
        assertEquals(-400L, s.net)
        assertEquals("Food", s.categoryRows.single().label)
        // 10_000 − 700 + 300 = 9_600, which is the opening balance plus both entries.
        assertEquals(10_000L - 700 + 300, s.wallet!!.balanceMinor)
        // An older entry shows once the period covers it.
        runBlocking { ledger.add(TransactionDraft(type = TxType.EXPENSE, accountId = cash, amountMinor = 1, occurredOn = today - 40, note = null), 3L) }
        vm.period.value = ReportPeriod.ALL
        vm.state.await { it.period == ReportPeriod.ALL && it.history.size == 3 }
    }

    @Test fun categoriesByKindAndChipOrderByUsage() {
        val vm = CategoriesViewModel(categories, settings).kept()
        vm.setKind(CategoryKind.INCOME)
        // The wait also checks the kind, so the loaded state for the earlier kind is not taken by
        // mistake.
        val income = vm.state.await { it.loaded && it.kind == CategoryKind.INCOME }.categories
        assertTrue(income.isNotEmpty() && income.all { it.kind == CategoryKind.INCOME })
        vm.setChipsByUsage(true)
        // The choice is expected to reach the settings repository, which is read back here.
        assertTrue(settings.settings.await { it.categoryChipsByUsage }.categoryChipsByUsage)
    }

    /**
     * Calls the rates screen's dialog callback, RatesScreenLambda2, directly with the view model,
     * a state holder and 0, skipping the Compose UI.
     */
    @Test fun rateDialogCallbackDropsAZeroRateAndKeepsTheType() {
        val vm = RatesViewModel(RateRepository(db.exchangeRateDao()), currencies).kept()
        // The dialog's callback parses the typed rate into micro-units; a zero rate is dropped.
        RatesScreenLambda2(vm, androidx.compose.runtime.mutableStateOf(true), 0).invoke("USD", "SYP", "0", RateType.MARKET)
        RatesScreenLambda2(vm, androidx.compose.runtime.mutableStateOf(true), 0).invoke("USD", "SYP", "13000.5", RateType.OFFICIAL)
        // single() shows the zero rate added no row; only the OFFICIAL rate was stored.
        val row = vm.state.await { it.rows.isNotEmpty() }.rows.single()
        // 13000.5 turned into micro-units and back gives the same text that was typed.
        assertEquals("13000.5", row.display)
        assertEquals(RateType.OFFICIAL, row.type)
    }
}
