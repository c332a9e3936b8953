package org.brimetix.jezdan.ui.screens

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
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
import org.brimetix.jezdan.ui.wallets.WalletDetailScreen
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel
import org.brimetix.jezdan.ui.wallets.WalletLeg
import org.brimetix.jezdan.ui.wallets.WalletsScreen
import org.brimetix.jezdan.ui.wallets.WalletsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Wallets, wallet detail, categories and rates over a real, seeded database. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {
    @get:Rule val compose = createComposeRule()

    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var settings: SettingsRepository
    private lateinit var categories: CategoryRepository

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, JezdanDatabase::class.java).build()
        runBlocking { DefaultSeed.seedIfNeeded(db, 1L) { null } }
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        settings = SettingsRepository(db.appMetaDao())
        categories = CategoryRepository(db.categoryDao())
    }

    private val models = mutableListOf<ViewModel>()

    private fun <T : ViewModel> T.kept(): T = also { models += it }

    // The view models' collectors end before the database closes and Main is reset under them.
    @After fun tearDown() {
        runBlocking { models.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } }
        db.close()
        Dispatchers.resetMain()
    }

    private fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(check) } }

    private fun inDialog(text: String) = hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())

    @Test fun addWalletBlankNameRefusedThenListedAndSettled() {
        val vm = WalletsViewModel(accounts, ledger, currencies, settings).kept()
        compose.setContent { WalletsScreen(onOpenWallet = {}, vm = vm) }
        compose.onNodeWithText("Add wallet").performClick()
        // The dialog's Add stays disabled while the name is blank.
        compose.onNode(inDialog("Add wallet") and isNotEnabled()).assertExists()
        compose.onNode(hasSetTextAction() and hasText("Wallet name")).performTextInput("Cash box")
        compose.onNode(hasSetTextAction() and hasText("Balance")).performTextInput("15")
        compose.onNode(inDialog("Add wallet") and isEnabled()).performClick()
        val wallet = vm.state.await { s -> s.accounts.any { it.account.name == "Cash box" } }.accounts.single()
        assertEquals(1_500L, wallet.balanceMinor)
        compose.onNodeWithText("Cash box").assertExists()

        // Settle to a counted 20: the difference is booked as income in the settlement category.
        compose.onNodeWithText("Settle").performClick()
        compose.onNode(hasSetTextAction() and hasText("Counted amount")).performTextInput("20")
        compose.onNode(inDialog("Save")).performClick()
        vm.state.await { s -> s.accounts.single().balanceMinor == 2_000L }
        val adjustment = runBlocking { ledger.transactions(0..Int.MAX_VALUE) }.single()
        assertEquals(TxType.INCOME, adjustment.type)
        assertEquals(500L, adjustment.amountMinor)
        assertEquals("00000000-0000-4000-8000-000000000001", adjustment.categoryId)
    }

    @Test fun walletDetailShowsFiguresAndHistory() {
        val today = java.time.LocalDate.now().toEpochDay().toInt()
        val (cash, bank) = runBlocking {
            accounts.create("Cash", AccountType.CASH, "USD", 10_000) to accounts.create("Bank", AccountType.BANK, "USD", 0)
        }
        val food = runBlocking { categories.create("Food", CategoryKind.EXPENSE, null) }
        runBlocking {
            ledger.add(TransactionDraft(type = TxType.EXPENSE, accountId = cash, amountMinor = 700, occurredOn = today, categoryId = food, note = null), 1L)
            ledger.add(TransactionDraft(type = TxType.TRANSFER, accountId = bank, counterAccountId = cash, amountMinor = 300, counterAmountMinor = 300, occurredOn = today, note = null), 2L)
        }
        val vm = WalletDetailViewModel(SavedStateHandle(mapOf("walletId" to cash)), ledger, accounts, categories, settings).kept()
        val s = vm.state.await { it.loaded && it.history.size == 2 }
        assertEquals(setOf(WalletLeg.OWN, WalletLeg.IN), s.history.map { it.leg }.toSet())
        assertEquals(700L, s.spending)
        assertEquals(300L, s.transfersIn)
        assertEquals(-400L, s.net)
        assertEquals("Food", s.categoryRows.single().label)
        assertEquals(10_000L - 700 + 300, s.wallet!!.balanceMinor)
        // On screen, a history row opens its transaction (here the incoming transfer).
        var opened: Pair<String, TxType>? = null
        compose.setContent { WalletDetailScreen(onOpenTransaction = { id, type -> opened = id to type }, vm = vm) }
        val row = hasText("Transfer from Bank") and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(row)
        compose.onNode(row).performClick()
        assertEquals(TxType.TRANSFER, opened?.second)
        // An older entry shows once the period covers it.
        runBlocking { ledger.add(TransactionDraft(type = TxType.EXPENSE, accountId = cash, amountMinor = 1, occurredOn = today - 40, note = null), 3L) }
        vm.period.value = ReportPeriod.ALL
        vm.state.await { it.period == ReportPeriod.ALL && it.history.size == 3 }
    }

    @Test fun categoriesAddRenameReorderDeleteAndChipOrder() {
        val vm = CategoriesViewModel(categories, settings).kept()
        vm.setKind(CategoryKind.INCOME)
        val before = vm.state.await { it.loaded && it.kind == CategoryKind.INCOME }.categories.size
        vm.add("Tips", null)
        val tips = vm.state.await { s -> s.categories.any { it.name == "Tips" } }.categories.first { it.name == "Tips" }
        vm.renameAndRemap(tips, "Gifts in", "redeem")
        val renamed = vm.state.await { s -> s.categories.any { it.name == "Gifts in" && it.icon == "redeem" } }
            .categories.first { it.id == tips.id }
        // Swap the first two rows.
        val ids = vm.state.value.categories.map { it.id }
        vm.commit(listOf(ids[1], ids[0]) + ids.drop(2))
        vm.state.await { s -> s.categories.take(2).map { it.id } == listOf(ids[1], ids[0]) }
        vm.delete(renamed)
        assertEquals(before, vm.state.await { s -> s.categories.none { it.id == tips.id } }.categories.size)
        vm.setChipsByUsage(true)
        assertTrue(settings.settings.await { it.categoryChipsByUsage }.categoryChipsByUsage)
    }

    @Test fun addRateThroughTheDialogCallbackAndDeleteIt() {
        val vm = RatesViewModel(RateRepository(db.exchangeRateDao()), currencies).kept()
        // The dialog's callback parses the typed rate into micro-units; a zero rate is dropped.
        RatesScreenLambda2(vm, androidx.compose.runtime.mutableStateOf(true), 0).invoke("USD", "SYP", "0", RateType.MARKET)
        RatesScreenLambda2(vm, androidx.compose.runtime.mutableStateOf(true), 0).invoke("USD", "SYP", "13000.5", RateType.OFFICIAL)
        val row = vm.state.await { it.rows.isNotEmpty() }.rows.single()
        assertEquals("13000.5", row.display)
        assertEquals(RateType.OFFICIAL, row.type)
        vm.onRateClicked(row)
        vm.delete(vm.selected.value!!.id)
        vm.state.await { it.rows.isEmpty() }
    }
}
