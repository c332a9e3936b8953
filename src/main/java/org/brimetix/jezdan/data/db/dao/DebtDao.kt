/*
 * Reads and updates debts, and derives repaid totals from the transactions table. A debt's repaid
 * amount is the sum of its live CLEARED REPAY transactions, taking debt_amount_minor where set and
 * amount_minor otherwise. Deletion is soft, by stamping deleted_at, and restoreDebt reverses it.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.DebtEntity

@Dao
interface DebtDao {
    @Query("SELECT * FROM debts WHERE deleted_at IS NULL ORDER BY status, opened_on DESC")
    fun observeDebts(): Flow<List<DebtEntity>>

    /**
     * Returns one row per debt with at least one qualifying repayment; a debt with none has no row
     * rather than a zero. Example: one repayment with debt_amount_minor 500 and amount_minor 600,
     * plus one with amount_minor 300 and no debt amount, give repaid_minor 800.
     */
    @Query("SELECT debt_id AS debt_id, COALESCE(SUM(COALESCE(debt_amount_minor, amount_minor)), 0) AS repaid_minor FROM transactions WHERE debt_id IS NOT NULL AND debt_role = 'REPAY' AND deleted_at IS NULL AND status = 'CLEARED' GROUP BY debt_id")
    fun observeRepaidRows(): Flow<List<DebtRepaidRow>>

    @Query("SELECT * FROM debts")
    suspend fun getAllForBackup(): List<DebtEntity>

    /**
     * Does not filter on deleted_at, so a soft-deleted debt is still returned.
     */
    @Query("SELECT * FROM debts WHERE id = :id")
    suspend fun getById(id: String): DebtEntity?

    @Query("SELECT COALESCE(SUM(COALESCE(debt_amount_minor, amount_minor)), 0) FROM transactions WHERE debt_id = :debtId AND debt_role = 'REPAY' AND deleted_at IS NULL AND status = 'CLEARED'")
    suspend fun sumRepaid(debtId: String): Long

    @Upsert
    suspend fun upsert(d: DebtEntity)

    @Query("UPDATE debts SET status = :status, settled_on = :settledOn, modified_at = :modifiedAt WHERE id = :id")
    suspend fun setStatus(id: String, status: String, settledOn: Int?, modifiedAt: Long)

    @Query("UPDATE debts SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun deleteDebt(id: String, now: Long)

    @Query("UPDATE debts SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)

    @Query("UPDATE debts SET deleted_at = NULL, modified_at = :now WHERE id = :id")
    suspend fun restoreDebt(id: String, now: Long)
}
