package org.brimetix.jezdan.ui.rosca

import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.repo.RoscaMemberStatus
import org.brimetix.jezdan.data.repo.RoscaPosition

/**
 * Marks a member of the position's rosca as paid or unpaid for the given round,
 * using the rosca's contribution amount.
 */
class RoscaScreenLambda(
    private val model: RoscaViewModel,
    private val position: RoscaPosition,
    private val status: RoscaMemberStatus,
    private val round: Int,
) : (Boolean) -> Unit {
    override fun invoke(paid: Boolean) {
        val rosca: RoscaEntity = position.rosca
        // Round is fixed at construction; contributionMinor is passed whether marking paid or
        // unpaid, so only paid differs.
        model.setMemberPaid(rosca.id, status.member.id, round, rosca.contributionMinor, paid)
    }
}
