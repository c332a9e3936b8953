package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Serializable backup form of a ROSCA member. */
@Serializable
data class RoscaMemberDto(
    val id: String,
    @SerialName("rosca_id") val roscaId: String,
    @SerialName("party_id") val partyId: String? = null,
    @SerialName("display_name") val displayName: String,
    @SerialName("turn_no") val turnNo: Int,
    @SerialName("is_me") val isMe: Boolean = false,
    val phone: String? = null,
    val note: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
