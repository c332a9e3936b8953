package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.RoscaStatus

/**
 * A ROSCA savings cycle: [contributionMinor] per member, [memberCount] members, every [periodMonths]
 * months, starting [startOn]. [myTurnNo] is the payout slot that falls to the user. Money is kept in
 * integer minor units with its currency code.
 */
data class RoscaEntity(
    val id: String,
    /** User-entered cycle name. */
    val name: String,
    /** Contribution currency code. */
    val currencyCode: String,
    /** Per-member contribution, integer minor units. */
    val contributionMinor: Long,
    val memberCount: Int,
    /** Payout slot that falls to the user; null until assigned. */
    val myTurnNo: Int? = null,
    val periodMonths: Int = 1,
    val startOn: Int,
    /** Whether the user organizes this cycle. */
    val iAmOrganizer: Boolean = false,
    val note: String? = null,
    val status: RoscaStatus = RoscaStatus.ACTIVE,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
