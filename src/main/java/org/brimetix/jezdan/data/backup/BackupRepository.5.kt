package org.brimetix.jezdan.data.backup

import androidx.room.withTransaction
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlinx.serialization.json.Json
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.money.NumeralStyle

class BackupRepository(
    val db: JezdanDatabase,
    val json: Json,
) {
    fun decode(bytes: ByteArray): BackupDocument =
        json.decodeFromString(BackupDocument.serializer(), bytes.decodeToString())

    // ———————————————————— CSV reports ————————————————————

    /**
     * A human-readable transactions report: every non-deleted transaction, ordered by date, with
     * account, category and party ids resolved to their names.
     */
    suspend fun exportCsv(stream: OutputStream) {
        val accounts = db.accountDao().getAllForBackup().associateBy { it.id }
        val categories = db.categoryDao().allIncludingArchivedOnce().associateBy { it.id }
        val currencies = db.currencyDao().getAllForBackup().associateBy { it.code }
        val parties = db.partyDao().listAll().associateBy { it.id }
        OutputStreamWriter(stream, Charsets.UTF_8).buffered().use { out ->
            out.write("\uFEFF") // UTF-8 byte order mark
            out.appendLine("date,type,amount,currency,account,counter_account,category,party,note,status")
            // Deleted rows are left out; sortedBy is stable, so rows on the same date keep the
            // DAO's order.
            val txs = db.transactionDao().getAllForBackup()
                .filter { it.deletedAt == null }
                .sortedBy { it.occurredOn }
            for (tx in txs) {
                val account = accounts[tx.accountId]
                val currency = currencies[account?.currencyCode]
                // An unknown currency falls back to 2 decimals and exponent 2.
                val decimals = currency?.displayDecimals ?: 2
                val amount = MoneyFormatter.format(
                    Money(account?.currencyCode ?: "", tx.amountMinor),
                    decimals,
                    null,
                    currency?.exponent ?: 2,
                    NumeralStyle.WESTERN,
                ).replace(",", "") // no grouping separators inside the CSV cell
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
                    ).joinToString(",") { csvField(it) },
                )
            }
        }
    }

    // ———————————————————— In-app merge ————————————————————

    /**
     * Merges the backup read from [stream] into the database inside one transaction. [cs] is the
     * passphrase used to decrypt an encrypted file.
     */
    suspend fun merge(stream: InputStream, cs: CharArray): RestoreResult {
        val document = try {
            readDocument(stream.readBytes(), cs)
        } catch (_: BackupDecryptionException) {
            return RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            // Falls back to the exception class name when there is no message.
            return RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
        // Only schema 4 and older can be merged; a newer file is refused before upgrade() runs, so
        // upgrade never sees a layout it doesn't know.
        if (document.schema > 4) {
            return RestoreResult.TooNew(document.schema)
        }
        val data = upgrade(document)
        // One timestamp is used for every party created in this merge.
        val now = System.currentTimeMillis()
        return try {
            // Every insert below shares this one transaction, so any exception leaves the database
            // as it was and no partial counts are returned.
            val stats = db.withTransaction { mergeStats(data, now) }
            RestoreResult.Ok(summary(document), stats)
        } catch (e: Exception) {
            // A failure inside the transaction rolls it back and the file is reported as unreadable.
            RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
    }

    /**
     * The merge body (inside the caller's transaction): additive inserts, with transactions imported
     * onto matched local accounts and deduped by a content signature. A party/tag/budget already
     * present by name is left untouched.
     */
    private suspend fun mergeStats(data: BackupData, now: Long): MergeStats {
        // Keyed by lowercased name, so "Rent" in the backup reuses a local "rent" instead of
        // adding a second party.
        val existingParties = db.partyDao().listAllOnce().associateBy { it.name.lowercase() }
        val existingTags = db.tagDao().allOnce().associateBy { it.name.lowercase() }
        val existingBudgets = db.budgetDao().allOnce().associateBy { it.name.lowercase() }

        val partyMap = HashMap<String, Long>()
        var parties = 0
        for (p in data.parties) {
            // partyMap maps each backup key to a local id, whether reused or new; only new inserts
            // are counted.
            partyMap[p.key] = if (p.name.lowercase() in existingParties) {
                existingParties[p.name.lowercase()]!!.id
            } else {
                db.partyDao().insert(PartyEntity(p.name, null, createdAt = now)).also { parties++ }
            }.toLong()
        }
        val tagMap = HashMap<String, Long>()
        var tags = 0
        for (t in data.tags) {
            tagMap[t.key] = if (t.name.lowercase() in existingTags) {
                existingTags[t.name.lowercase()]!!.id
            } else {
                db.tagDao().insert(TagEntity(name = t.name, archivedAt = null)).also { tags++ }
            }.toLong()
        }
        // Resolves a backup category key to an active local category by parent, name and kind;
        // null when the key isn't in the backup or nothing active matches.
        val categoryIdFor: (String) -> Long? = { categoryKey: String ->
            data.categories.firstOrNull { it.key == categoryKey }
                ?.let { findActiveCategoryId(db, it.parentKey, it.name, it.kind) }
        }
        // An existing budget with the same name wins whole. A budget whose linked category can't be
        // found is skipped.
        var budgets = 0
        for (b in data.budgets) {
            if (b.name.lowercase() in existingBudgets) continue
            val linkedCategoryId = b.categoryKey?.let(categoryIdFor)
            // A budget with no category key is still inserted, with a null category id; only a
            // link that fails to resolve drops it.
            if (b.categoryKey != null && linkedCategoryId == null) continue // category gone — lossy drop
            val budgetId = db.budgetDao().insert(
                BudgetEntity(
                    name = b.name, kind = b.kind, categoryId = linkedCategoryId, tagId = null,
                    period = b.period, anchorDate = b.anchorDate, accountId = null,
                    rolloverPolicy = b.rolloverPolicy, carryOverride = b.carryOverride,
                    cadence = b.cadence,
                ),
            )
            b.targets.forEach { t ->
                db.budgetTargetDao().insert(
                    BudgetTargetEntity(
                        budgetId = budgetId,
                        currency = t.currency,
                        limitMinor = t.limitMinor,
                        midMonthTargetMinor = t.midMonthTargetMinor,
                        midMonthEscalation = t.midMonthEscalation,
                    )
                )
            }
            // sortOrder comes from list position, so the rules keep their backup order.
            b.rules.forEachIndexed { index, r ->
                db.budgetFundRuleDao().insert(
                    BudgetFundRuleEntity(
                        budgetId = budgetId,
                        stage = r.stage,
                        percent = r.percent,
                        fixedMinor = r.fixedMinor,
                        offsetMonthsFromPeriodStart = r.offsetMonthsFromPeriodStart,
                        dayOfFire = r.dayOfFire,
                        sortOrder = index,
                    )
                )
            }
            budgets++
        }
        // Rules map back onto source transactions remapped by key; rules without one are skipped.
        var rules = 0
        for (r in data.rules) {
            // A rule is skipped when it has no source key or its source transaction doesn't
            // resolve to a local one.
            val sourceKey = r.sourceTransactionKey ?: continue
            val sourceTransactionId = data.transactions.firstOrNull { it.key == sourceKey }
                ?.let { findActiveTransactionId(db, it.key) { src -> mapToLocalCustomTx(src, data.accounts, data.parties) } }
                ?: continue
            db.scheduledTransactionDao().insert(
                ScheduledTransactionEntity(
                    sourceTransactionId = sourceTransactionId,
                    recurrenceRule = r.recurrenceRule,
                    nextDueDate = r.nextDueDate,
                    endDate = null, endCount = null, enabled = true,
                )
            )
            rules++
        }
        // Transactions are added only onto matched local accounts; dedupe by content signature so
        // re-importing never doubles.
        val keyToLocal = data.accounts.associate { it.key to matchedLocalAccountId(db, it, data.keys) }
        val existingSignatures = HashSet<String>()
        // Signatures of every local account's transactions are collected before any transaction is
        // inserted.
        for (a in db.accountDao().allOnce()) existingSignatures += signatureOf(db.transactionDao().getForAccount(id = a.id))
        var transactions = 0
        for (tx in data.transactions) {
            if (tx.shape == TxShape.ACCRUAL) continue // accruals are not imported
            val acct = keyToLocal[tx.accountKey] ?: continue
            // The imported transaction gets a single CREDIT split for the full amount; an unmapped
            // tag key gives a null tag.
            val candidate = TransactionWithSplits(
                transaction = mapToLocalCustomTx(tx, data.accounts, data.parties),
                splits = listOf(
                    TransactionSplitEntity(
                        transactionId = 0, categoryId = categoryIdFor(tx.categoryKey), amountMinor = tx.amountMinor,
                        direction = SplitDirection.CREDIT, tagId = tx.tagKey?.let(tagMap::get),
                    )
                ),
            )
            if (signatureOf(candidate) in existingSignatures) continue
            // The transaction is stored on the matched local account, and its splits, built with
            // transactionId 0, take the new row id.
            val freshId = db.transactionDao().insert(candidate.transaction.copy(accountId = acct))
            db.transactionSplitDao().insertAll(candidate.splits.map { it.copy(transactionId = freshId) })
            transactions++
        }
        return MergeStats(parties, tags, budgets, rules, transactions)
    }
}
