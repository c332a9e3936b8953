/*
 * Serializable record of one member's payment in a given rosca cycle, with creation, modification
 * and optional deletion timestamps.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys use snake_case names, and a missing paid_on or deleted_at decodes as null.
 */
@Serializable
data class RoscaMemberPaymentDto(
    val id: String,
    @SerialName("rosca_id") val roscaId: String,
    @SerialName("member_id") val memberId: String,
    @SerialName("cycle_no") val cycleNo: Int,
    @SerialName("paid_minor") val paidMinor: Long,
    @SerialName("paid_on") val paidOn: Int? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
