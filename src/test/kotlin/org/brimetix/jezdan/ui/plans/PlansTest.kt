/*
 * Checks rules of DebtsViewModel and WealthViewModel against an in-memory Room database built
 * fresh for each test, with Main on an unconfined dispatcher. The repositories made in setUp share
 * that one database, and the tests build extra repositories on its DAOs. View models are
 * registered through kept() so tearDown can stop their collectors. The database is left open at
 * teardown. await blocks until a state passes its predicate and throws after ten seconds.
 */
package org.brimetix.jezdan.ui.plans

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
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
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AssetRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.wealth.WealthViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Debt and wealth view model rules over a real database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansTest {
    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var settings: SettingsRepository
    /**
     * An epoch day as an Int, the date form the repositories take.
     */
    private val today = LocalDate.now().toEpochDay().toInt()

    @Before fun setUp() {
        // Unconfined, so coroutines launched on Main run right away on the calling thread until
        // their first suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), JezdanDatabase::class.java).build()
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        settings = SettingsRepository(db.appMetaDao())
    }

    private val models = KeptViewModels()

    private fun <T : ViewModel> T.kept(): T = models.keep(this)

    // The view models' collectors stop before the next test; the in-memory database is left to go
    // with the test, as a query still finishing would fail on a closed one.
    @After fun tearDown() {
        models.stop()
        Dispatchers.resetMain()
    }

    /**
     * withTimeout throws on expiry rather than returning null, so a wait that never passes fails
     * the test.
     */
    private fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(check) } }

    @Test fun debtRepaidFromAnotherCurrencyIsConvertedAndTheCurrencyLocks() {
        val syp = runBlocking {
            RateRepository(db.exchangeRateDao()).put("USD", "SYP", 15_000_000_000L, today, RateType.MARKET)
            // No opening balance is given for the SYP account.
            accounts.create("Lira", AccountType.CASH, "SYP")
        }
        val vm = DebtsViewModel(DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger), RateRepository(db.exchangeRateDao()), accounts, currencies, settings).kept()
        // A borrowed debt of 10_000 USD minor units, owed to Rami.
        vm.open(DebtDirection.BORROWED, 10_000, "Rami", null, "USD", null, null)
        val debt = vm.state.await { it.owedByMe.isNotEmpty() }.owedByMe.single()
        // 150,000.00 SYP at 15,000 SYP per USD repays 10.00 USD.
        vm.repay(debt.debt.id, syp, 15_000_000, today)
        // The remaining balance is 10_000 − 1_000 = 9_000 USD minor units.
        assertEquals(9_000L, vm.state.await { s -> s.owedByMe.any { it.repaidMinor > 0 } }.owedByMe.single().remainingMinor)
        // The edit asks for EUR; after a repayment the state reports the currency as locked and
        // the debt keeps USD.
        vm.edit(debt.debt.id, "Rami", 10_000, "EUR", null, null, null)
        assertTrue(vm.state.await { it.currencyLocked }.owedByMe.single().debt.currencyCode == "USD")
    }

    @Test fun zakatCountsReceivablesAndDeductsPayablesOnlyWhenAsked() {
        val debts = DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger)
        runBlocking {
            settings.setBaseCurrency("USD")
            accounts.create("Cash", AccountType.CASH, "USD", 50_000)
            // Cash of 50_000, a receivable of 10_000 and a payable of 4_000, giving 50_000 +
            // 10_000 − 4_000 = 56_000.
            debts.open("Sami", DebtDirection.LENT, 10_000, "USD", today, null, null, null, 1L)
            debts.open("Rami", DebtDirection.BORROWED, 4_000, "USD", today, null, null, null, 1L)
        }
        val vm = WealthViewModel(AssetRepository(db.assetDao()), accounts, debts, RateRepository(db.exchangeRateDao()), currencies, settings).kept()
        // Waits for all three figures to load, so the first net total is not computed from partial
        // data.
        val all = vm.state.await { it.cashMinor > 0 && it.receivablesMinor > 0 && it.payablesMinor > 0 }
        assertEquals(56_000L, all.zakat.base.netMinor)
        vm.includeReceivables.value = false
        // Without receivables the total is 50_000 − 4_000 = 46_000.
        assertEquals(46_000L, vm.state.await { !it.includeReceivables }.zakat.base.netMinor)
        vm.deductPayables.value = false
        // With payables no longer deducted as well, the total is the cash alone: 50_000.
        assertEquals(50_000L, vm.state.await { !it.deductPayables }.zakat.base.netMinor)
    }
}
