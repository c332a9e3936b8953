/*
 * Immutable data class recording one member's paidMinor for a cycleNo; paidOn and deletedAt
 * default to null.
 */
package org.brimetix.jezdan.data.db.entity

data class RoscaMemberPaymentEntity(
    val id: String,
    val roscaId: String,
    val memberId: String,
    val cycleNo: Int,
    val paidMinor: Long,
    val paidOn: Int? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null
)
