package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a party (a person or business debts are owed to or by). */
@Serializable
data class PartyDto(
    val id: String,
    val name: String,
    val kind: String = "PERSON",
    val phone: String? = null,
    val note: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
