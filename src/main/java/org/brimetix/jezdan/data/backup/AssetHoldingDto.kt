package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a gold/silver holding; the quantity is in thousandths of a unit. */
@Serializable
data class AssetHoldingDto(
    val id: String,
    val name: String,
    val kind: String,
    @SerialName("quantity_milli") val quantityMilli: Long,
    val note: String? = null,
    @SerialName("is_archived") val isArchived: Boolean = false,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
