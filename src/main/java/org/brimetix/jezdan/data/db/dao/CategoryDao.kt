/*
 * Declares Room access to categories: live lists split by archived state, a usage-ranked list per
 * kind, one-shot reads with differing filters, upserts, a rename keyed on seed_key and a soft
 * delete.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.CategoryEntity

@Dao
interface CategoryDao {
    @Query("SELECT * FROM categories WHERE deleted_at IS NULL ORDER BY is_archived, sort_order, name")
    fun observeAll(): Flow<List<CategoryEntity>>

    /**
     * Counts every row, soft-deleted and archived ones included.
     */
    @Query("SELECT COUNT(*) FROM categories")
    suspend fun count(): Int

    @Query("SELECT * FROM categories WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY sort_order, name")
    fun observeActive(): Flow<List<CategoryEntity>>

    @Query("SELECT * FROM categories WHERE deleted_at IS NULL AND is_archived = 1 ORDER BY sort_order, name")
    fun observeArchived(): Flow<List<CategoryEntity>>

    /** Active categories of [kind], most used since [sinceDay] first. */
    @Query("SELECT c.* FROM categories c LEFT JOIN (SELECT category_id, COUNT(*) AS uses FROM transactions WHERE deleted_at IS NULL AND category_id IS NOT NULL AND occurred_on >= :sinceDay GROUP BY category_id) u ON u.category_id = c.id WHERE c.deleted_at IS NULL AND c.is_archived = 0 AND c.kind = :kind ORDER BY COALESCE(u.uses, 0) DESC, c.sort_order, c.name")
    fun observeFrequent(sinceDay: Int, kind: String): Flow<List<CategoryEntity>>

    /**
     * No deleted_at filter despite the ordering; archived rows sort after active ones.
     */
    @Query("SELECT * FROM categories ORDER BY is_archived, sort_order, name")
    suspend fun allIncludingArchivedOnce(): List<CategoryEntity>

    @Query("SELECT * FROM categories")
    suspend fun getAllForBackup(): List<CategoryEntity>

    /**
     * Keeps archived rows but drops soft-deleted ones, with no ORDER BY.
     */
    @Query("SELECT * FROM categories WHERE deleted_at IS NULL")
    suspend fun getAll(): List<CategoryEntity>

    /**
     * No deleted_at filter, so a soft-deleted category is still found.
     */
    @Query("SELECT * FROM categories WHERE id = :id")
    suspend fun getById(id: String): CategoryEntity?

    @Upsert
    suspend fun upsert(category: CategoryEntity)

    @Upsert
    suspend fun upsert(categories: List<CategoryEntity>)

    /**
     * Renames every row with that seed_key, whether deleted or archived; modified_at is not
     * touched, and rows with a NULL seed_key never match.
     */
    @Query("UPDATE categories SET name = :name WHERE seed_key = :seedKey")
    suspend fun relabelSeeded(seedKey: String, name: String)

    @Query("UPDATE categories SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
