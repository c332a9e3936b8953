/*
 * Stores templates with soft deletion. The live stream orders by sort_order, then by most uses,
 * then by label. countExact tells how many live templates already share a category, amount and
 * account.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.TemplateEntity

@Dao
interface TemplateDao {
    @Query("SELECT * FROM templates WHERE deleted_at IS NULL ORDER BY sort_order, uses DESC, label")
    fun observeAll(): Flow<List<TemplateEntity>>

    @Query("SELECT * FROM templates")
    suspend fun getAllForBackup(): List<TemplateEntity>

    /**
     * Does not filter on deleted_at, so a soft-deleted template is still found.
     */
    @Query("SELECT * FROM templates WHERE id = :id")
    suspend fun findById(id: String): TemplateEntity?

    /** Live templates with exactly this category, amount and account. */
    @Query("SELECT COUNT(*) FROM templates WHERE deleted_at IS NULL AND category_id = :categoryId AND amount_minor = :amountMinor AND account_id = :accountId")
    suspend fun countExact(categoryId: String, amountMinor: Long, accountId: String): Int

    @Upsert
    suspend fun upsert(entity: TemplateEntity)

    @Query("UPDATE templates SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
