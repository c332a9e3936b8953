package org.brimetix.jezdan.data.repo

import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.dao.RoscaDao
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.ui.rates.buildPositions

/**
 * Group-money feature. Two settlement paths:
 *  - account mode: settlement posts an EXPENSE/INCOME through the ledger;
 *  - member mode: settlement records only who-paid-what here, never touching
 *    the ledger.
 */
class RoscaRepository(private val dao: RoscaDao, private val ledger: LedgerRepository) {

    /** Per-rosca position, derived from its PAY/RECEIVE events (see buildPositions). */
    val positions: Flow<List<RoscaPosition>> =
        combine(dao.observeRoscas(), dao.observeAllEvents()) { roscas, events -> roscas.buildPositions(events) }

    /** member-mode settlement state: one per member (by turn) × persisted payment marks */
    val memberStatuses: Flow<List<RoscaMemberStatus>> =
        combine(dao.observeAllMembers(), dao.observeAllPayments()) { members, payments ->
            members.sortedBy { it.turnNo }.map { m ->
                val pays = payments.filter { it.memberId == m.id }
                RoscaMemberStatus(m, pays.map { it.cycleNo }.toSet(), pays.sumOf { it.paidMinor })
            }
        }

    /**
     * Create a group; generates the schedule. In member mode the given names
     * become the initial roster; the receiver slot gets a RECEIVE disbursement
     * event of count × target, due in that slot's month.
     */
    suspend fun create(
        name: String,
        cur: String,
        targetMinor: Long,
        count: Int,
        receiverSlot: Int?,
        firstDueEpochDay: Int,
        intervalMonths: Int,
        memberMode: Boolean,
        memberNames: List<String>,
        now: Long,
    ): String {
        val roscaId = UUID.randomUUID().toString()
        dao.upsert(
            RoscaEntity(
                id = roscaId, name = name, currencyCode = cur, contributionMinor = targetMinor,
                memberCount = count, myTurnNo = receiverSlot,
                periodMonths = intervalMonths, startOn = firstDueEpochDay,
                iAmOrganizer = memberMode, createdAt = now, modifiedAt = now,
            ),
        )
        val events = buildList {
            // A count below 1 gives an empty range, so no events are inserted.
            for (slot in 1..count) {
                // Each due date is offset from the first date rather than chained, so month-end
                // clamping does not drift. With a Jan 31 start and a 1-month interval, slot 2 is
                // Feb 28 (or 29) and slot 3 is back on Mar 31.
                val due = LocalDate.ofEpochDay(firstDueEpochDay.toLong())
                    .plusMonths(((slot - 1) * intervalMonths).toLong()).toEpochDay().toInt()
                add(
                    RoscaEventEntity(
                        id = UUID.randomUUID().toString(), roscaId = roscaId, cycleNo = slot,
                        kind = RoscaEventKind.PAY, dueOn = due,
                        expectedMinor = targetMinor, createdAt = now, modifiedAt = now,
                    ),
                )
                // A null receiverSlot, or one outside 1..count, never matches, so no RECEIVE event
                // is created. Otherwise the disbursement shares the slot's due day, and its amount
                // is target × count, e.g. 500 × 10 = 5000.
                if (slot == receiverSlot) {
                    add(
                        RoscaEventEntity(
                            id = UUID.randomUUID().toString(), roscaId = roscaId, cycleNo = slot,
                            kind = RoscaEventKind.RECEIVE, dueOn = due,
                            expectedMinor = targetMinor * count, createdAt = now, modifiedAt = now,
                        ),
                    )
                }
            }
        }
        dao.insertEvents(events)
        // member mode + an initial roster: add members so records have real
        // entities to attach to
        if (memberMode && memberNames.isNotEmpty()) {
            // Turns follow list order starting at 1, so the name at position receiverSlot is
            // flagged isMe.
            dao.insertMembers(memberNames.mapIndexed { i, name ->
                RoscaMemberEntity(
                    id = UUID.randomUUID().toString(), roscaId = roscaId,
                    turnNo = i + 1, displayName = name,
                    isMe = (i + 1) == receiverSlot,
                    createdAt = now, modifiedAt = now,
                )
            })
        }
        return roscaId
    }

    /**
     * Account mode: mirror the due amount through the ledger. The new entry
     * carries its account and is tied to its event (roscaEventId); the event is
     * then marked DONE with the transaction's id. The entry is dated today.
     */
    suspend fun markEventDone(
        eventId: String,
        accountId: String,
        categoryId: String?,
        now: Long,
    ) {
        // An unknown event or a missing group returns without posting anything to the ledger.
        val ev = dao.getAllEvents().find { it.id == eventId } ?: return
        val rosca = dao.getRosca(ev.roscaId) ?: return
        val amount = ev.expectedMinor
        // Any kind other than PAY, i.e. RECEIVE, posts as INCOME.
        val isOut = ev.kind == RoscaEventKind.PAY
        val txId = ledger.add(
            TransactionDraft(
                type = if (isOut) TxType.EXPENSE else TxType.INCOME,
                accountId = accountId, amountMinor = amount, occurredOn = LocalDate.now().toEpochDay().toInt(), categoryId = categoryId,
                note = rosca.name,
            ),
            now,
        )
        // The transaction id exists only after add, so the event link is written back in a second
        // step. If the lookup finds nothing, the event is still marked DONE.
        ledger.findById(txId)?.let { ledger.update(it.copy(roscaEventId = eventId), now) }
        dao.updateEvent(
            ev.copy(
                expectedMinor = amount, transactionId = txId,
                status = RoscaEventStatus.DONE, modifiedAt = now,
            ),
        )
    }

    // [method] (how the member paid) has no column in the current schema and is not stored.
    suspend fun setMemberPaid(roscaId: String, memberId: String, cycle: Int, amountMinor: Long, paid: Boolean, method: Int, now: Long) {
        // There is at most one mark per member and cycle (a unique index that an unmarked,
        // soft-deleted row still holds). Re-marking reuses its id and createdAt, so the upsert
        // replaces (or revives) it instead of adding a duplicate.
        val existing = dao.getAllMemberPaymentsForBackup().firstOrNull { it.memberId == memberId && it.cycleNo == cycle }
        if (paid) {
            dao.upsertPayment(
                RoscaMemberPaymentEntity(
                    id = existing?.id ?: UUID.randomUUID().toString(),
                    roscaId = roscaId, memberId = memberId, cycleNo = cycle,
                    paidMinor = amountMinor, paidOn = LocalDate.now().toEpochDay().toInt(),
                    createdAt = existing?.createdAt ?: now, modifiedAt = now,
                ),
            )
        } else if (existing != null && existing.deletedAt == null) {
            // Unmarking a member with no existing mark does nothing.
            dao.deletePayment(existing.id, now)
        }
    }
}
