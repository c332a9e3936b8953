package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a category; [seedKey] names the default category it was seeded from. */
@Serializable
data class CategoryDto(
    val id: String,
    @SerialName("parent_id") val parentId: String? = null,
    val name: String,
    val kind: String,
    val icon: String? = null,
    val color: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("is_archived") val isArchived: Boolean = false,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
    @SerialName("seed_key") val seedKey: String? = null,
)
