/*
 * Backs up the app's Room database to a JSON document, reads it back to verify, restore or merge
 * it, and writes a CSV report of transactions. snapshot gathers every table into a BackupDocument,
 * and writeTo serialises that document, optionally wrapping it in an AES-GCM envelope keyed from a
 * passphrase. verify, restore and merge all read through readDocument, which recognises the
 * envelope by its magic bytes and unwraps it. All three reject documents with a schema above 4,
 * and restore and merge bring older ones up to date with upgrade before touching the database.
 * restore wipes the tables and reinserts the backup in one transaction, while merge reconciles
 * each table row by row through mergeInto, comparing modification times and collapsing rows that
 * share a natural key.
 */
package org.brimetix.jezdan.data.backup

import androidx.room.withTransaction
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import kotlinx.serialization.json.Json
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.OunceToGram
import org.brimetix.jezdan.data.db.PartyKind
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.time.toLocalDate
import org.signal.argon2.Argon2Exception

/**
 * Holds the database and the settings repository. The extension functions at the end of the file
 * reach the DAOs through the public db property.
 */
class BackupRepository(
    val db: JezdanDatabase,
    val settings: SettingsRepository,
) {
    /**
     * Shared by writeTo and decode. ignoreUnknownKeys lets a document carrying fields that the DTO
     * classes do not declare still decode. encodeDefaults writes fields even when they hold their
     * default value, so every declared field appears in the output.
     */
    val json = Json { prettyPrint = true; ignoreUnknownKeys = true; encodeDefaults = true }

    // region snapshot

    suspend fun snapshot(appVersion: String): BackupDocument {
        // The four lists counted in the header are read once and reused for both counts and data.
        // Each count therefore equals the length of its section in the same document.
        val transactions = db.transactionDao().getAllForBackup()
        val accounts = db.accountDao().getAllForBackup()
        val categories = db.categoryDao().getAllForBackup()
        val rates = db.exchangeRateDao().getAllForBackup()
        // App meta rows become a key-to-value map, and if two rows shared a key, associate keeps
        // the last one. The same map supplies installId and is stored whole in data.meta.
        val meta = db.appMetaDao().getAllForBackup().associate { it.key to it.value }

        // `installId` is null when no `install_id` row exists. `createdAt` is wall-clock
        // time. Tables outside the four counted ones get no entry in `counts`.
        return BackupDocument(
            schema = 4,
            appVersion = appVersion,
            createdAt = System.currentTimeMillis(),
            installId = meta["install_id"],
            counts = mapOf(
                "transactions" to transactions.size,
                "accounts" to accounts.size,
                "categories" to categories.size,
                "rates" to rates.size,
            ),
            data = BackupData(
                currencies = db.currencyDao().getAllForBackup().map { it.toDto() },
                rates = rates.map { it.toDto() },
                accounts = accounts.map { it.toDto() },
                categories = categories.map { it.toDto() },
                parties = db.partyDao().getAllForBackup().map { it.toDto() },
                transactions = transactions.map { it.toDto() },
                budgets = db.budgetDao().getAllForBackup().map { it.toDto() },
                budgetCategories = db.budgetDao().getAllBudgetCategoriesForBackup()
                    .map { BudgetCategoryDto(it.budgetId, it.categoryId) },
                recurringRules = db.recurringRuleDao().getAllForBackup().map { it.toDto() },
                templates = db.templateDao().getAllForBackup().map { it.toDto() },
                debts = db.debtDao().getAllForBackup().map { it.toDto() },
                roscas = db.roscaDao().getAllForBackup().map { it.toDto() },
                roscaEvents = db.roscaDao().getAllEventsForBackup().map { it.toDto() },
                roscaMembers = db.roscaDao().getAllMembersForBackup().map { it.toDto() },
                roscaMemberPayments = db.roscaDao().getAllMemberPaymentsForBackup()
                    .map { it.toDto() },
                assetHoldings = db.assetDao().getAllHoldingsForBackup().map { it.toDto() },
                assetPrices = db.assetDao().getAllPricesForBackup().map { it.toDto() },
                remittances = db.remittanceDao().getAllForBackup().map { it.toDto() },
                meta = meta,
            ),
        )
    }

    // endregion

    /**
     * Attempt to read and parse the backup from [stream] (decrypting the envelope with [passphrase]),
     * returning a summary of it.
     */
    public fun verify(stream: InputStream, passphrase: CharArray?): RestoreResult {
        // Reads the whole stream into memory before parsing and writes nothing to the database. A
        // missing passphrase and a failed decryption both surface as BackupDecryptionException and
        // map to NeedsPassphrase. Any other failure, such as malformed JSON or a bad header,
        // becomes Unreadable with the exception's message.
        return try {
            val document = readDocument(stream.readBytes(), passphrase)
            // Schema 4 is the newest this code reads, and a higher number is reported with its
            // value. Lower schemas pass without upgrade, because summary only counts the sections.
            if (document.schema > 4) {
                RestoreResult.TooNew(document.schema)
            } else {
                RestoreResult.Ok(summary(document))
            }
        } catch (e: BackupDecryptionException) {
            RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            // The reason falls back to the exception's class name, then to an empty string, when
            // there is no message.
            RestoreResult.Unreadable(e.message ?: e::class.simpleName ?: "")
        }
    }

    /** Snapshot the data and write it to [output] as plain JSON, or — when [passphrase] is given —
     *  as an AES-GCM encrypted `JRDH` envelope. Records the backup on success. */
    public suspend fun writeTo(output: OutputStream, home: String, passphrase: CharArray?) {
        // home is passed to snapshot, which stores it as the document's appVersion.
        val doc = snapshot(home)
        val json = this.json.encodeToString(BackupDocument.serializer(), doc)
        val bytes = json.toByteArray(Charsets.UTF_8)
        // Plain mode writes the UTF-8 JSON bytes unchanged. Both branches close output through
        // use.
        if (passphrase == null) {
            output.use { it.write(bytes) }
        } else {
            val rnd = SecureRandom()
            // A fresh 16-byte salt and 12-byte GCM nonce are drawn from SecureRandom for every
            // encrypted backup, so two backups under the same passphrase get different keys and
            // nonces.
            val salt = ByteArray(16).also(rnd::nextBytes)
            val iv = ByteArray(12).also(rnd::nextBytes)
            // The three numbers after the salt are also written into the header below, as memory
            // in KiB, iterations and parallelism. readDocument derives its key from the header
            // values, so these arguments and the header writes must stay equal.
            val key = BackupCrypto.deriveKey(
                passphrase,
                salt,
                65536,
                3,
                4,
            )
            // Header: magic, envelope version, KDF parameters, salt and IV; authenticated as AAD.
            val header = ByteBuffer.allocate(41).apply {
                // The 41 bytes break down as 4 magic + 1 version + 4 memory + 1 iterations + 1
                // parallelism + 1 salt length + 16 salt + 1 nonce length + 12 nonce. A longer salt
                // or nonce would overflow this buffer.
                put("JRDH".toByteArray(Charsets.UTF_8))
                put(1.toByte())
                // putInt writes big-endian, ByteBuffer's default order, which is the order
                // readDocument's getInt expects.
                putInt(65536)
                put(3.toByte())
                put(4.toByte())
                // The one-byte lengths are read back by readDocument to size the salt and nonce
                // arrays, so the header length is not fixed on the reading side.
                put(salt.size.toByte())
                put(salt)
                put(iv.size.toByte())
                put(iv)
            }.array()
            // A 128-bit tag is used, and the header bytes are fed as AAD before doFinal. A changed
            // header byte therefore fails the tag check on decryption, even though the header
            // itself is stored in clear.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
                updateAAD(header)
            }
            output.use {
                it.write(header)
                // doFinal returns the ciphertext with the GCM tag appended. The file is thus the
                // header followed by ciphertext-plus-tag, the split that readDocument relies on.
                it.write(cipher.doFinal(bytes))
            }
            // Zeroes the derived key once the file is written. The passphrase array belongs to the
            // caller and is not cleared here.
            key.fill(0)
        }
        // Reached only after the output was written and closed without an exception. It records
        // the snapshot's own createdAt, not the time of writing.
        settings.recordBackup(doc.createdAt, true)
    }

    /**
     * Reads the bytes as UTF-8 text and parses them with the shared json instance. Malformed input
     * throws, and verify, merge and restore turn that into Unreadable.
     */
    fun decode(bytes: ByteArray): BackupDocument =
        json.decodeFromString(BackupDocument.serializer(), bytes.decodeToString())

    // ———————————————————— CSV reports ————————————————————

    /**
     * A human-readable transactions report: every non-deleted transaction, ordered by date, with
     * account, category and party ids resolved to their names.
     */
    suspend fun exportCsv(stream: OutputStream) {
        // Lookup maps are built once, by id or by currency code, so each transaction row resolves
        // its names with map reads. A missing or null id resolves to an empty cell.
        val accounts = db.accountDao().getAllForBackup().associateBy { it.id }
        val categories = db.categoryDao().allIncludingArchivedOnce().associateBy { it.id }
        val currencies = db.currencyDao().getAllForBackup().associateBy { it.code }
        val parties = db.partyDao().listAll().associateBy { it.id }
        OutputStreamWriter(stream, Charsets.UTF_8).buffered().use { out ->
            out.write("\uFEFF") // UTF-8 byte order mark
            // Header row of ten columns, in the same order as the fields joined for each
            // transaction below.
            out.appendLine("date,type,amount,currency,account,counter_account,category,party,note,status")
            // Soft-deleted transactions, those with deletedAt set, are left out. sortedBy is
            // stable, so transactions with the same occurredOn keep their stored order.
            val txs = db.transactionDao().getAllForBackup()
                .filter { it.deletedAt == null }
                .sortedByOccurredOn()
            for (tx in txs) {
                val account = accounts[tx.accountId]
                val currency = currencies[account?.currencyCode]
                // When the account or its currency is unknown, two display decimals and an
                // exponent of 2 are assumed, and the currency code is empty.
                val decimals = currency?.displayDecimals ?: 2
                val amount = MoneyFormatter.format(
                    Money(currencyCode = account?.currencyCode ?: "", minor = tx.amountMinor),
                    decimals,
                    null,
                    currency?.exponent ?: 2,
                    NumeralStyle.WESTERN,
                ).replace(",", "") // no grouping separators inside the CSV cell
                // Every field goes through csvEscape before joining, so commas, quotes or newlines
                // in names and notes stay inside their cell.
                out.appendLine(
                    listOf(
                        tx.occurredOn.toLocalDate().toString(),
                        tx.type.name,
                        amount,
                        account?.currencyCode ?: "",
                        account?.name ?: "",
                        accounts[tx.counterAccountId]?.name ?: "",
                        categories[tx.categoryId]?.name ?: "",
                        parties[tx.partyId]?.name ?: "",
                        tx.note.orEmpty(),
                        tx.status.name,
                    ).joinToString(",") { csvEscape(it) },
                )
            }
        }
    }

    // ———————————————————— In-app merge ————————————————————

    /**
     * Merges the backup read from [stream] into the database inside one transaction. [cs] is the
     * passphrase used to decrypt an encrypted file.
     */
    suspend fun merge(stream: InputStream, cs: CharArray?): RestoreResult {
        // Read and decrypt failures return before the database is touched, with the same mapping
        // to NeedsPassphrase and Unreadable as verify and restore.
        val document = try {
            readDocument(stream.readBytes(), cs)
        } catch (_: BackupDecryptionException) {
            return RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            return RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
        // Same schema ceiling as verify. A too-new file is never merged.
        if (document.schema > 4) {
            return RestoreResult.TooNew(document.schema)
        }
        // Older documents are upgraded first, so metal amounts and category seed keys match the
        // current schema before any comparison with live rows.
        val data = upgrade(document)
        // One timestamp is used for every row this merge tombstones.
        val now = System.currentTimeMillis()
        return try {
            // All section merges run in one Room transaction. The returned stats describe what
            // changed, and summary counts the document's sections.
            val stats = db.withTransaction { mergeAll(data, now) }
            RestoreResult.Ok(summary(document), stats)
        } catch (e: Exception) {
            // A failure inside the transaction rolls it back and the file is reported as unreadable.
            RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
    }

    /**
     * Unify wallets, then insert-or-update merge every section, parents before children,
     * and finally write the backup's app meta (minus the local `install_id`).
     */
    suspend fun mergeAll(data: BackupData, nowMillis: Long): MergeStats {
        // MergeStats accumulates through +=, with one contribution per section plus the unified
        // wallet count.
        var total = MergeStats()
        // Wallet unification runs against the live accounts first. Every later section reads from
        // its output u rather than from the raw backup data.
        val unified = WalletUnifier.unify(db.accountDao().getAllForBackup().map { it.toDto() }, data)
        val u = unified.data
        total = total.copy(unifiedWallets = total.unifiedWallets + unified.wallets)

        // Currencies go first, because later sections carry a currencyCode. Currencies are keyed
        // by code; a tombstoned currency is rewritten whole with its deletion stamp.
        total += mergeInto(
            db.currencyDao().getAllForBackup().map { it.toDto() },
            u.currencies,
            { it.code },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { xs -> db.currencyDao().upsert(xs.map { it.toEntity() }) },
            { codes, appliedAt ->
                val dao = db.currencyDao()
                // Loads every currency and rewrites those whose code is listed, stamping
                // modifiedAt and deletedAt with the same time. Listed codes with no stored row are
                // skipped.
                val updated = db.currencyDao().getAllForBackup()
                    .filter { codes.contains(it.code) }
                    .map { it.copy(modifiedAt = appliedAt, deletedAt = appliedAt) }
                dao.upsert(updated)
            },
            nowMillis,
        )
        // Each section reads its live rows afresh inside the transaction, so rows written by
        // earlier sections are visible. Categories, accounts and parties pass a natural key of
        // null, so only id matching applies to them.
        total += mergeInto(
            db.categoryDao().getAllForBackup().map { it.toDto() },
            u.categories,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { xs -> db.categoryDao().upsert(xs.map { it.toEntity() }) },
            { ids, timestamp -> ids.forEach { id -> db.categoryDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Accounts are written through mergeAccounts, which upserts one row at a time.
        total += mergeInto(
            db.accountDao().getAllForBackup().map { it.toDto() },
            u.accounts,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeAccounts(it) },
            { ids, timestamp -> ids.forEach { id -> db.accountDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Parties are written through mergeParties, which parses each kind with PartyKind.valueOf.
        // An unknown kind throws, and the whole merge rolls back.
        total += mergeInto(
            db.partyDao().getAllForBackup().map { it.toDto() },
            u.parties,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeParties(it) },
            { ids, timestamp -> ids.forEach { id -> db.partyDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Rates also collapse on base, quote, rate type and effective day. Two live rate rows for
        // the same pair and day under different ids leave only one live after the merge.
        total += mergeInto(
            db.exchangeRateDao().getAllForBackup().map { it.toDto() },
            u.rates,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { rateIdentity(it) },
            { xs -> db.exchangeRateDao().upsert(xs.map { it.toEntity() }) },
            { ids, timestamp -> ids.forEach { id -> db.exchangeRateDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Transactions generated by a recurring rule collapse on rule and due date, so the same
        // occurrence saved under two ids ends with one live copy. One-off transactions have no
        // natural key.
        total += mergeInto(
            db.transactionDao().getAllForBackup().map { it.toDto() },
            u.transactions,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { txIdentity(it) },
            { xs -> db.transactionDao().upsert(xs.map { it.toEntity() }) },
            { ids, timestamp -> ids.forEach { id -> db.transactionDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Recurring rules are matched by id only and upserted one by one.
        total += mergeInto(
            db.recurringRuleDao().getAllForBackup().map { it.toDto() },
            u.recurringRules,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeRecurringRules(it) },
            { ids, timestamp -> ids.forEach { id -> db.recurringRuleDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Budgets are merged before their category links are written just below.
        total += mergeInto(
            db.budgetDao().getAllForBackup().map { it.toDto() },
            u.budgets,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeBudgets(it) },
            { ids, timestamp -> ids.forEach { id -> db.budgetDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Budget↔category links are upserted as-is and not counted in the stats.
        db.budgetDao().upsertLinks(u.budgetCategories.map { BudgetCategoryEntity(it.budgetId, it.categoryId) })
        // Templates are matched by id only.
        total += mergeInto(
            db.templateDao().getAllForBackup().map { it.toDto() },
            u.templates,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeTemplates(it) },
            { ids, timestamp -> ids.forEach { id -> db.templateDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Debts are matched by id only and upserted one by one through mergeDebts.
        total += mergeInto(
            db.debtDao().getAllForBackup().map { it.toDto() },
            u.debts,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeDebts(it) },
            { ids, timestamp -> ids.forEach { id -> db.debtDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Roscas are merged before their events, members and payments, which carry a roscaId.
        total += mergeInto(
            db.roscaDao().getAllForBackup().map { it.toDto() },
            u.roscas,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeRoscas(it) },
            { ids, timestamp -> ids.forEach { id -> db.roscaDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Events are keyed by rosca, cycle and kind together, so one cycle can hold one event of
        // each kind.
        total += mergeInto(
            db.roscaDao().getAllEventsForBackup().map { it.toDto() },
            u.roscaEvents,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { roscaEventIdentity(it) },
            { xs -> db.roscaDao().upsertEvents(xs.map { it.toEntity() }) },
            // Events are soft-deleted by loading every event and rewriting the rows whose id
            // matches, so ids with no stored event are skipped, and modifiedAt and deletedAt both
            // get the same timestamp.
            { ids, timestamp ->
                db.roscaDao()
                    .getAllEventsForBackup()
                    .filter { it.id in ids }
                    .forEach { event ->
                        db.roscaDao().updateEvent(
                            event.copy(modifiedAt = timestamp, deletedAt = timestamp)
                        )
                    }
            },
            nowMillis,
        )
        // Besides id, members are keyed by rosca and turn. Two members of the same rosca at one
        // turn collide on that key.
        total += mergeInto(
            db.roscaDao().getAllMembersForBackup().map { it.toDto() },
            u.roscaMembers,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { roscaMemberIdentity(it) },
            { xs -> db.roscaDao().upsertMembers(xs.map { m ->
                RoscaMemberEntity(m.id, m.roscaId, m.partyId, m.displayName, m.turnNo, m.isMe, m.phone, m.note, m.createdAt, m.modifiedAt, m.deletedAt)
            }) },
            { ids, timestamp -> ids.forEach { id -> db.roscaDao().softDeleteMember(id, timestamp) } },
            nowMillis,
        )
        // Payments need both the roscas and the members already merged, because they carry a
        // roscaId and a memberId.
        total += mergeInto(
            db.roscaDao().getAllMemberPaymentsForBackup().map { it.toDto() },
            u.roscaMemberPayments,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { memberPaymentIdentity(it) },
            { xs -> db.roscaDao().upsertMemberPayments(xs.map { p ->
                RoscaMemberPaymentEntity(p.id, p.roscaId, p.memberId, p.cycleNo, p.paidMinor, p.paidOn, p.createdAt, p.modifiedAt, p.deletedAt)
            }) },
            { ids, timestamp -> ids.forEach { id -> db.roscaDao().deletePayment(id, timestamp) } },
            nowMillis,
        )
        // Holdings are matched by id only. mergeAssetHoldings parses each kind with
        // AssetKind.valueOf.
        total += mergeInto(
            db.assetDao().getAllHoldingsForBackup().map { it.toDto() },
            u.assetHoldings,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { null },
            { mergeAssetHoldings(it) },
            { ids, timestamp -> ids.forEach { id -> db.assetDao().softDelete(id, timestamp) } },
            nowMillis,
        )
        // Prices are keyed by kind, currency and day.
        total += mergeInto(
            db.assetDao().getAllPricesForBackup().map { it.toDto() },
            u.assetPrices,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { assetPriceIdentity(it) },
            { xs -> db.assetDao().upsertRates(xs.map {
                // The stored kind string is turned back into AssetKind with valueOf. A name
                // unknown to the enum throws, which rolls back the whole merge and is reported as
                // Unreadable.
                AssetPriceEntity(it.id, AssetKind.valueOf(it.kind), it.currencyCode, it.unitPriceMinor, it.effectiveOn, it.note, it.createdAt, it.modifiedAt, it.deletedAt)
            }) },
            { ids, timestamp -> ids.forEach { id -> db.assetDao().softDeleteValuation(id, timestamp) } },
            nowMillis,
        )
        // Remittances are keyed by transaction, so they depend on transactions being merged
        // first.
        total += mergeInto(
            db.remittanceDao().getAllForBackup().map { it.toDto() },
            u.remittances,
            { it.id },
            { it.modifiedAt },
            { it.deletedAt },
            { remittanceIdentity(it) },
            { xs -> db.remittanceDao().upsert(xs.map { it.toEntity() }) },
            { ids, timestamp -> ids.forEach { id -> db.remittanceDao().softDelete(id, timestamp) } },
            nowMillis,
        )

        // The local install id is never taken from a backup.
        db.appMetaDao().putAll(u.meta.filterKeys { it != "install_id" }.map { AppMetaEntity(it.key, it.value) })
        // The sum of every section's counters, plus the number of unified wallets.
        return total
    }

    /**
     * Merge [incoming] records into a single table's [live] rows. A newer record wins,
     * and rows that share a natural key are collapsed, tombstoning the loser
     */
    suspend fun <T> mergeInto(
        live: List<T>,
        incoming: List<T>,
        keyOf: (T) -> String,
        updatedAt: (T) -> Long,
        deletedAt: (T) -> Long?,
        natural: (T) -> String?,
        onInsert: suspend (List<T>) -> Unit,
        onDelete: suspend (Set<String>, Long) -> Unit,
        updatedAtForDeletes: Long,
    ): MergeStats {
        // Live rows are indexed by their id key. winners is a LinkedHashMap, so incoming records
        // that win keep their file order. A later incoming record with the same id is compared
        // against the live row again and replaces the earlier one in winners, though both are
        // counted.
        val liveByKey = live.associateBy(keyOf)
        val winners = LinkedHashMap<String, T>()
        var added = 0
        var updated = 0
        var kept = 0
        var deleted = 0
        for (record in incoming) {
            val key = keyOf(record)
            val local = liveByKey[key]
            // A key unknown locally is always taken. It counts as added when live, or falls
            // through to the deleted counter when it arrives already tombstoned.
            if (local == null) {
                winners[key] = record
                if (deletedAt(record) == null) {
                    added++
                    continue
                }
            } else {
                // Incoming must be strictly newer to win, and equal times keep the local row.
                // Example: local modifiedAt 100 and incoming 100 gives kept; incoming 101 becomes
                // a winner.
                if (updatedAt(record) <= updatedAt(local)) {
                    kept++
                    continue
                }
                winners[key] = record
                // A newer incoming record counts as updated unless it brings a deletion the local
                // row did not have. A deletion over an already-deleted local row still counts as
                // updated.
                if (deletedAt(record) == null || deletedAt(local) != null) {
                    updated++
                    continue
                }
            }
            // A winning incoming record that carries a deletion
            deleted++
        }

        // merged is every row as it will stand after the upsert: the live rows not overridden,
        // followed by the winners. Collapsing on natural keys over this combined view finds
        // duplicates between a live row and an incoming one, not only within one side.
        val merged = buildList {
            for (record in live) {
                if (!winners.containsKey(keyOf(record))) add(record)
            }
            addAll(winners.values)
        }

        // Rows sharing a natural key: the newer one stays (on a tie, the smaller key),
        // the other one is tombstoned.
        val toTombstone = ArrayList<String>()
        val byNatural = HashMap<String, T>()
        var duplicates = 0
        for (record in merged) {
            // Tombstoned rows and rows whose natural key is null take no part in collapsing.
            if (deletedAt(record) != null) continue
            val naturalKey = natural(record) ?: continue
            val existing = byNatural[naturalKey]
            if (existing == null) {
                byNatural[naturalKey] = record
                continue
            }
            // Keys compare as strings. Example with existing at modifiedAt 200 and key "b": a
            // record at 200 with key "a" is kept, because the times tie and "a" < "b", and "b" is
            // dropped. A record at 150 leaves existing kept, and a record at 250 is kept.
            val (keep, drop) = if (
                updatedAt(record) <= updatedAt(existing) &&
                (updatedAt(record) != updatedAt(existing) || keyOf(record) >= keyOf(existing))
            ) existing to record else record to existing
            // The survivor stays in byNatural, so a third row with the same key is compared
            // against it rather than against the first row.
            byNatural[naturalKey] = keep
            // The loser's id is queued for tombstoning and removed from winners, so an incoming
            // version is not written. The stored row under that id, if any, then receives the
            // deletion stamp.
            toTombstone.add(keyOf(drop))
            duplicates++
            winners.remove(keyOf(drop))
        }

        // The upsert runs first and the tombstones second. Each callback is skipped when its list
        // is empty.
        val toInsert = winners.values.toList()
        val resolution = MergePlan(
            toInsert,
            toTombstone.distinct(),
            MergeStats(added, updated, kept, deleted, duplicates),
        )
        if (toInsert.isNotEmpty()) onInsert(toInsert)
        // Duplicate ids are made distinct and passed as a set. Every tombstone gets
        // updatedAtForDeletes as its time.
        if (resolution.toTombstone.isNotEmpty()) onDelete(resolution.toTombstone.toSet(), updatedAtForDeletes)
        // Only the counters leave this method.
        return resolution.stats
    }

    /**
     * Parse [bytes] into a [BackupDocument], decrypting first if needed
     */
    @Throws(IOException::class, BackupDecryptionException::class, Argon2Exception::class)
    fun readDocument(bytes: ByteArray, passphrase: CharArray?): BackupDocument {
        // Encrypted files are recognised only by their first four bytes reading JRDH. Anything
        // else, including input shorter than four bytes, is parsed as plain JSON.
        if (bytes.size >= 4 &&
            bytes.copyOfRange(0, 4).toString(Charsets.UTF_8) == "JRDH"
        ) {
            // A missing passphrase throws the same exception type as a failed decryption, so
            // callers show both as NeedsPassphrase.
            val pass = passphrase ?: throw BackupDecryptionException("passphrase required", null)
            val raw = ByteArrayInputStream(bytes).readBytes()
            // A file of 32 bytes or fewer fails with IllegalArgumentException, which callers
            // report as Unreadable.
            require(raw.size > 32) { "file too short to be a Jezdan backup" }
            val buf = ByteBuffer.wrap(raw)
            val magic = ByteArray(4).also(buf::get)
            // Reading the magic from the buffer also advances it past those four bytes, to the
            // version byte.
            if (magic.toString(Charsets.UTF_8) != "JRDH") {
                throw BackupDecryptionException("not an encrypted Jezdan backup", null)
            }
            val version = buf.get().toInt()
            // Only envelope version 1 is accepted. Any other version is an IOException, reported
            // as Unreadable rather than as a passphrase problem.
            if (version != 1) {
                throw IOException("backup format $version is newer than this app understands")
            }
            // Header layout: 4-byte magic, 1-byte version, 4-byte big-endian memory in KiB, 1 byte
            // each for iterations and parallelism, then salt and nonce, each prefixed by a 1-byte
            // length.
            val memoryKib = buf.getInt()
            val iterations = buf.get().toInt()
            val parallelism = buf.get().toInt()

            // Salt and nonce lengths come from the file, so the header's end is found by reading.
            // A length running past the end of the data throws BufferUnderflowException, reported
            // as Unreadable.
            val salt = ByteArray(buf.get().toInt()).also(buf::get)
            val nonce = ByteArray(buf.get().toInt()).also(buf::get)

            // For files produced by writeTo, the position here is 41.
            val headerLen = buf.position()
            // The AAD is exactly the header bytes as stored, matching what writeTo authenticated.
            // Everything after them is ciphertext with its tag.
            val aad = raw.copyOfRange(0, headerLen)
            val ciphertext = raw.copyOfRange(headerLen, raw.size)

            // The key uses the KDF parameters read from the header, so files written with other
            // parameters still open. Exceptions from key derivation are not caught here and
            // propagate to the caller.
            val key = BackupCrypto.deriveKey(pass, salt, memoryKib, iterations, parallelism)
            val plaintext = try {
                Cipher.getInstance("AES/GCM/NoPadding").apply {
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
                    updateAAD(aad)
                }.doFinal(ciphertext)
            } catch (e: Exception) {
                // GCM tag mismatch: exactly what a wrong passphrase looks like.
                // Report it as one, not a stack trace.
                throw BackupDecryptionException("wrong passphrase, or the file is damaged", e)
            } finally {
                // The derived key is zeroed whether decryption succeeds or fails.
                key.fill(0)
            }
            // Decrypted plaintext is parsed exactly as a plain file would be.
            return decode(plaintext)
        }
        return decode(bytes)
    }

    /**
     * Restore [stream]'s contents into the database, in one transaction
     * [passphrase] is required only when the file is encrypted
     */
    suspend fun restore(stream: InputStream, passphrase: CharArray?): RestoreResult {
        // The whole stream is read into memory first. Read and decrypt errors return before any
        // table is touched.
        val document = try {
            val bytes = stream.readBytes()
            readDocument(bytes, passphrase)
        } catch (e: BackupDecryptionException) {
            return RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            return RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }

        // A too-new document is rejected before the wipe, so this device's data is left alone.
        if (document.schema > 4) {
            return RestoreResult.TooNew(document.schema)
        }
        // Older documents are upgraded first, so the rows inserted below already follow schema 4.
        val data = upgrade(document)

        return try {
            // Wipe and insert share one transaction. If any insert throws, Room rolls back the
            // deletes too, the device keeps its previous data, and the error is reported as
            // Unreadable.
            db.withTransaction {
                // First, throw away this device's data. Then pour in the backup.
                wipeAndInsert(data)
            }
            // Unlike merge, no MergeStats are returned.
            RestoreResult.Ok(summary(document))
        } catch (e: Exception) {
            RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
    }

    // Clears the stored tables and writes a backup's rows back into the database, table by table.
    private suspend fun wipeAndInsert(data: BackupData) {
        // Uses raw SQL on the writable database to empty each table. App meta is not in the list
        // and is not cleared; the backup's entries are written through putAll at the end.
        val sql = db.openHelper.writableDatabase
        for (table in listOf(
            "transactions",
            "accounts",
            "categories",
            "parties",
            "exchange_rates",
            "budgets",
            "budget_categories",
            "recurring_rules",
            "templates",
            "currencies",
            "debts",
            "roscas",
            "rosca_events",
            "rosca_members",
            "rosca_member_payments",
            "asset_holdings",
            "asset_prices",
            "remittances",
        )) {
            // Table names come from the fixed list above, never from the document.
            sql.execSQL("DELETE FROM $table")
        }

        // Rows are inserted in order: currencies, categories, accounts and parties first, then the
        // rows that carry their ids. Rosca events, members and payments follow their roscas.
        db.currencyDao().upsert(data.currencies.map { it.toEntity() })
        db.categoryDao().upsert(data.categories.map { it.toEntity() })
        db.accountDao().upsert(data.accounts.map { it.toEntity() })
        // Party kind is parsed with PartyKind.valueOf, which throws on an unknown name and rolls
        // back the whole restore.
        data.parties.forEach { p ->
            db.partyDao().upsert(
                PartyEntity(
                    id = p.id,
                    name = p.name,
                    kind = PartyKind.valueOf(p.kind),
                    phone = p.phone,
                    note = p.note,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }
        // Rates and transactions are written as lists, after the currencies and accounts they
        // refer to.
        db.exchangeRateDao().upsert(data.rates.map { it.toEntity() })
        db.transactionDao().upsert(data.transactions.map { it.toEntity() })

        // Budgets are upserted one by one, then their category links as one list.
        data.budgets.forEach { db.budgetDao().upsert(it.toEntity()) }
        db.budgetDao().upsertLinks(data.budgetCategories.map { BudgetCategoryEntity(it.budgetId, it.categoryId) })

        data.recurringRules.forEach { db.recurringRuleDao().upsert(it.toEntity()) }
        data.templates.forEach { db.templateDao().upsert(it.toEntity()) }
        data.debts.forEach { db.debtDao().upsert(it.toEntity()) }

        data.roscas.forEach { db.roscaDao().upsert(it.toEntity()) }
        db.roscaDao().upsertEvents(data.roscaEvents.map { it.toEntity() })
        // Members are rebuilt field by field into entities, with the same mapping merge uses.
        db.roscaDao().upsertMembers(data.roscaMembers.map { m ->
            RoscaMemberEntity(
                id = m.id,
                roscaId = m.roscaId,
                partyId = m.partyId,
                displayName = m.displayName,
                turnNo = m.turnNo,
                isMe = m.isMe,
                phone = m.phone,
                note = m.note,
                createdAt = m.createdAt,
                modifiedAt = m.modifiedAt,
                deletedAt = m.deletedAt,
            )
        })
        // Payments come after members because each carries a memberId.
        data.roscaMemberPayments.forEach { p ->
            db.roscaDao().upsertPayment(
                RoscaMemberPaymentEntity(
                    id = p.id,
                    roscaId = p.roscaId,
                    memberId = p.memberId,
                    cycleNo = p.cycleNo,
                    paidMinor = p.paidMinor,
                    paidOn = p.paidOn,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }

        // Asset kind strings become AssetKind through valueOf, so a kind unknown to the enum
        // aborts the restore.
        data.assetHoldings.forEach { h ->
            db.assetDao().upsertHolding(
                org.brimetix.jezdan.data.db.entity.AssetHoldingEntity(
                    id = h.id,
                    name = h.name,
                    kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(h.kind),
                    quantityMilli = h.quantityMilli,
                    note = h.note,
                    isArchived = h.isArchived,
                    createdAt = h.createdAt,
                    modifiedAt = h.modifiedAt,
                    deletedAt = h.deletedAt,
                ),
            )
        }
        data.assetPrices.forEach { p ->
            db.assetDao().upsertPrice(
                org.brimetix.jezdan.data.db.entity.AssetPriceEntity(
                    id = p.id,
                    kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(p.kind),
                    currencyCode = p.currencyCode,
                    unitPriceMinor = p.unitPriceMinor,
                    effectiveOn = p.effectiveOn,
                    note = p.note,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }
        // Remittances come last among the tables, after the transactions they refer to.
        data.remittances.forEach { db.remittanceDao().upsert(it.toEntity()) }

        db.appMetaDao().putAll(
            data.meta
                .filterKeys { it != "install_id" } // keep the current install's id
                .map { (k, v) -> AppMetaEntity(k, v) },
        )
    }

    companion object {
        /**
         * Used by upgrade to rescale ounce-based values. Dividing a per-ounce value by it gives
         * the per-gram value.
         */
        private const val GRAMS_PER_OUNCE = 31.1034768

        @JvmStatic
        fun summary(document: BackupDocument): BackupSummary {
            val data = document.data
            return BackupSummary(
                transactions = data.transactions.size,
                accounts = data.accounts.size,
                categories = data.categories.size,
                rates = data.rates.size,
                createdAt = document.createdAt,
            )
        }

        /**
         * Brings the data of an older backup up to the current schema.
         *
         * Before schema 3, metal currencies were counted in ounces: amounts, openings, budgets,
         * debts, roscas and remittances in a metal currency are converted to grams, rates with a
         * metal on either side are rescaled, gold-ounce prices and holdings become 24K gram ones,
         * and an ounce price whose converted (kind, currency, date) is already taken by a live
         * price is soft-deleted instead.
         *
         * Before schema 4, categories had no seed key: default categories are matched to their
         * seed by id for the settlement category, otherwise by Arabic name and kind.
         */
        @JvmStatic
        fun upgrade(document: BackupDocument): BackupData {
            // The steps are cumulative: a schema 2 document goes through the ounce conversion and
            // then the seed-key step, while a schema 4 document is returned unchanged.
            var data = document.data
            val schema = document.schema
            if (schema < 3) {
                val metals = OunceToGram.METAL_CODES
                // One timestamp marks every ounce price this upgrade soft-deletes.
                val now = System.currentTimeMillis()

                // Metal accounts, debts and roscas are found once by currency code. Their ids then
                // decide which child amounts are converted.
                val accountIds = data.accounts.filter { it.currencyCode in metals }.map { it.id }.toSet()
                val debtIds = data.debts.filter { it.currencyCode in metals }.map { it.id }.toSet()
                val roscaIds = data.roscas.filter { it.currencyCode in metals }.map { it.id }.toSet()

                // settled holds each (kind, currency, day) slot already taken by a live price that
                // is not a gold-ounce one. Converting an ounce price claims its slot too, so of
                // two ounce prices for one day and currency only the first is converted.
                val settled = HashSet<Triple<*, *, *>>()
                data.assetPrices.filter { it.kind != "GOLD_OUNCE" && it.deletedAt == null }
                    .forEach { settled.add(Triple(it.kind, it.currencyCode, it.effectiveOn)) }
                val priced = data.assetPrices.map { p ->
                    if (p.kind == "GOLD_OUNCE" && p.deletedAt == null) {
                        // Example: 311035 minor units per ounce / 31.1034768 ≈ 10000.007, which
                        // rounds to 10000 per gram.
                        val converted = p.copy(
                            kind = "GOLD_GRAM_24K",
                            unitPriceMinor = Math.round(p.unitPriceMinor / GRAMS_PER_OUNCE),
                        )
                        // A converted price that would take an occupied slot is soft-deleted instead.
                        if (settled.add(Triple(converted.kind, converted.currencyCode, converted.effectiveOn))) converted
                        else p.copy(modifiedAt = now, deletedAt = now)
                    } else p
                }

                // Only the display names of XAU and XAG change, and codes stay the same.
                val currencies = data.currencies.map { c ->
                    when (c.code) {
                        "XAU" -> c.copy(nameAr = "ذهب (غرام)", nameEn = "Gold (gram)")
                        "XAG" -> c.copy(nameAr = "فضة (غرام)", nameEn = "Silver (gram)")
                        else -> c
                    }
                }

                // A metal on the base side divides rateMicro by the factor, and a metal on the
                // quote side multiplies it. With metals on both sides the two cancel apart from
                // rounding. Example: base XAU with rateMicro 31103477 gives 31103477 / 31.1034768
                // ≈ 1000000.
                val rates = data.rates.map { r ->
                    if (r.baseCode !in metals && r.quoteCode !in metals) r else {
                        var units = r.rateMicro
                        if (r.baseCode in metals) units = Math.round(units / GRAMS_PER_OUNCE)
                        if (r.quoteCode in metals) units = Math.round(units * GRAMS_PER_OUNCE)
                        r.copy(rateMicro = units)
                    }
                }

                // Opening balances are converted through OunceToGram.quantity only for accounts
                // found above.
                val accounts = data.accounts.map { a ->
                    if (a.id in accountIds) a.copy(openingBalanceMinor = OunceToGram.quantity(a.openingBalanceMinor)) else a
                }

                // Each amount follows its own account or debt. A transfer from a cash account into
                // a gold account converts only its counter amount, and a debt amount converts only
                // when its debt is a metal one.
                val transactions = data.transactions.map { t ->
                    var n = t
                    if (t.accountId in accountIds) n = n.copy(amountMinor = OunceToGram.quantity(t.amountMinor))
                    val counterMinor = t.counterAmountMinor
                    if (counterMinor != null && t.counterAccountId in accountIds) n = n.copy(counterAmountMinor = OunceToGram.quantity(counterMinor))
                    val debtMinor = t.debtAmountMinor
                    if (debtMinor != null && t.debtId in debtIds) n = n.copy(debtAmountMinor = OunceToGram.quantity(debtMinor))
                    n
                }

                // Budgets, like remittances below, are matched by their own currency code rather
                // than by account.
                val budgets = data.budgets.map { b ->
                    if (b.currencyCode in metals) b.copy(amountMinor = OunceToGram.quantity(b.amountMinor)) else b
                }

                // Recurring rules convert amounts the same way as transactions, without a debt
                // part.
                val recurringRules = data.recurringRules.map { r ->
                    var n = r
                    if (r.accountId in accountIds) n = n.copy(amountMinor = OunceToGram.quantity(r.amountMinor))
                    val counterMinor = r.counterAmountMinor
                    if (counterMinor != null && r.counterAccountId in accountIds) n = n.copy(counterAmountMinor = OunceToGram.quantity(counterMinor))
                    n
                }

                // Templates without an amount are left as they are.
                val templates = data.templates.map { t ->
                    val minor = t.amountMinor
                    if (minor == null || t.accountId !in accountIds) t else t.copy(amountMinor = OunceToGram.quantity(minor))
                }

                val debts = data.debts.map { d ->
                    if (d.id in debtIds) d.copy(principalMinor = OunceToGram.quantity(d.principalMinor)) else d
                }

                val roscas = data.roscas.map { r ->
                    if (r.id in roscaIds) r.copy(contributionMinor = OunceToGram.quantity(r.contributionMinor)) else r
                }

                // Rosca events and member payments follow their rosca's currency through roscaIds.
                val roscaEvents = data.roscaEvents.map { e ->
                    if (e.roscaId in roscaIds) e.copy(expectedMinor = OunceToGram.quantity(e.expectedMinor)) else e
                }

                val payments = data.roscaMemberPayments.map { p ->
                    if (p.roscaId in roscaIds) p.copy(paidMinor = OunceToGram.quantity(p.paidMinor)) else p
                }

                // Every gold-ounce holding becomes a 24K gram holding with its deleted state kept.
                // Unlike prices, holdings are converted even when tombstoned.
                val holdings = data.assetHoldings.map { h ->
                    if (h.kind != "GOLD_OUNCE") h else h.copy(
                        kind = "GOLD_GRAM_24K",
                        quantityMilli = OunceToGram.quantity(h.quantityMilli),
                    )
                }

                // Gross and net sides are converted independently, each by its own currency code.
                val remittances = data.remittances.map { r ->
                    var n = r
                    if (r.grossCurrency in metals) n = n.copy(grossMinor = OunceToGram.quantity(r.grossMinor))
                    if (r.netCurrency in metals) n = n.copy(netMinor = OunceToGram.quantity(r.netMinor))
                    n
                }

                // Parties, categories, rosca members, budget links and meta pass through
                // unchanged.
                data = data.copy(
                    currencies = currencies, rates = rates, accounts = accounts,
                    transactions = transactions, budgets = budgets,
                    recurringRules = recurringRules, templates = templates, debts = debts,
                    roscas = roscas, roscaEvents = roscaEvents, roscaMemberPayments = payments,
                    assetHoldings = holdings, assetPrices = priced, remittances = remittances,
                )
            }
            if (schema < 4) {
                // Categories that already carry a seed key are kept. The rest get a key looked up
                // in DefaultSeed, or null when nothing matches.
                val categories = data.categories.map { c ->
                    if (c.seedKey != null) c else {
                        val settlement = DefaultSeed.settlementCategory
                        // The settlement category is recognised by its fixed id, the others by Arabic name and kind.
                        val key = if (c.id != DefaultSeed.SETTLEMENT_ID) {
                            // For other ids, the settlement seed is excluded by identity, and the
                            // first seed whose Arabic name and kind name both match wins. A
                            // category with the settlement id but a different Arabic name gets no
                            // key.
                            DefaultSeed.allSeedCategories.firstOrNull {
                                it !== settlement && it.arabic == c.name && it.kind.name == c.kind
                            }?.key
                        } else if (c.name == settlement.arabic) settlement.key else null
                        c.copy(seedKey = key)
                    }
                }
                // Returns here for every schema below 4, including documents already converted by
                // the ounce step.
                return data.copy(categories = categories)
            }
            return data
        }
    }
}

/** Orders transactions by the day they occurred, for CSV export. */
internal fun List<TransactionEntity>.sortedByOccurredOn(): List<TransactionEntity> =
    sortedBy { it.occurredOn }

/** Quotes a CSV field when it contains a comma, a quote or a newline, doubling inner quotes. */
internal fun BackupRepository.csvEscape(value: String): String {
        // Only a comma, a double quote or a line feed triggers quoting. Example: he said "hi"
        // becomes "he said ""hi""" as one cell.
        if (value.any { it == ',' || it == '"' || it == '\n' }) {
            return "\"" + value.replace("\"", "\"\"") + "\""
        }
        return value
    }

    /** Natural key of a transaction generated from a recurring rule, or null for a one-off transaction. */
    internal fun BackupRepository.txIdentity(t: TransactionDto): String? {
        // Both the rule id and the due date must be set. If either is null, the transaction takes
        // part only in id matching.
        val ruleId = t.recurringRuleId
        val dueOn = t.originDueOn
        return if (ruleId != null && dueOn != null) "tx:$ruleId:$dueOn" else null
    }

/**
 * Member and cycle form the key; the payment's roscaId is not part of it.
 */
internal fun BackupRepository.memberPaymentIdentity(
        p: RoscaMemberPaymentDto
    ) = "rosca_payment:${p.memberId}:${p.cycleNo}"

    /**
     * Kind, currency and effective day. These are the same fields as the slots upgrade checks for
     * converted ounce prices.
     */
    internal fun BackupRepository.assetPriceIdentity(
        p: AssetPriceDto
    ): String = "asset_price:${p.kind}:${p.currencyCode}:${p.effectiveOn}"

    /**
     * Rate type is part of the key, so rates of different types for one pair and day are not
     * collapsed. The prefix on each key keeps keys of different tables apart.
     */
    internal fun BackupRepository.rateIdentity(
        r: RateDto
    ): String = "rate:${r.baseCode}:${r.quoteCode}:${r.rateType}:${r.effectiveOn}"

    /**
     * One live remittance per transaction survives a merge.
     */
    internal fun BackupRepository.remittanceIdentity(
        r: RemittanceDto
    ): String = "remittance:${r.transactionId}"

    internal fun BackupRepository.roscaMemberIdentity(
        m: RoscaMemberDto
    ): String = "rosca_member:${m.roscaId}:${m.turnNo}"

    internal fun BackupRepository.roscaEventIdentity(
        e: RoscaEventDto
    ): String = "rosca_event:${e.roscaId}:${e.cycleNo}:${e.kind}"

/**
 * Row-by-row onInsert callbacks for mergeInto. Each receives only the winning records of its
 * section.
 */
suspend fun BackupRepository.mergeAccounts(list: List<AccountDto>) { for (a in list) db.accountDao().upsert(a.toEntity()) }
/**
 * Rebuilds PartyEntity field by field, parsing kind with valueOf, the same mapping restore uses.
 */
suspend fun BackupRepository.mergeParties(list: List<PartyDto>) {
    for (p in list) db.partyDao().upsert(
        org.brimetix.jezdan.data.db.entity.PartyEntity(
            id = p.id, name = p.name, kind = org.brimetix.jezdan.data.db.PartyKind.valueOf(p.kind),
            phone = p.phone, note = p.note, createdAt = p.createdAt, modifiedAt = p.modifiedAt,
            deletedAt = p.deletedAt,
        ))
}
/**
 * Each converts the DTO with toEntity and upserts one row at a time inside the merge transaction.
 */
suspend fun BackupRepository.mergeRecurringRules(list: List<RecurringRuleDto>) { for (r in list) db.recurringRuleDao().upsert(r.toEntity()) }
suspend fun BackupRepository.mergeBudgets(list: List<BudgetDto>) { for (b in list) db.budgetDao().upsert(b.toEntity()) }
suspend fun BackupRepository.mergeTemplates(list: List<TemplateDto>) { for (t in list) db.templateDao().upsert(t.toEntity()) }
suspend fun BackupRepository.mergeDebts(list: List<DebtDto>) { for (d in list) db.debtDao().upsert(d.toEntity()) }
suspend fun BackupRepository.mergeRoscas(list: List<RoscaDto>) { for (r in list) db.roscaDao().upsert(r.toEntity()) }
/**
 * Rebuilds AssetHoldingEntity with the same field mapping as restore; an unknown kind throws.
 */
suspend fun BackupRepository.mergeAssetHoldings(list: List<AssetHoldingDto>) {
    for (h in list) db.assetDao().upsertHolding(
        org.brimetix.jezdan.data.db.entity.AssetHoldingEntity(
            id = h.id, name = h.name, kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(h.kind),
            quantityMilli = h.quantityMilli, note = h.note, isArchived = h.isArchived,
            createdAt = h.createdAt, modifiedAt = h.modifiedAt, deletedAt = h.deletedAt,
        ))
}
