/*
 * Checks BackupRepository against in-memory Room databases. It covers writing a backup, verifying
 * it and restoring it into an empty database, upgrading an older plain JSON document, merging a
 * backup into a database that already holds rows, and CSV export. Fixtures come from made() and
 * plans(), which upsert related rows through the DAOs with modifiedAt stamps relative to t0, so
 * each test decides which side of a merge is newer. backup() serializes a database to bytes that
 * the other calls read back as streams, and rows() snapshots the main tables for comparison. One
 * test also drives SettingsViewModel to see a refused passphrase reach the UI state.
 */
package org.brimetix.jezdan.data.backup

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RemittanceSide
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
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
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.RecurrenceRunner
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.lock.LockStore
import org.brimetix.jezdan.startup.StartupTasks
import org.brimetix.jezdan.ui.settings.PassphraseRequest
import org.brimetix.jezdan.ui.settings.SettingsEvent
import org.brimetix.jezdan.ui.settings.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupRepositoryTest {
    /**
     * Robolectric's application context, on which the databases and the passphrase test's cache
     * file are built.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dbs = mutableListOf<JezdanDatabase>()
    /**
     * Fixed millisecond stamp used as createdAt by every fixture. Tests add small offsets to
     * modifiedAt to make one side of a merge newer.
     */
    private val t0 = 1_700_000_000_000L

    /**
     * Each call returns a new, empty database. Main-thread queries are allowed because the tests
     * call DAOs from runBlocking on the test thread.
     */
    private fun newDb() = Room.inMemoryDatabaseBuilder(context, JezdanDatabase::class.java)
        .allowMainThreadQueries().build().also { dbs += it }

    /**
     * A new repository over the given database on each call, so anything the backup code records
     * must live in that database, as last_backup_at does.
     */
    private fun repo(db: JezdanDatabase) = BackupRepository(db, SettingsRepository(db.appMetaDao()))

    @After
    fun close() = dbs.forEach { it.close() }

    /**
     * An expense in wallet a1 with category c1 and party p1, matching the rows made() creates.
     * modified and deleted let merge tests choose the newer side and mark tombstones.
     */
    private fun tx(id: String, day: Int, minor: Long, note: String?, modified: Long = t0, deleted: Long? = null) =
        TransactionEntity(
            id = id, type = TxType.EXPENSE, accountId = "a1", amountMinor = minor, categoryId = "c1", partyId = "p1",
            occurredOn = day, note = note, createdAt = t0, modifiedAt = modified, deletedAt = deleted,
        )

    /**
     * A USD to SYP market rate on day 19_700. Only the id, rate and modifiedAt vary, so two rates
     * can occupy that slot under different ids.
     */
    private fun rate(id: String, micro: Long, modified: Long) =
        ExchangeRateEntity(id, "USD", "SYP", RateTypeDb.MARKET, micro, 19_700, createdAt = t0, modifiedAt = modified)

    /** A wallet, a category, a party, a rate and two transactions (the second dated first). */
    private fun made(db: JezdanDatabase, vararg txs: TransactionEntity = arrayOf(
        tx("t1", 19_701, 1250, "coffee, milk"), tx("t2", 19_700, 99_900, "rent"),
    )) = runBlocking {
        db.currencyDao().upsert(listOf(CurrencyEntity("USD", "دولار", "US dollar", "$", createdAt = t0, modifiedAt = t0)))
        db.accountDao().upsert(AccountEntity("a1", "Cash", AccountType.CASH, "USD", 5_000, createdAt = t0, modifiedAt = t0))
        db.categoryDao().upsert(CategoryEntity(id = "c1", name = "Food", kind = CategoryKind.EXPENSE, createdAt = t0, modifiedAt = t0))
        db.partyDao().upsert(PartyEntity("p1", "Sami", createdAt = t0, modifiedAt = t0))
        db.exchangeRateDao().upsert(rate("r1", 13_000_000_000, t0))
        // Transactions go in last, after the wallet, category and party they refer to.
        txs.forEach { db.transactionDao().insert(it) }
        db
    }

    /**
     * Snapshot of six tables in a fixed order. Transactions are sorted by id so the comparison
     * does not depend on the order they come back in.
     */
    private fun rows(db: JezdanDatabase) = runBlocking {
        listOf(
            db.currencyDao().getAllForBackup(), db.accountDao().getAllForBackup(), db.categoryDao().getAllForBackup(),
            db.partyDao().getAllForBackup(), db.exchangeRateDao().getAllForBackup(),
            db.transactionDao().getAllForBackup().sortedBy { it.id },
        )
    }

    /**
     * Writes a whole database to bytes with a fixed app version string. pass is handed on as a
     * char array, or as null for the unencrypted backups the merge tests use.
     */
    private fun backup(db: JezdanDatabase, pass: String?) = runBlocking {
        ByteArrayOutputStream().also { repo(db).writeTo(it, "0.2.20-alpha", pass?.toCharArray()) }.toByteArray()
    }

    @Test
    fun encryptedBackupRestoresTheSameRowsAndVerifiesItsCounts() = runBlocking {
        val src = made(newDb())
        val bytes = backup(src, "sesame")
        // An encrypted backup begins with this four-byte ASCII tag. The version test below alters
        // the byte right after it.
        assertEquals("JRDH", String(bytes, 0, 4, Charsets.US_ASCII))
        // writeTo also stamps last_backup_at in the source database's meta table.
        assertNotNull(src.appMetaDao().get("last_backup_at"))

        // verify returns a summary of counts. made() gives two transactions and one each of
        // wallet, category and rate, hence 2, 1, 1, 1.
        val verified = repo(src).verify(bytes.inputStream(), "sesame".toCharArray()) as RestoreResult.Ok
        assertEquals(listOf(2, 1, 1, 1), verified.summary.let { listOf(it.transactions, it.accounts, it.categories, it.rates) })

        val dst = newDb()
        // Restoring into an empty database must reproduce every compared row by equality,
        // timestamps included.
        assertTrue(repo(dst).restore(bytes.inputStream(), "sesame".toCharArray()) is RestoreResult.Ok)
        assertEquals(rows(src), rows(dst))
    }

    @Test
    fun wrongPassphraseIsRefusedAndTheViewModelAsksAgain() {
        val src = made(newDb())
        val file = File(context.cacheDir, "b.jezdan").apply { writeBytes(backup(src, "sesame")) }
        val dst = newDb()
        val settings = SettingsRepository(dst.appMetaDao())
        val backup = BackupRepository(dst, settings)
        // A wrong passphrase and a missing one both give NeedsPassphrase, so a caller can ask
        // again instead of failing.
        assertEquals(RestoreResult.NeedsPassphrase, runBlocking { backup.restore(file.inputStream(), "wrong".toCharArray()) })
        assertEquals(RestoreResult.NeedsPassphrase, backup.verify(file.inputStream(), null))
        // A newer envelope version is unreadable here, not a passphrase to ask again for.
        val newer = file.readBytes().also { it[4] = 2 }
        // Even with the right passphrase, the altered byte makes verify return Unreadable rather
        // than NeedsPassphrase.
        assertTrue(backup.verify(newer.inputStream(), "sesame".toCharArray()) is RestoreResult.Unreadable)

        // Every collaborator of the view model is built over dst, so any restore it starts writes
        // to the database the final check reads.
        val startup = StartupTasks(context, dst, settings, RecurrenceRunner(dst.recurringRuleDao(), dst.transactionDao()), backup)
        val vm = SettingsViewModel(context, settings, backup, LockStore(context), startup, CurrencyRepository(dst.currencyDao()))
        val uri = Uri.fromFile(file)
        // The uri is given first; the passphrase then starts the restore attempt for it.
        vm.requestRestore(uri)
        vm.submitPassphrase("wrong")
        // The attempt completes asynchronously. The loop idles the Robolectric main looper every
        // 20 ms so posted work runs, and stops once an event arrives or after 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.events.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertEquals(SettingsEvent.NeedsPassphrase, vm.events.value)
        // After the refusal, the view model requests a RESTORE passphrase again for the same uri.
        assertEquals(PassphraseRequest(PassphraseRequest.Purpose.RESTORE, uri), vm.passphraseRequest.value)
        // Nothing was written: every table that rows() reads is still empty.
        assertTrue(rows(dst).all { it.isEmpty() })
    }

    @Test
    fun plainOlderDocumentIsUpgradedAndKeepsThisInstallId() = runBlocking {
        // An older, unencrypted document with schema 2 whose install_id differs from this
        // database's. It holds one gold account and a theme setting in meta.
        val doc = """{"schema":2,"app_version":"0.1","created_at":1,"install_id":"other","data":{
            "accounts":[{"id":"g","name":"Gold","type":"SAVINGS","currency_code":"XAU","opening_balance_minor":2000,"created_at":1,"modified_at":1}],
            "meta":{"install_id":"other","theme_mode":"DARK"}}}"""
        val db = newDb()
        // A null passphrase is enough because the stream is plain JSON.
        val r = repo(db).restore(doc.byteInputStream(), null) as RestoreResult.Ok
        assertEquals(1, r.summary.accounts)
        // Ounces became grams: round(2000 x 31.1034768).
        assertEquals(62_207L, db.accountDao().findById("g")!!.openingBalanceMinor)
        // Other meta keys are restored as written.
        assertEquals("DARK", db.appMetaDao().get("theme_mode"))
        // The document's install_id is not copied, so the new database still has no install_id.
        assertNull(db.appMetaDao().get("install_id"))
    }

    @Test
    fun mergeKeepsTheNewestRowsTombstonesAndReportsStats() = runBlocking {
        // Local side: t2 carries the newest stamp of its id, while t1 and t4 carry the base stamp
        // t0.
        val local = made(newDb(), tx("t1", 19_700, 100, "old"), tx("t2", 19_700, 200, "mine", modified = t0 + 10), tx("t4", 19_700, 400, null))
        // Remote side: t1 is newer, t2 is older, t3 exists only here, and t4 is a newer tombstone.
        val remote = made(
            newDb(), tx("t1", 19_700, 150, "newer", modified = t0 + 5), tx("t2", 19_700, 250, "stale"),
            tx("t3", 19_701, 300, "new"), tx("t4", 19_700, 400, null, modified = t0 + 5, deleted = t0 + 5),
        )
        // Same slot (base, quote, type, day) as r1 under another id, and newer: the local r1 loses.
        remote.exchangeRateDao().upsert(rate("r2", 14_000_000_000, t0 + 5))

        // merge reads an unencrypted backup of the remote database into local and reports per-row
        // counts in RestoreResult.Ok.merge.
        val r = repo(local).merge(backup(remote, null).inputStream(), null) as RestoreResult.Ok
        // added t3 + r2; updated t1; kept currency, wallet, category, party and t2; deleted t4; r1
        // collapsed under r2.
        assertEquals(MergeStats(added = 2, updated = 1, keptLocal = 5, deleted = 1, naturalKeyLosers = 1), r.merge)
        val txs = local.transactionDao().getAllForBackup().associateBy { it.id }
        assertEquals("newer", txs["t1"]!!.note)
        assertEquals("mine", txs["t2"]!!.note)
        assertEquals("new", txs["t3"]!!.note)
        // The newer remote tombstone wins, so t4 stays as a deleted row rather than disappearing.
        assertNotNull(txs["t4"]!!.deletedAt)
        // Only r2 is left among the rates without a deletedAt.
        assertEquals(listOf("r2"), local.exchangeRateDao().getAllForBackup().filter { it.deletedAt == null }.map { it.id })
    }

    /** One row in each plan section, stamped [at]; [v] names the ROSCA member/event/payment, gold price and remittance ids. */
    private fun plans(db: JezdanDatabase, at: Long, label: String, v: String) = runBlocking {
        // The opening balance is at - t0: 0 on the local side and 5 on the newer remote side,
        // which shows which copy won.
        db.accountDao().upsert(AccountEntity("a1", "Cash", AccountType.CASH, "USD", at - t0, createdAt = t0, modifiedAt = at))
        db.currencyDao().upsert(listOf(CurrencyEntity("USD", "دولار", label, "$", createdAt = t0, modifiedAt = at)))
        db.partyDao().upsert(PartyEntity("p1", label, createdAt = t0, modifiedAt = at))
        db.debtDao().upsert(DebtEntity("d1", "p1", DebtDirection.LENT, 1_000, "USD", 19_700, note = label, createdAt = t0, modifiedAt = at))
        db.recurringRuleDao().upsert(RecurringRuleEntity("rr", label, TxType.EXPENSE, "a1", amountMinor = 9, freq = RecurrenceFreq.MONTHLY, startOn = 1, createdAt = t0, modifiedAt = at))
        db.budgetDao().upsert(BudgetEntity("b1", label, startOn = 1, amountMinor = 500, currencyCode = "USD", createdAt = t0, modifiedAt = at))
        db.assetDao().upsertHolding(AssetHoldingEntity("h1", label, AssetKind.GOLD_GRAM_21K, 5_000, createdAt = t0, modifiedAt = at))
        db.roscaDao().upsert(RoscaEntity("ro", label, "USD", 100, 3, startOn = 10, createdAt = t0, modifiedAt = at))
        db.roscaDao().upsertMembers(listOf(RoscaMemberEntity("m$v", "ro", displayName = label, turnNo = 1, createdAt = t0, modifiedAt = at)))
        db.roscaDao().insertEvents(listOf(RoscaEventEntity("e$v", "ro", 1, RoscaEventKind.PAY, 10, 100, createdAt = t0, modifiedAt = at)))
        db.roscaDao().upsertPayment(RoscaMemberPaymentEntity("pm$v", "ro", "m", 1, 100, createdAt = t0, modifiedAt = at))
        db.assetDao().upsertPrice(AssetPriceEntity("ap$v", AssetKind.GOLD_GRAM_21K, "USD", 6_000, 100, createdAt = t0, modifiedAt = at))
        db.remittanceDao().insert(RemittanceEntity("rm$v", "t1", RemittanceSide.SENT, grossMinor = 100, grossCurrency = "USD", netMinor = 95, netCurrency = "USD", createdAt = t0, modifiedAt = at))
    }

    @Test
    fun mergeUpdatesEveryPlanSectionAndCollapsesRowsOnTheirNaturalKeys() = runBlocking {
        // Both sides share made()'s base rows at t0. The local side gets plan rows stamped t0 with
        // no id suffix; the remote side gets rows stamped t0 + 5 with suffix 2.
        val local = made(newDb()).also { plans(it, t0, "old", "") }
        val remote = made(newDb()).also { plans(it, t0 + 5, "new", "2") }
        val r = repo(local).merge(backup(remote, null).inputStream(), null) as RestoreResult.Ok
        // Newer rows replace wallet, currency, party, debt, rule, budget, gold and ROSCA; the remote
        // member, event, payment, gold price and remittance take the slot of the local ones.
        assertEquals(MergeStats(added = 5, updated = 8, keptLocal = 4, deleted = 0, naturalKeyLosers = 5), r.merge)
        // (t0 + 5) - t0 = 5 on the remote side, so the remote wallet replaced the local one.
        assertEquals(5L, local.accountDao().findById("a1")!!.openingBalanceMinor)
        assertEquals(List(7) { "new" }, listOf(
            local.currencyDao().allOnce().single().nameEn, local.partyDao().listAll().single().name,
            local.debtDao().getById("d1")!!.note, local.recurringRuleDao().findAll().single().name,
            local.budgetDao().getAllForBackup().single().name, local.assetDao().allHoldings().single().name,
            local.roscaDao().getRosca("ro")!!.name,
        ))
        val dao = local.roscaDao()
        // Ids of the rows without deletedAt, for any row type, given accessors for its id and
        // deletedAt.
        fun <T> live(rows: List<T>, id: (T) -> String, deleted: (T) -> Long?) = rows.filter { deleted(it) == null }.map(id)
        // Concatenated as members, events, payments, prices and remittances. In each group only
        // the remote suffix-2 id is still live.
        assertEquals(listOf("m2", "e2", "pm2", "ap2", "rm2"), live(dao.getAllMembersForBackup(), { it.id }, { it.deletedAt }) +
            live(dao.getAllEventsForBackup(), { it.id }, { it.deletedAt }) + live(dao.getAllMemberPaymentsForBackup(), { it.id }, { it.deletedAt }) +
            live(local.assetDao().getAllPricesForBackup(), { it.id }, { it.deletedAt }) + live(local.remittanceDao().getAllForBackup(), { it.id }, { it.deletedAt }))
    }

    @Test
    fun csvExportHoldsTheLiveTransactionsByDate() = runBlocking {
        // t9 is soft-deleted and must not appear in the export.
        val db = made(newDb(), tx("t1", 19_701, 1250, "coffee, milk"), tx("t2", 19_700, 99_900, "rent"), tx("t9", 19_700, 1, "gone", deleted = t0))
        val out = ByteArrayOutputStream().also { repo(db).exportCsv(it) }.toString(Charsets.UTF_8.name())
        // A byte order mark leads the header. Rows are ordered by day, so t2 on day 19_700
        // precedes t1, and each day prints as a calendar date. Minor amounts print with two
        // decimals, so 99_900 becomes 999.00 and 1250 becomes 12.50. The note containing a comma
        // is quoted, and counter_account stays empty for these expenses.
        assertEquals(
            listOf(
                "\uFEFFdate,type,amount,currency,account,counter_account,category,party,note,status",
                "2023-12-09,EXPENSE,999.00,USD,Cash,,Food,Sami,rent,CLEARED",
                "2023-12-10,EXPENSE,12.50,USD,Cash,,Food,Sami,\"coffee, milk\",CLEARED",
            ),
            out.trimEnd().lines(),
        )
    }
}
