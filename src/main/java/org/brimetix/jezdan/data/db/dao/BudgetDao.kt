/*
 * Declares Room access to budgets and their category links: live lists, full reads for backup,
 * upserts, and a soft delete that covers budgets only.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity

@Dao
interface BudgetDao {
    /**
     * Returns every link row; there is no deleted_at check here.
     */
    @Query("SELECT * FROM budget_categories")
    fun observeLinks(): Flow<List<BudgetCategoryEntity>>

    /**
     * Latest start_on first; budgets that start on the same day are ordered by name.
     */
    @Query("SELECT * FROM budgets WHERE deleted_at IS NULL ORDER BY start_on DESC, name")
    fun observeAll(): Flow<List<BudgetEntity>>

    @Query("SELECT * FROM budget_categories")
    suspend fun getAllBudgetCategoriesForBackup(): List<BudgetCategoryEntity>

    @Query("SELECT * FROM budgets")
    suspend fun getAllForBackup(): List<BudgetEntity>

    @Upsert
    suspend fun upsert(budget: BudgetEntity)

    @Upsert
    suspend fun upsertLinks(links: List<BudgetCategoryEntity>)

    @Query("UPDATE budgets SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
