package org.brimetix.jezdan.ui.plans

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AssetRepository
import org.brimetix.jezdan.data.repo.BudgetRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.repo.RoscaRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.ui.budgets.BudgetsViewModel
import org.brimetix.jezdan.ui.debts.DebtFormDialog
import org.brimetix.jezdan.ui.debts.DebtsUiState
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.reports.ReportsViewModel
import org.brimetix.jezdan.ui.reports.setByAmount
import org.brimetix.jezdan.ui.rosca.RoscaViewModel
import org.brimetix.jezdan.ui.wealth.WealthViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reports, budgets, debts, ROSCA and wealth view models over a real database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansTest {
    @get:Rule val compose = createComposeRule()

    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var settings: SettingsRepository
    private lateinit var categories: CategoryRepository
    private val today = LocalDate.now().toEpochDay().toInt()

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), JezdanDatabase::class.java).build()
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        settings = SettingsRepository(db.appMetaDao())
        categories = CategoryRepository(db.categoryDao())
    }

    private val models = mutableListOf<ViewModel>()

    private fun <T : ViewModel> T.kept(): T = also { models += it }

    // The view models' collectors stop before the next test; the in-memory database is left to go
    // with the test, as a query still finishing would fail on a closed one.
    @After fun tearDown() {
        runBlocking { models.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } }
        Dispatchers.resetMain()
    }

    private fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(check) } }

    private fun spend(account: String, amount: Long, category: String?) = runBlocking {
        ledger.add(TransactionDraft(TxType.EXPENSE, account, amount, today, category, note = null), System.currentTimeMillis())
    }

    private fun balanceOf(id: String, check: (Long) -> Boolean) =
        accounts.withBalances.await { list -> list.any { it.account.id == id && check(it.balanceMinor) } }

    @Test fun reportsShowTheMonthsSpendByCategory() {
        val (wallet, food, rent) = runBlocking {
            Triple(
                accounts.create("Cash", AccountType.CASH, "USD"),
                categories.create("Food", CategoryKind.EXPENSE, null),
                categories.create("Rent", CategoryKind.EXPENSE, null),
            )
        }
        spend(wallet, 300, food)
        spend(wallet, 100, food)
        spend(wallet, 1000, rent)
        val vm = ReportsViewModel(ledger, accounts, categories, currencies, settings).kept()
        val section = vm.state.await { it.sections.isNotEmpty() }.sections.single()
        assertEquals("USD", section.currency.code)
        assertEquals(1400L, section.totalExpense)
        assertEquals(listOf("Food" to 400L, "Rent" to 1000L), section.rows.map { it.label to it.amountMinor })
        // Ordered by amount once that is chosen, and the choice is stored in settings.
        vm.setByAmount(true)
        assertEquals(listOf("Rent", "Food"), vm.state.await { it.byAmount }.sections.single().rows.map { it.label })
    }

    @Test fun budgetShowsProgressFromExpenses() {
        val (wallet, food) = runBlocking {
            accounts.create("Cash", AccountType.CASH, "USD") to categories.create("Food", CategoryKind.EXPENSE, null)
        }
        val vm = BudgetsViewModel(BudgetRepository(db.budgetDao(), db.transactionDao(), db.accountDao()), categories, currencies, settings).kept()
        vm.create("Groceries", 10_000, "USD", BudgetPeriod.MONTHLY, setOf(food))
        vm.state.await { it.budgets.isNotEmpty() }
        spend(wallet, 2_500, food)
        spend(wallet, 700, null)
        val progress = vm.state.await { s -> s.budgets.any { it.spentMinor > 0 } }.budgets.single()
        assertEquals("Groceries", progress.budget.name)
        assertEquals(2_500L, progress.spentMinor)
        assertTrue(today in progress.periodStart..progress.periodEnd)
    }

    @Test fun debtRepaidInPartThenInFullEndsClosed() {
        val wallet = runBlocking { accounts.create("Cash", AccountType.CASH, "USD", 5_000) }
        val vm = DebtsViewModel(DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger), RateRepository(db.exchangeRateDao()), accounts, currencies, settings).kept()
        vm.open(DebtDirection.LENT, 1_000, "Sami", null, "USD", "for rent", wallet)
        val open = vm.state.await { it.owedToMe.isNotEmpty() }.owedToMe.single()
        // The party is the counterparty given, and the money left the wallet.
        assertEquals("Sami", open.partyName)
        assertEquals("for rent", open.debt.note)
        balanceOf(wallet) { it == 4_000L }
        vm.repay(open.debt.id, wallet, 400, today)
        assertEquals(600L, vm.state.await { s -> s.owedToMe.any { it.repaidMinor == 400L } }.totalOwedToMe["USD"])
        vm.repay(open.debt.id, wallet, 600, today)
        val closed = vm.state.await { it.closed.isNotEmpty() }
        assertTrue(closed.owedToMe.isEmpty())
        assertEquals(DebtStatus.SETTLED, closed.closed.single().debt.status)
        balanceOf(wallet) { it == 5_000L }
    }

    @Test fun debtRepaidFromAnotherCurrencyIsConvertedAndTheCurrencyLocks() {
        val syp = runBlocking {
            RateRepository(db.exchangeRateDao()).put("USD", "SYP", 15_000_000_000L, today, org.brimetix.jezdan.domain.rates.RateType.MARKET)
            accounts.create("Lira", AccountType.CASH, "SYP")
        }
        val vm = DebtsViewModel(DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger), RateRepository(db.exchangeRateDao()), accounts, currencies, settings).kept()
        vm.open(DebtDirection.BORROWED, 10_000, "Rami", null, "USD", null, null)
        val debt = vm.state.await { it.owedByMe.isNotEmpty() }.owedByMe.single()
        // 150,000.00 SYP at 15,000 SYP per USD repays 10.00 USD.
        vm.repay(debt.debt.id, syp, 15_000_000, today)
        assertEquals(9_000L, vm.state.await { s -> s.owedByMe.any { it.repaidMinor > 0 } }.owedByMe.single().remainingMinor)
        vm.edit(debt.debt.id, "Rami", 10_000, "EUR", null, null, null)
        assertTrue(vm.state.await { it.currencyLocked }.owedByMe.single().debt.currencyCode == "USD")
    }

    @Test fun addDebtWithEmptyTitleCannotBeSaved() {
        compose.setContent { DebtFormDialog(DebtsUiState(baseCurrency = "USD"), null, {}, {}) }
        compose.onNodeWithText("Amount").performTextInput("50")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNodeWithText("Name").performTextInput("Sami")
        compose.onNodeWithText("Save").assertIsEnabled()
    }

    @Test fun roscaCyclePaymentMovesTheWallet() {
        val wallet = runBlocking { accounts.create("Cash", AccountType.CASH, "USD", 20_000) }
        val vm = RoscaViewModel(RoscaRepository(db.roscaDao(), ledger), db.roscaDao(), accounts, currencies, settings).kept()
        vm.create("Family circle", 5_000, "USD", 5, 2, true, listOf("Me", "Huda"))
        val state = vm.state.await { it.positions.isNotEmpty() && it.eventsByRosca.isNotEmpty() && it.membersByRosca.isNotEmpty() }
        val rosca = state.positions.single().rosca
        assertEquals(5, rosca.memberCount)
        assertEquals(listOf("Me", "Huda"), state.membersByRosca[rosca.id].orEmpty().map { it.member.displayName })
        val firstPay = state.eventsByRosca.getValue(rosca.id).first { it.kind == RoscaEventKind.PAY && it.cycleNo == 1 }
        vm.markEventDone(firstPay, wallet)
        balanceOf(wallet) { it == 15_000L }
        assertEquals(1, vm.state.await { s -> s.positions.any { it.paidCycles == 1 } }.positions.single().paidCycles)
    }

    @Test fun goldHoldingWithAPriceShowsItsValueAndZakatAboveNisab() {
        runBlocking { settings.put("base_currency", "USD") }
        val assets = AssetRepository(db.assetDao())
        val vm = WealthViewModel(assets, accounts, DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger), RateRepository(db.exchangeRateDao()), currencies, settings).kept()
        vm.state.await { it.baseCurrency.code == "USD" }
        vm.addHolding("Bracelet", AssetKind.GOLD_GRAM_24K, 100.0)
        vm.setPrice(AssetKind.GOLD_GRAM_24K, 6_000)
        val s = vm.state.await { st -> st.holdings.any { it.valueMinor != null } && st.goldGramPriceMinor != null }
        assertEquals("Bracelet", s.holdings.single().holding.name)
        assertEquals(600_000L, s.holdings.single().valueMinor)
        // Nisab is 85 g at 60.00 = 5,100.00; 6,000.00 is above it and a fortieth of it is due.
        assertEquals(510_000L, s.zakat.nisabMinor)
        assertTrue(s.zakat.isAboveNisab)
        assertEquals(15_000L, s.zakat.dueMinor)
    }
}
