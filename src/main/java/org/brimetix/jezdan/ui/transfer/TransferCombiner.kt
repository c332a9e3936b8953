/*
 * Combines two upstream values, with classId choosing the result. For 0 it pairs a list with the
 * app settings. Any other id groups rosca members and their payments into a status list per rosca
 * id. The unchecked casts assume the arguments match classId.
 */
package org.brimetix.jezdan.ui.transfer

import java.util.ArrayList
import java.util.LinkedHashMap
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.repo.RoscaMemberStatus
import org.brimetix.jezdan.data.settings.JezdanSettings

class TransferCombiner(
    private val classId: Int,
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0 -> Pair(p1 as List<*>, p2 as JezdanSettings)
        else -> run {
            val members = p1 as List<RoscaMemberEntity>
            val payments = p2 as List<RoscaMemberPaymentEntity>
            // Payments are indexed by memberId. A payment whose member is not in the list is never
            // looked up.
            val byMember: MutableMap<String, MutableList<RoscaMemberPaymentEntity>> = LinkedHashMap()
            payments.forEach {
                byMember.getOrPut(it.memberId) { ArrayList() }.add(it)
            }
            val result: MutableMap<String, List<RoscaMemberStatus>> = LinkedHashMap()
            // Rosca ids keep the order in which their first member appears, and a rosca with no
            // members gets no entry.
            val membersByRosca: MutableMap<String, MutableList<RoscaMemberEntity>> = LinkedHashMap()
            members.forEach { m ->
                membersByRosca.getOrPut(m.roscaId) { ArrayList() }.add(m)
            }
            membersByRosca.forEach { (id, roscaMembers) ->
                val statuses: List<RoscaMemberStatus> =

                    roscaMembers.sortedBy { it.position }.map { m ->
                        val pays: List<RoscaMemberPaymentEntity> =

                            byMember[m.id] ?: emptyList()
                        // A member without payments gets an empty set and a total of 0. A repeated
                        // cycle number counts once in paidCycles, but each of its amounts adds to
                        // totalPaidMinor.
                        RoscaMemberStatus(
                            member = m,
                            paidCycles = pays.map { it.cycleNo }.toSet(),
                            totalPaidMinor = pays.sumOf { it.paidMinor },
                        )
                    }
                result[id] = statuses
            }
            result
        }
    }
}
