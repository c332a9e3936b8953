package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Portable ROSCA cycle event. [transactionId] optionally refers to a linked transaction by its id.
 */
@Serializable
data class RoscaEventDto(
    val id: String,
    @SerialName("rosca_id") val roscaId: String,
    @SerialName("cycle_no") val cycleNo: Int,
    val kind: String,
    @SerialName("due_on") val dueOn: Int,
    @SerialName("expected_minor") val expectedMinor: Long,
    @SerialName("transaction_id") val transactionId: String? = null,
    val status: String = "DUE",
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
