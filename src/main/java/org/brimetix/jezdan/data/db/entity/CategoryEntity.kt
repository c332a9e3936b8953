package org.brimetix.jezdan.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.CategoryKind

/**
 * Category row. parentId references another CategoryEntity.id; kind tells
 * which kind of category this is.
 */
@Entity(
    tableName = "categories",
    indices = [Index("parent_id"), Index("kind"), Index("is_archived")]
)
/**
 * No foreign key: deleting a parent row leaves its children's parentId as it was. seedKey has no
 * index and no unique constraint, so the schema allows duplicate seed keys.
 */
data class CategoryEntity(
    @PrimaryKey val id: String,
    val parentId: String? = null,
    val name: String,
    val kind: CategoryKind,
    val icon: String? = null,
    val color: Int? = null,
    val sortOrder: Int = 0,
    val isArchived: Boolean = false,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
    /**
     * Key of a seeded default category. Null for user-defined categories.
     */
    val seedKey: String? = null
)
