package org.brimetix.jezdan.data.repo

import java.util.UUID
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.dao.RecurringRuleDao
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.domain.recurrence.occurrenceAt
import org.brimetix.jezdan.domain.recurrence.toDomain

/**
 * Turns recurring rules into real transactions, driven by the engine in
 * [org.brimetix.jezdan.domain.recurrence].
 */
class RecurrenceRunner(
    val rules: RecurringRuleDao,
    val transactions: TransactionDao,
) {
    /**
     * Posts every (rule, period) that came due on/before [today], skipping any already generated
     * (per the last generated index) - so running this repeatedly is idempotent and catches up
     * after missed runs. Rules not in AUTO_POST mode land as pending transactions.
     */
    suspend fun catchUp(today: Int, now: Long): CatchUpResult {
        var posted = 0
        var pending = 0
        for (rule in rules.findAll()) {
            val last = transactions.lastGeneratedIndex(rule.id)
            // A last index of 0 means nothing has been generated for the rule yet, so the scan
            // starts at its start day.
            val fromIndex = if (last == 0) rule.startOn else last + 1
            if (fromIndex > today) continue // nothing new due yet

            val domain = rule.toDomain()
            val occurrences = if (today < domain.startOn) {
                emptyList<Int>()
            } else {
                // A null end day leaves the rule open, so only today bounds the scan.
                val limit = minOf(today, domain.endOn ?: Int.MAX_VALUE)
                if (limit < domain.startOn) {
                    emptyList<Int>()
                } else {
                    buildList<Int> {
                        var index = 0
                        var date = domain.occurrenceAt(index)
                        while (date <= limit) {
                            // The cap counts every occurrence from index 0, so ones skipped as
                            // already generated still use it up.
                            if (domain.maxCount != null && index >= domain.maxCount) break
                            // Dates before fromIndex were generated on an earlier run and are left
                            // out, so a rerun the same day adds nothing.
                            if (date >= fromIndex) add(date)
                            index++
                            if (index > 10_000) break // safety valve
                            date = domain.occurrenceAt(index)
                        }
                    }
                }
            }
            // With nothing due, the rule's stored counters are left untouched.
            if (occurrences.isEmpty()) continue

            // Each row carries the rule id and its due date (origin_due_on), which is what lets
            // a repeat insert come back as -1.
            val entities = occurrences.map { date ->
                TransactionEntity(
                    id = UUID.randomUUID().toString(),
                    type = rule.type,
                    accountId = rule.accountId,
                    counterAccountId = rule.counterAccountId,
                    amountMinor = rule.amountMinor,
                    counterAmountMinor = rule.counterAmountMinor,
                    categoryId = rule.categoryId,
                    partyId = rule.partyId,
                    occurredOn = date,
                    note = rule.note,
                    status = if (rule.mode == RecurrenceMode.AUTO_POST) TxStatus.CLEARED else TxStatus.PENDING,
                    recurringRuleId = rule.id,
                    originDueOn = date,
                    createdAt = now,
                    modifiedAt = now,
                )
            }
            // Rows that already existed come back as -1 and are not counted.
            val inserted = transactions.insertAll(entities).count { it != -1L }
            if (rule.mode == RecurrenceMode.AUTO_POST) posted += inserted else pending += inserted

            // The next due date after the last one handled, or null once the rule has run out.
            val next = (0..10_000)
                .asSequence()
                .takeWhile { domain.maxCount == null || it < domain.maxCount }
                .map { domain.occurrenceAt(it) }
                .takeWhile { domain.endOn == null || it <= domain.endOn }
                .firstOrNull { it > occurrences.last() }
            // Only rows actually inserted are added to the generated count.
            rules.updateGeneratedCount(rule.id, next, today, rule.generatedCount + inserted, now)
        }
        return CatchUpResult(posted, pending)
    }
}
