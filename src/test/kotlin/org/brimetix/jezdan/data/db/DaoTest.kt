/*
 * Exercises the Room DAOs of JezdanDatabase directly, one test per group of tables. It checks
 * queries, balances, ordering and the soft-delete convention: a deleted row gets a deletedAt
 * stamp, drops out of live queries and stays in backup reads. The database is opened by openDb in
 * @Before and closed in @After. Each test writes rows through the DAOs and reads them back through
 * suspend calls or through observe flows, taking the first emission.
 */
package org.brimetix.jezdan.data.db

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.data.db.entity.RemittanceEntity
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each DAO family against real rows of a database opened as the app opens jezdan.db. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaoTest {
    /**
     * Opened before and closed after every test.
     */
    private lateinit var db: JezdanDatabase

    @Before fun open() { db = openDb("dao-test.db") }

    @After fun close() = db.close()

    @Test fun accountsAndBalancesFollowTheLedger() = runBlocking {
        val accounts = db.accountDao()
        // Account a opens at 10_000 with sortOrder 10. b is added through the list upsert with
        // sortOrder 20, which is then the maximum.
        accounts.insert(account("a", "USD", opening = 10_000, sortOrder = 10))
        accounts.upsert(listOf(account("b", "SYP", opening = 0, sortOrder = 20)))
        assertEquals(20, accounts.maxSortOrder())
        val tx = db.transactionDao()
        tx.insert(tx("e1", TxType.EXPENSE, "a", 2_500))
        tx.insert(tx("i1", TxType.INCOME, "a", 1_000))
        // The transfer takes 1_000 from a and credits b with the counter amount, so b ends at
        // 365_000 from an opening of 0.
        tx.insert(tx("t1", TxType.TRANSFER, "a", 1_000, counter = "b", counterAmount = 365_000))
        tx.insert(tx("p1", TxType.EXPENSE, "a", 9_999).copy(status = TxStatus.PENDING))
        // Opening 10000 - 2500 + 1000 - 1000; the pending row adds nothing until confirmed.
        assertEquals(7_500L, accounts.balanceById("a")!!.balanceMinor)
        assertEquals(mapOf("a" to 7_500L, "b" to 365_000L), accounts.observeBalances().first().associate { it.accountId to it.balanceMinor })
        assertEquals(1, tx.observePendingCount().first())
        // Once confirmed, the pending 9_999 counts against a: 7_500 - 9_999 = -2_499.
        tx.confirm("p1", 5L)
        assertEquals(-2_499L, accounts.balanceById("a")!!.balanceMinor)

        accounts.update(accounts.findById("b")!!.copy(name = "renamed", isArchived = true))
        // The archived account drops out of observeVisible but still appears in observeAll.
        assertEquals(listOf("a"), accounts.observeVisible().first().map { it.id })
        assertEquals("renamed", accounts.observeAll().first().last().name)
        accounts.softDelete("a", 9L)
        // A soft-deleted account has no balance row.
        assertEquals(null, accounts.balanceById("a"))
        // Backup reads still return both a and b, deleted or not.
        assertEquals(2, accounts.getAllForBackup().size)
    }

    @Test fun transactionsSoftDeleteRestoreAndRecurringDuplicates() = runBlocking {
        val tx = db.transactionDao()
        // The note gives search a word to match inside it.
        tx.insert(tx("x", TxType.EXPENSE, "a", 100, on = 50, category = "c").copy(note = "coffee beans"))
        tx.update(tx.findById("x")!!.copy(amountMinor = 150, debtRole = DebtRole.REPAY))
        assertEquals(150L, tx.findById("x")!!.amountMinor)
        assertEquals(DebtRole.REPAY, tx.findById("x")!!.debtRole)
        assertEquals(listOf("x"), tx.search("beans").map { it.id })
        // Both bounds of between are inclusive, so the one-day range 50..50 finds the row on day
        // 50.
        assertEquals(listOf("x"), tx.between(50, 50).map { it.id })
        assertEquals(listOf("x"), tx.observeForAccountBetween("a", 0, 60).first().map { it.id })

        tx.softDelete("x", 1_000L)
        tx.softDelete("x", 2_000L) // keeps the first deletion time
        assertEquals(1_000L, tx.findById("x")!!.deletedAt)
        // The deletion at 1_000 comes after 500, so x is listed as recently deleted, and the live
        // count leaves it out.
        assertEquals(listOf("x"), tx.observeDeletedSince(500L).first().map { it.id })
        assertEquals(0, tx.observeCount().first())
        // The restore clears the deletion, so x shows among recent rows again.
        tx.restoreById("x", nowMs = 3_000L)
        assertEquals(listOf("x"), tx.observeRecent().first().map { it.id })

        // Rows generated by a recurring rule carry the rule id and the due day they were made for.
        val rule = tx("r1", TxType.EXPENSE, "a", 10, on = 70).copy(recurringRuleId = "rule", originDueOn = 70)
        // r2 repeats r1's rule and due day 70, so insertAll returns -1 at its index and stores
        // nothing. r3 has due day 80 and is inserted.
        val ids = tx.insertAll(listOf(rule, rule.copy(id = "r2"), rule.copy(id = "r3", originDueOn = 80)))
        assertEquals(-1L, ids[1])
        assertTrue(ids[0] > 0 && ids[2] > 0)
        // 80 is the highest originDueOn stored for the rule. A rule with no rows gives 0.
        assertEquals(80, tx.lastGeneratedIndex("rule"))
        assertEquals(0, tx.lastGeneratedIndex("none"))
        // upsert replaces r1 by id, setting its amount to 11.
        tx.upsert(listOf(rule.copy(amountMinor = 11)))
        assertEquals(11L, tx.findById("r1")!!.amountMinor)
        // From day 60 on: r1 and r3 on day 70. x on day 50 is excluded, and r2 was never stored.
        assertEquals(listOf("r1", "r3"), tx.sinceDay(60).map { it.id }.sorted())
    }

    @Test fun debtsRepaymentsAndUndoableDelete() = runBlocking {
        val debts = db.debtDao()
        val tx = db.transactionDao()
        db.partyDao().upsert(PartyEntity("p", "Sami", createdAt = 1, modifiedAt = 1))
        debts.upsert(DebtEntity("d", "p", DebtDirection.LENT, 1_000, "USD", 10, createdAt = 1, modifiedAt = 1))
        // An upsert of a copy replaces the debt by id, so the edited note is what observeDebts
        // returns later.
        debts.upsert(debts.getById("d")!!.copy(note = "edited"))
        tx.insert(tx("dis", TxType.EXPENSE, "a", 1_000).copy(debtId = "d", debtRole = DebtRole.DISBURSE))
        // This row moves 600 in the account but counts 400 toward the debt. sumRepaid adds
        // debtAmountMinor, and the disbursing row adds nothing.
        tx.insert(tx("rep", TxType.INCOME, "a", 600).copy(debtId = "d", debtRole = DebtRole.REPAY, debtAmountMinor = 400))
        assertEquals(400L, debts.sumRepaid("d"))
        // Rows are mapped onto a local data class so the comparison uses only the debt id and the
        // repaid amount.
        assertEquals(listOf(DebtRepaidRowOf("d", 400)), debts.observeRepaidRows().first().map { DebtRepaidRowOf(it.debtId, it.repaidMinor) })
        // getByDebtId is expected to return the disbursing row, not the repayment.
        assertEquals("dis", tx.getByDebtId("d")!!.id)
        assertEquals("a", tx.observeDisburse().first().single().accountId)
        // The status goes in as the enum name, with settled day 20 and time 5.
        debts.setStatus("d", DebtStatus.SETTLED.name, 20, 5L)
        assertEquals(20, debts.getById("d")!!.settledOn)
        assertEquals("edited", debts.observeDebts().first().single().note)

        // The debt and its transactions are soft-deleted with the same time 7. That hides the debt
        // and removes its repayment from sumRepaid.
        debts.deleteDebt("d", 7L)
        tx.deleteForDebt("d", 7L)
        assertTrue(debts.observeDebts().first().isEmpty())
        assertEquals(0L, debts.sumRepaid("d"))
        debts.restoreDebt("d", 8L)
        // restoreForDebt is given the deletion time 7 and the restore time 8. Afterwards the 400
        // counts again.
        tx.restoreForDebt("d", 7L, 8L)
        assertEquals(400L, debts.sumRepaid("d"))
        assertEquals(listOf("Sami"), db.partyDao().observeParties().first().map { it.name })
        // Soft-deleting the debt and its party leaves both live lists empty.
        debts.softDelete("d", 9L)
        db.partyDao().softDelete("p", 9L)
        assertTrue(debts.observeDebts().first().isEmpty() && db.partyDao().listAll().isEmpty())
    }

    /**
     * Value pair used to compare repaid rows by equality.
     */
    private data class DebtRepaidRowOf(val id: String, val minor: Long)

    @Test fun categoriesCurrenciesMetaAndRates() = runBlocking {
        val cats = db.categoryDao()
        /**
         * Each category gets seedKey "k" plus its id, which relabelSeeded looks up below.
         */
        fun cat(id: String, kind: CategoryKind, order: Int) = CategoryEntity(id, null, "n$id", kind, sortOrder = order, createdAt = 1, modifiedAt = 1, seedKey = "k$id")
        cats.upsert(listOf(cat("1", CategoryKind.EXPENSE, 0), cat("2", CategoryKind.EXPENSE, 1), cat("3", CategoryKind.INCOME, 0)))
        cats.upsert(cats.getById("3")!!.copy(isArchived = true))
        /**
         * count includes the archived income category.
         */
        assertEquals(3, cats.count())
        assertEquals(listOf("1", "2"), cats.observeActive().first().map { it.id })
        assertEquals(listOf("3"), cats.observeArchived().first().map { it.id })
        db.transactionDao().insert(tx("u", TxType.EXPENSE, "a", 5, on = 100, category = "2"))
        /**
         * With one expense on day 100, category 2 ranks ahead of category 1, which has none. 90
         * and the kind name are passed as the query arguments.
         */
        assertEquals(listOf("2", "1"), cats.observeFrequent(90, "EXPENSE").first().map { it.id })
        /**
         * Renames the category found by seed key k1, so category 1 becomes Food.
         */
        cats.relabelSeeded("k1", "Food")
        assertEquals("Food", cats.getById("1")!!.name)
        cats.softDelete("2", 3L)
        assertEquals(listOf("1"), cats.getAll().filter { it.kind == CategoryKind.EXPENSE }.map { it.id })

        val cur = db.currencyDao()
        cur.upsert(listOf(CurrencyEntity("USD", "دولار", "Dollar", "$", createdAt = 1, modifiedAt = 1), CurrencyEntity("XAU", "x", "x", "g", createdAt = 1, modifiedAt = 1)))
        /**
         * Deactivating USD leaves only XAU in observeActive.
         */
        cur.setActive("USD", false, 2L)
        /**
         * The arguments are the Arabic name, the English name, the time and then the currency
         * code.
         */
        cur.updateNames("ذهب", "Gold (gram)", 3L, "XAU")
        assertEquals(listOf("XAU"), cur.observeActive().first().map { it.code })
        assertEquals("Gold (gram)", cur.allOnce().single { it.code == "XAU" }.nameEn)
        /**
         * exponentOf still answers for USD after it was deactivated.
         */
        assertEquals(2, db.accountDao().exponentOf("USD"))

        val meta = db.appMetaDao()
        meta.put(AppMetaEntity("k", "1"))
        /**
         * putAll replaces k with "2" and adds j, leaving two keys.
         */
        meta.putAll(listOf(AppMetaEntity("k", "2"), AppMetaEntity("j", "3")))
        assertEquals("2", meta.get("k"))
        assertNull(meta.get("missing"))
        assertEquals(2, meta.observeAll().first().size)

        val rates = db.exchangeRateDao()
        val r = ExchangeRateEntity("r", "USD", "SYP", RateTypeDb.MARKET, 15_000_000_000, 100, createdAt = 1, modifiedAt = 1)
        rates.insert(r)
        rates.upsert(r.copy(id = "r2", rateMicro = 16_000_000_000)) // same pair and day: replaces
        /**
         * findForDay needs the exact day: day 100 finds r2, and day 101 finds nothing.
         */
        assertEquals("r2", rates.findForDay("USD", "SYP", 100)!!.id)
        assertNull(rates.findForDay("USD", "SYP", 101))
        /**
         * After the soft delete, neither snapshot nor observeAll returns the rate.
         */
        rates.softDelete("r2", 4L)
        assertTrue(rates.snapshot().isEmpty() && rates.observeAll().first().isEmpty())
    }

    @Test fun budgetsRulesTemplatesRoscasAssetsRemittances() = runBlocking {
        val budgets = db.budgetDao()
        budgets.upsert(BudgetEntity("b", "Food", startOn = 1, amountMinor = 500, currencyCode = "USD", createdAt = 1, modifiedAt = 1))
        // The same budget and category pair given twice collapses to a single link.
        budgets.upsertLinks(listOf(BudgetCategoryEntity("b", "c1"), BudgetCategoryEntity("b", "c1")))
        assertEquals(1, budgets.observeLinks().first().size)
        budgets.softDelete("b", 2L)
        assertTrue(budgets.observeAll().first().isEmpty())

        val rules = db.recurringRuleDao()
        rules.upsert(RecurringRuleEntity("rr", "Rent", TxType.EXPENSE, "a", amountMinor = 9, freq = RecurrenceFreq.MONTHLY, startOn = 1, createdAt = 1, modifiedAt = 1))
        // Stores a generated count of 3 and a null next due day at time 5.
        rules.updateGeneratedCount("rr", null, 40, 3, 5L)
        val rule = rules.findAll().single()
        assertEquals(3, rule.generatedCount)
        assertNull(rule.nextDueOn)
        rules.softDelete("rr", 6L)
        assertTrue(rules.findAll().isEmpty())

        val templates = db.templateDao()
        templates.upsert(TemplateEntity("t", "Taxi", accountId = "a", amountMinor = 300, categoryId = "c", createdAt = 1, modifiedAt = 1))
        templates.upsert(templates.findById("t")!!.copy(uses = 4))
        assertEquals(4, templates.observeAll().first().single().uses)
        // countExact matches category, amount and account. Once the template is soft-deleted it no
        // longer counts.
        assertEquals(1, templates.countExact("c", 300, "a"))
        templates.softDelete("t", 6L)
        assertEquals(0, templates.countExact("c", 300, "a"))

        val roscas = db.roscaDao()
        roscas.upsert(RoscaEntity("ro", "Circle", "USD", 100, 3, startOn = 10, createdAt = 1, modifiedAt = 1))
        val ev = RoscaEventEntity("e1", "ro", 1, RoscaEventKind.PAY, 10, 100, createdAt = 1, modifiedAt = 1)
        // e2 is cycle 2 but due on day 5, before e1 on day 10, and observeAllEvents lists it
        // first.
        roscas.insertEvents(listOf(ev, ev.copy(id = "e2", cycleNo = 2, dueOn = 5)))
        // updateEvent replaces e1 by id with status DONE and a transaction id.
        roscas.updateEvent(ev.copy(status = RoscaEventStatus.DONE, transactionId = "tx"))
        assertEquals(listOf("e2", "e1"), roscas.observeAllEvents().first().map { it.id })
        assertEquals(RoscaEventStatus.DONE, roscas.getAllEvents().single { it.id == "e1" }.status)
        roscas.upsertMembers(listOf(RoscaMemberEntity("m", "ro", displayName = "Me", turnNo = 1, isMe = true, createdAt = 1, modifiedAt = 1)))
        val pay = RoscaMemberPaymentEntity("pm", "ro", "m", 1, 100, createdAt = 1, modifiedAt = 1)
        roscas.upsertPayment(pay)
        // A second upsert with id pm replaces the paid amount, 100 becoming 120.
        roscas.upsertPayment(pay.copy(paidMinor = 120))
        assertEquals(120L, roscas.getPayments(1, "ro").single().paidMinor)
        // After deletePayment, getPayments(1, "ro") returns nothing.
        roscas.deletePayment("pm", 2L)
        assertTrue(roscas.getPayments(1, "ro").isEmpty())
        assertEquals("Circle", roscas.getRosca("ro")!!.name)
        assertEquals(listOf("m"), roscas.observeAllMembers().first().map { it.id })
        // Soft-deleting the ROSCA removes it from observeRoscas.
        roscas.softDelete("ro", 3L)
        assertTrue(roscas.observeRoscas().first().isEmpty())

        val assets = db.assetDao()
        assets.upsertHolding(AssetHoldingEntity("h", "Ring", AssetKind.GOLD_GRAM_21K, 5_000, createdAt = 1, modifiedAt = 1))
        val price = AssetPriceEntity("ap", AssetKind.GOLD_GRAM_21K, "USD", 6_000, 100, createdAt = 1, modifiedAt = 1)
        assets.upsertPrice(price)
        // With the same price id the upsert replaces the unit price, leaving one row at 6_500.
        assets.upsertPrice(price.copy(unitPriceMinor = 6_500))
        assertEquals(6_500L, assets.allPrices().single().unitPriceMinor)
        assertEquals(listOf("h"), assets.observeHoldings().first().map { it.id })
        // The soft-deleted holding drops out of allHoldings.
        assets.softDelete("h", 3L)
        assertTrue(assets.allHoldings().isEmpty())

        val remit = db.remittanceDao()
        val rm = RemittanceEntity("rm", "tx1", RemittanceSide.SENT, grossMinor = 100, grossCurrency = "USD", netMinor = 95, netCurrency = "USD", createdAt = 1, modifiedAt = 1)
        remit.insert(rm)
        // upsert replaces rm by id, so the backup read returns the fee of 5.
        remit.upsert(rm.copy(feeMinor = 5))
        assertEquals(5L, remit.getAllForBackup().single().feeMinor)
    }
}
