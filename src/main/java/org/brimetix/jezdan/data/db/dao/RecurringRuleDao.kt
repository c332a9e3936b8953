/*
 * Keeps recurring rules. findAll returns the rules that are neither deleted nor paused.
 * updateGeneratedCount records the next due day, the last run day and the generated count in one
 * statement.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity

@Dao
interface RecurringRuleDao {
    @Query("SELECT * FROM recurring_rules WHERE deleted_at IS NULL AND is_paused = 0")
    suspend fun findAll(): List<RecurringRuleEntity>

    @Query("SELECT * FROM recurring_rules")
    suspend fun getAllForBackup(): List<RecurringRuleEntity>

    @Upsert
    suspend fun upsert(rule: RecurringRuleEntity)

    /**
     * A null nextDueOn stores NULL in next_due_on. The deleted and paused columns are left as they
     * are.
     */
    @Query("UPDATE recurring_rules SET next_due_on = :nextDueOn, last_run_on = :lastRunOn, generated_count = :generatedCount, modified_at = :modifiedAt WHERE id = :id")
    suspend fun updateGeneratedCount(id: String, nextDueOn: Int?, lastRunOn: Int, generatedCount: Int, modifiedAt: Long)

    @Query("UPDATE recurring_rules SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
