package org.brimetix.jezdan.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.CategoryKind

/**
 * Category row. parentId references another CategoryEntity.id; kind tells
 * which kind of category this is.
 */
@Entity(
    tableName = "categories",
    foreignKeys = [ForeignKey(
        entity = CategoryEntity::class,
        parentColumns = ["id"],
        childColumns = ["parentId"],
        onDelete = ForeignKey.SET_NULL
    )],
    indices = [Index("parentId"), Index("kind"), Index("seedKey")]
)
/**
 * Deleting a parent row sets its children's parentId to null, so they become top-level categories
 * instead of being deleted with it. The seedKey index is not unique, so the schema allows
 * duplicate seed keys.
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
