/*
 * Exercises the data repositories together on an in-memory Room database that is seeded before
 * every test. The tests cover balances and rate learning, reseeding and relabeling of seeded
 * names, recurring catch-up, the weekly summary, settings, category prediction, debts, budgets,
 * rates, rosca events and the startup tasks. open builds the database, runs DefaultSeed once and
 * wires each repository to its DAOs, so every test starts with seeded currencies and categories
 * and no accounts. Amounts are minor units and days are epoch-day integers from day. The tx helper
 * posts through LedgerRepository.add with a fixed timestamp.
 */
package org.brimetix.jezdan.data.repo

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.data.settings.ThemeMode
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.startup.StartupTasks
import org.brimetix.jezdan.startup.WeeklySummaryBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories, seed, recurring catch-up and weekly summary on a real in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {
    private lateinit var db: JezdanDatabase
    private lateinit var currencies: CurrencyRepository
    private lateinit var accounts: AccountRepository
    private lateinit var ledger: LedgerRepository
    private lateinit var categories: CategoryRepository
    private lateinit var settings: SettingsRepository
    /**
     * One fixed timestamp is passed as "now" everywhere, so created and modified times never
     * depend on the clock.
     */
    private val now = 1_700_000_000_000L
    /**
     * Fixed id of the seeded settlement category; it is the category given to settleBalance and a
     * category whose spending the weekly summary leaves out.
     */
    private val settlement = "00000000-0000-4000-8000-000000000001"
    /**
     * Turns a calendar date into the epoch-day Int the ledger stores; for example, 2024-03-10
     * becomes 19792.
     */
    private fun day(y: Int, m: Int, d: Int) = LocalDate.of(y, m, d).toEpochDay().toInt()

    @Before fun open() = runBlocking {
        // allowMainThreadQueries lets the DAOs run inside runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), JezdanDatabase::class.java)
            .allowMainThreadQueries().build()
        // Seeding here gives every test the currencies and categories, including the settlement
        // one; the lambda returns null for every lookup.
        DefaultSeed.seedIfNeeded(db, now) { null }
        currencies = CurrencyRepository(db.currencyDao())
        accounts = AccountRepository(db.accountDao(), currencies)
        ledger = LedgerRepository(db.transactionDao(), db.accountDao(), db.exchangeRateDao())
        categories = CategoryRepository(db.categoryDao())
        settings = SettingsRepository(db.appMetaDao())
    }

    @After fun close() = db.close()

    /**
     * Posts a non-transfer entry with no note; the status defaults to CLEARED.
     */
    private suspend fun tx(type: TxType, account: String, amount: Long, on: Int, category: String? = null, status: TxStatus = TxStatus.CLEARED) =
        ledger.add(TransactionDraft(type, account, amount, on, categoryId = category, note = null, status = status), now)

    /**
     * Takes the first emission of the balances flow and picks one account, so each call sees every
     * write made before it.
     */
    private suspend fun balance(id: String) = accounts.withBalances.first().single { it.account.id == id }.balanceMinor

    @Test fun balancesAcrossCurrenciesLearnTheRateAndSettleToACount() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD", openingBalanceMinor = 10_000)
        val syp = accounts.create("Cash SYP", AccountType.CASH, "SYP")
        val kwd = accounts.create("Bank KWD", AccountType.BANK, "KWD")
        val on = day(2024, 3, 10)
        tx(TxType.EXPENSE, usd, 2_500, on)
        tx(TxType.INCOME, usd, 1_000, on)
        tx(TxType.EXPENSE, usd, 999, on, status = TxStatus.PENDING) // pending: not in the balance
        // A transfer of 50.00 USD that lands as 750,000 SYP minor units; the 150 SYP rate asserted
        // below is learned from this pair.
        ledger.add(TransactionDraft(TxType.TRANSFER, usd, 5_000, on, counterAccountId = syp, counterAmountMinor = 750_000, note = null), now)
        ledger.add(TransactionDraft(TxType.TRANSFER, usd, 1_000, on, counterAccountId = kwd, counterAmountMinor = 3_070, note = null), now)
        assertEquals(2_500L, balance(usd))
        assertEquals(750_000L, balance(syp))
        assertEquals("KWD", accounts.withBalances.first().single { it.account.id == kwd }.currency.code)
        // Rates are per major unit: 150 SYP per USD; 0.307 KWD per USD (KWD has 3 decimals).
        val rates = RateRepository(db.exchangeRateDao())
        assertEquals(150_000_000L, rates.latest("USD", "SYP"))
        assertEquals(307_000L, rates.latest("USD", "KWD"))

        // A target of 2,000 against a balance of 2,500 posts one 500 expense to close the gap.
        val settleId = ledger.settleBalance(usd, 2_000, on, settlement, now)!!
        assertEquals(TxType.EXPENSE, ledger.findById(settleId)!!.type)
        assertEquals(2_000L, balance(usd))
        // Once the balance equals the target there is nothing to post, so null comes back.
        assertNull(ledger.settleBalance(usd, 2_000, on, settlement, now))
        // Settling upward works too: 750,000 is raised to 800,000.
        ledger.settleBalance(syp, 800_000, on, settlement, now)
        assertEquals(800_000L, balance(syp))
    }

    @Test fun seedingTwiceGivesOneSetAndRelabelsOnlySeededRows() = runBlocking {
        settings.put("seed_version", "3") // forces the whole pass again
        DefaultSeed.seedIfNeeded(db, now) { null }
        // The counts stay at 154 currencies and 24 categories, so the second pass inserted no
        // duplicates.
        assertEquals(154, db.currencyDao().allOnce().size)
        assertEquals(24, db.categoryDao().count())
        assertEquals("balance", db.categoryDao().getById(settlement)!!.icon)
        // install_id is written once, and a later pass must keep the same value.
        val installId = db.appMetaDao().get("install_id")
        DefaultSeed.seedIfNeeded(db, now) { null }
        assertEquals(installId, db.appMetaDao().get("install_id"))

        val food = db.categoryDao().getAll().single { it.seedKey == "food" }
        val rent = db.categoryDao().getAll().single { it.seedKey == "rent" }
        // A renamed row must survive relabeling: food and settlement take the new labels, while
        // rent keeps the user's name.
        categories.rename(rent.id, "My rent", now)
        // The lambda maps each seed key to its label, here "EN-" plus the key.
        DefaultSeed.localizeSeededNames(db) { key -> "EN-$key" }
        assertEquals("EN-food", db.categoryDao().getById(food.id)!!.name)
        assertEquals("My rent", db.categoryDao().getById(rent.id)!!.name)
        assertEquals("EN-settlement", db.categoryDao().getById(settlement)!!.name)
    }

    @Test fun catchUpPostsEachDueOccurrenceOnce() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        val start = day(2024, 1, 31)
        // A monthly AUTO_POST rule from 31 January; the day clamps to the month's end, giving 29
        // Feb in 2024 and 31 Mar, while 30 Apr falls after the 5 April "today".
        fun rule(id: String, mode: RecurrenceMode) = RecurringRuleEntity(
            id = id, name = id, type = TxType.EXPENSE, accountId = usd, amountMinor = 100, freq = RecurrenceFreq.MONTHLY,
            startOn = start, mode = mode, createdAt = now, modifiedAt = now,
        )
        db.recurringRuleDao().upsert(rule("rent", RecurrenceMode.AUTO_POST))
        // The REMIND rule is due just as often, but maxCount stops it after two pending entries.
        db.recurringRuleDao().upsert(rule("gym", RecurrenceMode.REMIND).copy(maxCount = 2))
        val runner = RecurrenceRunner(db.recurringRuleDao(), db.transactionDao())
        val today = day(2024, 4, 5)
        val first = runner.catchUp(today, now)
        assertEquals(3, first.posted) // Jan 31, Feb 29, Mar 31
        assertEquals(2, first.pending) // capped at two
        // A second run for the same day finds nothing due, so catch-up never posts an occurrence
        // twice.
        assertEquals(0, runner.catchUp(today, now).posted)
        val rows = db.transactionDao().getAllForBackup()
        // The three posted entries and the two pending reminders are all stored as transaction
        // rows.
        assertEquals(5, rows.size)
        assertEquals(listOf(start, day(2024, 2, 29), day(2024, 3, 31)), rows.filter { it.recurringRuleId == "rent" }.map { it.occurredOn }.sorted())
        val rent = db.recurringRuleDao().findAll().single { it.id == "rent" }
        assertEquals(3, rent.generatedCount)
        assertEquals(day(2024, 4, 30), rent.nextDueOn)
        // Moving today to 30 April makes exactly that next occurrence due.
        assertEquals(1, runner.catchUp(day(2024, 4, 30), now).posted)
    }

    @Test fun weeklySummaryReportsThePreviousWeekOnce() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        val food = categories.create("Food", CategoryKind.EXPENSE, null, now)
        val fuel = categories.create("Fuel", CategoryKind.EXPENSE, null, now)
        // Wednesday 2024-03-13; the previous week is Sunday 3..Saturday 9 March.
        val today = day(2024, 3, 13)
        // The counted spending is 300 + 400 + 500 = 1,200, and Food's 700 beats Fuel's 500 for top
        // category.
        tx(TxType.EXPENSE, usd, 300, day(2024, 3, 3), food)
        tx(TxType.EXPENSE, usd, 400, day(2024, 3, 9), food)
        tx(TxType.EXPENSE, usd, 500, day(2024, 3, 5), fuel)
        tx(TxType.EXPENSE, usd, 9_000, day(2024, 3, 6), settlement) // left out
        tx(TxType.EXPENSE, usd, 7_000, day(2024, 3, 10), fuel) // this week
        val builder = WeeklySummaryBuilder(ledger, accounts, categories, settings)
        val report = builder.pendingReport(today)!!
        assertEquals(day(2024, 3, 3), report.weekStart)
        assertEquals(day(2024, 3, 9), report.weekEnd)
        assertEquals(1_200L, report.spentMinor)
        assertEquals("Food", report.topCategory)
        assertEquals(3, report.transactionCount)
        // Recording the week start as the last summary date is what makes the next call return
        // null.
        builder.settings.put("last_weekly_summary_on", report.weekStart.toString())
        assertNull(builder.pendingReport(today))
    }

    @Test fun settingsAreWrittenAndReadBackThroughTheFlow() = runBlocking {
        // The weekly summary is on before anything is written.
        assertEquals(true, settings.settings.first().weeklySummaryEnabled)
        settings.setTheme(ThemeMode.DARK)
        settings.setNumerals(NumeralStyle.EASTERN_ARABIC)
        settings.setBaseCurrency("USD")
        settings.setBackupFolder("content://tree/x")
        settings.setOnboardingDone()
        settings.put("weekly_summary", "false")
        // "ALL" is read back as no selected wallet.
        settings.put("home_wallet_filter", "ALL")
        // An unknown rate type falls back to MARKET.
        settings.put("rate_type", "NOT_A_TYPE")
        settings.recordBackup(42L, false)
        val s = settings.settings.first()
        assertEquals(ThemeMode.DARK, s.themeMode)
        assertEquals(NumeralStyle.EASTERN_ARABIC, s.numeralStyle)
        assertEquals("USD", s.baseCurrencyCode)
        assertEquals("content://tree/x", s.backupFolderUri)
        assertTrue(s.onboardingDone)
        assertEquals(false, s.weeklySummaryEnabled)
        assertNull(s.selectedWalletId)
        assertEquals(org.brimetix.jezdan.domain.rates.RateType.MARKET, s.rateType)
        assertEquals(42L, s.lastBackupAt)
        assertEquals(false, s.lastBackupOk)
    }

    @Test fun predictionRanksByUseRecencyAndMatchingAmount() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        val food = categories.create("Food", CategoryKind.EXPENSE, null, now)
        val phone = categories.create("Phone", CategoryKind.EXPENSE, null, now)
        val salary = categories.create("Salary", CategoryKind.INCOME, null, now)
        val today = day(2024, 3, 31)
        // Food is used twice, today and 10 days ago, and Phone once 40 days back; the salary
        // income does not count for an EXPENSE input.
        repeat(2) { tx(TxType.EXPENSE, usd, 500, today - 10 * it, food) }
        tx(TxType.EXPENSE, usd, 1_500, today - 40, phone)
        tx(TxType.INCOME, usd, 1_500, today, salary)
        val predictions = PredictionRepository(db.transactionDao())
        fun input(amount: Long?) = PredictionInput("EXPENSE", "", amount, usd, "USD", today, 2)
        // Without an amount, use count and recency put Food first.
        assertEquals(listOf(food, phone), predictions.predictTopK(input(null)).map { it.categoryId })
        // With 1,500, Phone's matching amount ranks it first and the hit is flagged fromAmount;
        // every score stays within 0 to 1.
        val byAmount = predictions.predictTopK(input(1_500))
        assertEquals(phone, byAmount.first().categoryId)
        assertTrue(byAmount.first().fromAmount && byAmount.all { it.score in 0f..1f })
    }

    @Test fun debtOpensRepaysAndSettlesItself() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD", openingBalanceMinor = 10_000)
        val debts = DebtRepository(db.debtDao(), db.partyDao(), db.transactionDao(), ledger)
        val on = day(2024, 3, 1)
        // Lending 3,000 from usd takes it from the account at once, so 10,000 becomes 7,000.
        val id = debts.open("Sami", DebtDirection.LENT, 3_000, "USD", on, null, null, usd, now)
        assertEquals(7_000L, balance(usd))
        // disburseAccounts maps each debt to the account that paid it out.
        assertEquals(mapOf(id to usd), debts.disburseAccounts.first())
        debts.repay(id, usd, 1_000, 1_000, on + 5, now)
        assertEquals(DebtStatus.OPEN, debts.getById(id)!!.status)
        // Changing the currency to EUR after a repayment is refused with CurrencyLocked, and the
        // party name stays "Sami".
        assertEquals(DebtUpdateResult.CurrencyLocked.INSTANCE, debts.update(id, "sami", 3_000, "EUR", null, null, usd, now))
        // The second repayment covers the last 2,000, so the debt settles on that day and the
        // balance returns to 10,000.
        debts.repay(id, usd, 2_000, 2_000, on + 9, now)
        val settled = debts.all.first().single()
        assertEquals(DebtStatus.SETTLED, settled.debt.status)
        assertEquals(on + 9, settled.debt.settledOn)
        assertEquals(0L, settled.remainingMinor)
        assertEquals("Sami", settled.partyName)
        assertEquals(10_000L, balance(usd))
        // A second debt with the same name (other case) reuses the party.
        debts.open("SAMI", DebtDirection.BORROWED, 500, "USD", on, null, null, null, now)
        assertEquals(1, db.partyDao().getAllForBackup().size)
    }

    @Test fun budgetProgressCountsOnlyItsCategoriesInItsPeriod() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        val food = categories.create("Food", CategoryKind.EXPENSE, null, now)
        val fuel = categories.create("Fuel", CategoryKind.EXPENSE, null, now)
        val budgets = BudgetRepository(db.budgetDao(), db.transactionDao(), db.accountDao())
        // A monthly 10,000 budget that covers only food.
        val id = budgets.create("Food", 10_000, "USD", BudgetPeriod.MONTHLY, setOf(food), now)
        // The progress row supplies the current period's first and last day, which are used to
        // place the entries.
        val period = budgets.progress.first().single().let { it.periodStart..it.periodEnd }
        val inMonth = period.first
        // Only food expenses inside the period count: 1,200 + 300 = 1,500.
        tx(TxType.EXPENSE, usd, 1_200, inMonth, food)
        tx(TxType.EXPENSE, usd, 300, period.last, food)
        tx(TxType.EXPENSE, usd, 5_000, inMonth, fuel) // other category
        tx(TxType.INCOME, usd, 700, inMonth, food) // income
        tx(TxType.EXPENSE, usd, 900, period.last + 1, food) // next month
        val p = budgets.progress.first().single()
        assertEquals(id, p.budget.id)
        assertEquals(setOf(food), p.categoryIds)
        assertEquals(1_500L, p.spentMinor)
    }

    @Test fun aRateEnteredTwiceADayOrOverALearnedOneReplacesIt() = runBlocking {
        val rates = RateRepository(db.exchangeRateDao())
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        val syp = accounts.create("Cash SYP", AccountType.CASH, "SYP")
        val on = day(2024, 3, 10)
        // A transfer of 1.00 USD for 140.00 SYP leaves a learned rate for the day.
        ledger.add(TransactionDraft(TxType.TRANSFER, usd, 100, on, counterAccountId = syp, counterAmountMinor = 14_000, note = null), now)
        rates.put("USD", "SYP", 145_000_000, on, org.brimetix.jezdan.domain.rates.RateType.MARKET)
        rates.put("USD", "SYP", 146_000_000, on, org.brimetix.jezdan.domain.rates.RateType.MARKET)
        // The two user entries and the learned rate for that day end up as one row with the latest
        // value, marked USER.
        val row = db.exchangeRateDao().getAllForBackup().single()
        assertEquals(146_000_000L to "USER", row.rateMicro to row.source)
        rates.delete(row.id)
        // After the delete, a new entry becomes the latest rate again.
        rates.put("USD", "SYP", 147_000_000, on, org.brimetix.jezdan.domain.rates.RateType.MARKET)
        assertEquals(147_000_000L, rates.latest("USD", "SYP"))
    }

    @Test fun roscaEventsPostToTheLedgerAndMemberMarksToggle() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD", openingBalanceMinor = 10_000)
        val roscas = RoscaRepository(db.roscaDao(), ledger)
        // Three members at 1,000 per cycle; the events hold one PAY per cycle and a single
        // RECEIVE.
        val id = roscas.create("Family", "USD", 1_000, 3, 2, day(2024, 1, 15), 1, true, listOf("A", "Me", "C"), now)
        val events = db.roscaDao().getAllEvents().filter { it.roscaId == id }
        assertEquals(listOf(1, 2, 3), events.filter { it.kind.name == "PAY" }.map { it.cycleNo }.sorted())
        val receive = events.single { it.kind.name == "RECEIVE" }
        // The RECEIVE is worth 3 × 1,000 and is due 15 February, one month after the start.
        assertEquals(3_000L to day(2024, 2, 15), receive.expectedMinor to receive.dueOn)

        val pay1 = events.single { it.kind.name == "PAY" && it.cycleNo == 1 }
        // Marking a PAY done posts it to usd (10,000 down to 9,000) and links the transaction back
        // to the event.
        roscas.markEventDone(pay1.id, usd, null, now)
        assertEquals(9_000L, balance(usd))
        val done = db.roscaDao().getAllEvents().single { it.id == pay1.id }
        assertEquals("DONE", done.status.name)
        assertEquals(pay1.id, ledger.findById(done.transactionId!!)!!.roscaEventId)
        val pos = roscas.positions.first().single()
        assertEquals(1 to 3, pos.paidCycles to pos.totalCycles)
        // With one of three cycles paid, 2 × 1,000 remain.
        assertEquals(2_000L, pos.remainingToPayMinor)

        val member = roscas.memberStatuses.first().first { it.member.displayName == "A" }.member
        // Member marks toggle: paid then unpaid leaves no cycles, and marking again leaves only
        // cycle 1.
        roscas.setMemberPaid(id, member.id, 1, 1_000, true, 0, now)
        roscas.setMemberPaid(id, member.id, 1, 1_000, false, 0, now)
        assertEquals(emptySet<Int>(), roscas.memberStatuses.first().first { it.member.id == member.id }.paidCycles)
        roscas.setMemberPaid(id, member.id, 1, 1_000, true, 0, now)
        assertEquals(setOf(1), roscas.memberStatuses.first().first { it.member.id == member.id }.paidCycles)
    }

    @Test fun startupRelabelsSeededNamesCatchesUpAndRecordsAFailedAutoBackup() = runBlocking {
        val usd = accounts.create("Cash $", AccountType.CASH, "USD")
        // The real current day is used because runOnOpen catches up to today; a daily rule
        // starting yesterday owes yesterday and today, hence two rows.
        val today = LocalDate.now().toEpochDay().toInt()
        db.recurringRuleDao().upsert(
            RecurringRuleEntity(
                id = "daily", name = "daily", type = TxType.EXPENSE, accountId = usd, amountMinor = 100, freq = RecurrenceFreq.DAILY,
                startOn = today - 1, mode = RecurrenceMode.AUTO_POST, createdAt = now, modifiedAt = now,
            ),
        )
        settings.put("auto_backup", "true")
        // This folder cannot be written, so the automatic backup fails and lastBackupOk is
        // recorded as false.
        settings.setBackupFolder("content://org.example.none/tree/backups")
        val startup = StartupTasks(
            ApplicationProvider.getApplicationContext(), db, settings,
            RecurrenceRunner(db.recurringRuleDao(), db.transactionDao()), BackupRepository(db, settings),
        )
        startup.runOnOpen()
        assertEquals("Food", db.categoryDao().getAll().single { it.seedKey == "food" }.name)
        assertEquals(2, db.transactionDao().getAllForBackup().count { it.recurringRuleId == "daily" })
        assertEquals(false, settings.settings.first().lastBackupOk)
        // Overwrites the seeded food label directly, so that normalizeSeedNames has to put "Food"
        // back.
        db.categoryDao().relabelSeeded("food", "أكل وشرب")
        startup.normalizeSeedNames()
        assertEquals("Food", db.categoryDao().getAll().single { it.seedKey == "food" }.name)
    }
}
