/*
 * Immutable data class for one event row tied to a rosca by roscaId and cycleNo.
 */
package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus

/**
 * Unset transactionId, status and deletedAt become null, DUE and null.
 */
data class RoscaEventEntity(
    val id: String,
    val roscaId: String,
    val cycleNo: Int,
    val kind: RoscaEventKind,
    val dueOn: Int,
    val expectedMinor: Long,
    val transactionId: String? = null,
    val status: RoscaEventStatus = RoscaEventStatus.DUE,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null
)
