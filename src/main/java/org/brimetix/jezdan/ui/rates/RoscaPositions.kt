/*
 * Turns stored ROSCA records and their events into one position per ROSCA, in the input's order.
 * Events are split into pay and receive events, and only DONE and DUE statuses feed the totals.
 */
package org.brimetix.jezdan.ui.rates

import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.RoscaStatus
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.data.repo.RoscaSide

/**
 * Summarizes each ROSCA's pay and receive events into a position: rounds paid,
 * amounts paid, received and still due, the next due dates and the user's side.
 */
fun List<RoscaEntity>.buildPositions(
    events: List<RoscaEventEntity>,
): List<RoscaPosition> {
    // Grouping happens once; a ROSCA with no events gets zero totals, null dates and CREDITOR
    // unless finished.
    val eventsByRosca = events.groupBy { it.roscaId }
    return map { rosca ->
        val es = eventsByRosca[rosca.id].orEmpty()
        val pays = es.filter { it.kind == RoscaEventKind.PAY }
        val receives = es.filter { it.kind == RoscaEventKind.RECEIVE }

        // Two DONE pays of 500 give paid 2 and paidMinor 1000.
        val paid = pays.count { it.status == RoscaEventStatus.DONE }
        val paidMinor = pays.filter { it.status == RoscaEventStatus.DONE }.sumOf { it.expectedMinor }
        val receivedMinor = receives.filter { it.status == RoscaEventStatus.DONE }.sumOf { it.expectedMinor }
        val dueMinor = pays.filter { it.status == RoscaEventStatus.DUE }.sumOf { it.expectedMinor }
        val received = receives.any { it.status == RoscaEventStatus.DONE }

        // Received with 300 still due gives DEBTOR; received with nothing due gives SETTLED.
        val role = when {
            rosca.status == RoscaStatus.FINISHED || (dueMinor == 0L && received) -> RoscaSide.SETTLED
            received -> RoscaSide.DEBTOR
            else -> RoscaSide.CREDITOR
        }

        // myTurnDueOn is the first receive event in list order, whatever its status.
        RoscaPosition(
            rosca = rosca,
            paidCycles = paid,
            totalCycles = rosca.memberCount,
            paidInMinor = paidMinor,
            receivedMinor = receivedMinor,
            remainingToPayMinor = dueMinor,
            nextDueOn = pays.filter { it.status == RoscaEventStatus.DUE }
                .minByOrNull { it.dueOn }?.dueOn,
            myTurnDueOn = receives.firstOrNull()?.dueOn,
            side = role,
        )
    }
}
