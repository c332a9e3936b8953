/*
 * Merges a parsed backup into the local Room database by adding rows only. Parties and tags are
 * matched to local rows by case-insensitive name, or inserted if no match exists, and each backup
 * key is mapped to a local id. Budgets are then inserted with their targets and fund rules,
 * transactions are added to matched local accounts after a signature check, and recurring rules
 * are attached to transactions found by key. The transaction step reads tagMap and categoryIdFor,
 * so it has to run after the tag loop. The counts of inserted rows are returned as MergeStats.
 */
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
    // Another app's merge (tags, splits, numeric ids); this app's merge is mergeAll in BackupRepository.kt.

    /**
     * The merge body (inside the caller's transaction): additive inserts, with transactions imported
     * onto matched local accounts and deduped by a content signature. A party/tag/budget already
     * present by name is left untouched.
     */
    private suspend fun mergeStats(data: BackupData, now: Long): MergeStats {
        // The keys are lowercased names, so a backup "Rent" matches a local "rent". If two local
        // rows differ only in case, associateBy keeps the last one.
        val existingParties = db.partyDao().listAllOnce().associateBy { it.name.lowercase() }
        val existingTags = db.tagDao().allOnce().associateBy { it.name.lowercase() }
        val existingBudgets = db.budgetDao().allOnce().associateBy { it.name.lowercase() }

        // Each backup party key maps to a local id, whether that id was matched or newly inserted.
        // Only inserts raise the counter, so 3 backup parties with 1 already local gives parties =
        // 2.
        val partyMap = HashMap<String, Long>()
        var parties = 0
        for (p in data.parties) {
            partyMap[p.key] = if (p.name.lowercase() in existingParties) {
                existingParties[p.name.lowercase()]!!.id
            } else {
                db.partyDao().insert(PartyEntity(p.name, null, createdAt = now)).also { parties++ }
            }.toLong()
        }
        // If a transaction's tagKey is not in tagMap, its split gets a null tagId.
        val tagMap = HashMap<String, Long>()
        var tags = 0
        for (t in data.tags) {
            tagMap[t.key] = if (t.name.lowercase() in existingTags) {
                existingTags[t.name.lowercase()]!!.id
            } else {
                db.tagDao().insert(TagEntity(name = t.name, archivedAt = null)).also { tags++ }
            }.toLong()
        }
        // A category key is found by a linear search of data.categories and then resolved with
        // findActiveCategoryId. An unknown key yields null.
        val categoryIdFor: (String) -> Long? = { categoryKey: String ->
            data.categories.firstOrNull { it.key == categoryKey }
                ?.let { findActiveCategoryId(db, it.parentKey, it.name, it.kind) }
        }
        // An existing budget with the same name wins whole. A budget whose linked category can't be
        // found is skipped.
        var budgets = 0
        for (b in data.budgets) {
            // Names are compared only against budgets that existed before this merge, so two
            // backup budgets with the same name are both inserted.
            if (b.name.lowercase() in existingBudgets) continue
            // A budget with no category key still passes the check below, with categoryId null.
            val linkedCategoryId = b.categoryKey?.let(categoryIdFor)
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
            // sortOrder is the rule's position in the backup list, starting at 0, so the backup's
            // order is kept.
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
        // Transactions are added only onto matched local accounts; dedupe by content signature so
        // re-importing never doubles.
        val keyToLocal = data.accounts.associate { it.key to matchedLocalAccountId(db, it, data.keys) }
        // Signatures are collected once, before the loop. Rows inserted during this merge are not
        // added to the set, so two identical transactions in one backup are both inserted.
        val existingSignatures = HashSet<String>()
        for (a in db.accountDao().allOnce()) existingSignatures += signatureOf(db.transactionDao().getForAccount(id = a.id))
        var transactions = 0
        for (tx in data.transactions) {
            if (tx.shape == TxShape.ACCRUAL) continue // accruals are not imported
            // This skips a transaction if its account key is absent or if matchedLocalAccountId
            // returned null.
            val acct = keyToLocal[tx.accountKey] ?: continue
            // Each candidate has one credit split for the full amount.
            val candidate = TransactionWithSplits(
                transaction = mapToLocalCustomTx(tx, data.accounts, data.parties),
                splits = listOf(
                    TransactionSplitEntity(
                        transactionId = 0, categoryId = categoryIdFor(tx.categoryKey), amountMinor = tx.amountMinor,
                        direction = SplitDirection.CREDIT, tagId = tx.tagKey?.let(tagMap::get),
                    )
                ),
            )
            // The signature is computed before accountId is replaced with the local account id.
            if (signatureOf(candidate) in existingSignatures) continue
            val freshId = db.transactionDao().insert(candidate.transaction.copy(accountId = acct))
            // Each split is copied with the id returned by the insert, because the candidate was
            // built before that row existed.
            db.transactionSplitDao().insertAll(candidate.splits.map { it.copy(transactionId = freshId) })
            transactions++
        }
        // Rules map back onto source transactions remapped by key; rules without one are skipped.
        var rules = 0
        for (r in data.rules) {
            val sourceKey = r.sourceTransactionKey ?: continue
            // The rule is skipped if no backup transaction has the key, or if
            // findActiveTransactionId finds no local match for its mapped form.
            val sourceTransactionId = data.transactions.firstOrNull { it.key == sourceKey }
                ?.let { findActiveTransactionId(db, it.key) { src -> mapToLocalCustomTx(src, data.accounts, data.parties) } }
                ?: continue
            // Imported rules are always enabled and have no end date or end count, whatever the
            // backup held.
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
        // The arguments are passed as parties, tags, budgets, rules, transactions, which is not
        // the order the steps ran in.
        return MergeStats(parties, tags, budgets, rules, transactions)
    }
}
