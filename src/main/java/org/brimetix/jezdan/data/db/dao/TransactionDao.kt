/*
 * Gives access to the transactions table. Most reads keep only live rows. The reporting reads also
 * keep only CLEARED rows, so a PENDING row counts there only after confirm. Restores clear
 * deleted_at, either by id or, for a debt, by the exact timestamp of the batch delete. The unique
 * index on rule and origin due day means insertAll skips duplicates while insert fails on them.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.TransactionEntity

@Dao
interface TransactionDao {
    /**
     * Uses Room's default ABORT, so a duplicate id, or a second row for the same rule and due day,
     * throws.
     */
    @Insert
    suspend fun insert(tx: TransactionEntity)

    /** Ids in list order; -1 for a row skipped by a conflict (same rule and due day). */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(txs: List<TransactionEntity>): List<Long>

    /**
     * REPLACE deletes any row that clashes on id or on rule and due day, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(txs: List<TransactionEntity>)

    @Update
    suspend fun update(tx: TransactionEntity)

    /**
     * The deleted_at IS NULL guard keeps the first deletion time when this is called twice.
     */
    @Query("UPDATE transactions SET deleted_at = :now, modified_at = :now WHERE id = :id AND deleted_at IS NULL")
    suspend fun softDelete(id: String, now: Long)

    @Query("UPDATE transactions SET deleted_at = :now, modified_at = :now WHERE debt_id = :debtId AND deleted_at IS NULL")
    suspend fun deleteForDebt(debtId: String, now: Long)

    /**
     * Restores only rows whose deleted_at equals deletedAt. Example: a repayment is soft-deleted
     * at 1000 and the rest are deleted by deleteForDebt at 2000. restoreForDebt(id, 2000, now)
     * brings back the 2000 batch and leaves the repayment deleted.
     */
    @Query("UPDATE transactions SET deleted_at = NULL, modified_at = :now WHERE debt_id = :debtId AND deleted_at = :deletedAt")
    suspend fun restoreForDebt(debtId: String, deletedAt: Long, now: Long)

    /**
     * Has no guard: it clears deleted_at on the row with that id, whether it is live or not.
     */
    @Query("UPDATE transactions SET deleted_at = NULL, modified_at = :nowMs WHERE id = :id")
    suspend fun restoreById(id: String, nowMs: Long)

    /**
     * Sets CLEARED whatever the current status, which makes the row count in the CLEARED-only
     * reads and in DebtDao's repaid sums.
     */
    @Query("UPDATE transactions SET status = 'CLEARED', modified_at = :now WHERE id = :id")
    suspend fun confirm(id: String, now: Long)

    @Query("SELECT * FROM transactions WHERE id = :id")
    suspend fun findById(id: String): TransactionEntity?

    /** The live disbursement of a debt, if any. */
    @Query("SELECT * FROM transactions WHERE debt_id = :debtId AND debt_role = 'DISBURSE' AND deleted_at IS NULL LIMIT 1")
    suspend fun getByDebtId(debtId: String): TransactionEntity?

    /** The latest origin due day generated for the rule, 0 when none. */
    @Query("SELECT COALESCE(MAX(origin_due_on), 0) FROM transactions WHERE recurring_rule_id = :ruleId")
    suspend fun lastGeneratedIndex(ruleId: String): Int

    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'CLEARED' AND occurred_on >= :day")
    suspend fun sinceDay(day: Int): List<TransactionEntity>

    /**
     * BETWEEN includes both ends, and a fromOn greater than toOn yields an empty list.
     */
    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'CLEARED' AND occurred_on BETWEEN :fromOn AND :toOn")
    suspend fun between(fromOn: Int, toOn: Int): List<TransactionEntity>

    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'CLEARED' AND occurred_on BETWEEN :fromOn AND :toOn ORDER BY occurred_on DESC, created_at DESC")
    fun observeBetween(fromOn: Int, toOn: Int): Flow<List<TransactionEntity>>

    /** Live rows of the account, on either side, in the period, newest first. */
    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND (account_id = :accountId OR counter_account_id = :accountId) AND occurred_on BETWEEN :fromOn AND :toOn ORDER BY occurred_on DESC, created_at DESC")
    fun observeForAccountBetween(accountId: String, fromOn: Int, toOn: Int): Flow<List<TransactionEntity>>

    /** Live rows whose note contains [query], newest first. */
    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND note LIKE '%' || :query || '%' ORDER BY occurred_on DESC, created_at DESC")
    suspend fun search(query: String): List<TransactionEntity>

    /**
     * Includes PENDING rows, unlike observeBetween, and caps the list at 50.
     */
    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL ORDER BY occurred_on DESC, created_at DESC LIMIT 50")
    fun observeRecent(): Flow<List<TransactionEntity>>

    /** Soft-deleted rows deleted at or after [sinceMs], latest deletion first. */
    @Query("SELECT * FROM transactions WHERE deleted_at IS NOT NULL AND deleted_at >= :sinceMs ORDER BY deleted_at DESC")
    fun observeDeletedSince(sinceMs: Long): Flow<List<TransactionEntity>>

    /**
     * Takes live, CLEARED, categorised non-transfer rows from fromOn on and groups them by
     * category, account, amount and type. It keeps the groups seen at least minUses times and
     * returns the five most used, with the latest use breaking ties. Example: three 1500 expenses
     * in the same category and account give one row with uses 3, kept for minUses 3 and dropped
     * for minUses 4.
     */
    @Query("SELECT t.category_id AS category_id, t.account_id AS account_id, t.amount_minor AS amount_minor, t.type AS type, COUNT(*) AS uses, MAX(t.occurred_on) AS last_on FROM transactions t WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.category_id IS NOT NULL AND t.occurred_on >= :fromOn AND t.type != 'TRANSFER' GROUP BY t.category_id, t.account_id, t.amount_minor, t.type HAVING COUNT(*) >= :minUses ORDER BY uses DESC, last_on DESC LIMIT 5")
    suspend fun repeatShapesSince(fromOn: Int, minUses: Int): List<RepeatShapeRow>

    @Query("SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING'")
    fun observePendingCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL")
    fun observeCount(): Flow<Int>

    /** Number of distinct days that have live transactions. */
    @Query("SELECT COUNT(DISTINCT occurred_on) FROM transactions WHERE deleted_at IS NULL")
    fun observeDayCount(): Flow<Int>

    @Query("SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING' ORDER BY occurred_on")
    fun observePending(): Flow<List<TransactionEntity>>

    /**
     * Returns one row per live disbursement, whatever its status.
     */
    @Query("SELECT debt_id AS debt_id, account_id AS account_id FROM transactions WHERE debt_role = 'DISBURSE' AND debt_id IS NOT NULL AND deleted_at IS NULL")
    fun observeDisburse(): Flow<List<DebtAccountRow>>

    @Query("SELECT * FROM transactions")
    suspend fun getAllForBackup(): List<TransactionEntity>
}
