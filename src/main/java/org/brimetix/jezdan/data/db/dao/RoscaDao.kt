/*
 * Serves four related tables: roscas, their events, their members and member payments. The observe
 * methods stream every live row of each table across all roscas, so callers must group the rows by
 * rosca themselves. The one-shot reads fetch a single rosca, all live events or one cycle's
 * payments. Deletes are soft and touch only their own table; removing a rosca or a member leaves
 * rows in the other tables as they are.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

@Dao
interface RoscaDao {
    /**
     * Sorted by the stored status value first, then newest start day first within each status.
     */
    @Query("SELECT * FROM roscas WHERE deleted_at IS NULL ORDER BY status, start_on DESC")
    fun observeRoscas(): Flow<List<RoscaEntity>>

    @Query("SELECT * FROM rosca_events WHERE deleted_at IS NULL ORDER BY due_on")
    fun observeAllEvents(): Flow<List<RoscaEventEntity>>

    /**
     * Members of every rosca come interleaved, ordered only by turn number.
     */
    @Query("SELECT * FROM rosca_members WHERE deleted_at IS NULL ORDER BY turn_no")
    fun observeAllMembers(): Flow<List<RoscaMemberEntity>>

    @Query("SELECT * FROM rosca_member_payments WHERE deleted_at IS NULL")
    fun observeAllPayments(): Flow<List<RoscaMemberPaymentEntity>>

    @Query("SELECT * FROM rosca_events WHERE deleted_at IS NULL")
    suspend fun getAllEvents(): List<RoscaEventEntity>

    /**
     * Does not filter on deleted_at, so a soft-deleted rosca is still returned.
     */
    @Query("SELECT * FROM roscas WHERE id = :id")
    suspend fun getRosca(id: String): RoscaEntity?

    @Query("SELECT * FROM rosca_member_payments WHERE rosca_id = :roscaId AND cycle_no = :cycleNo AND deleted_at IS NULL")
    suspend fun getPayments(cycleNo: Int, roscaId: String): List<RoscaMemberPaymentEntity>

    @Query("SELECT * FROM roscas")
    suspend fun getAllForBackup(): List<RoscaEntity>

    @Query("SELECT * FROM rosca_events")
    suspend fun getAllEventsForBackup(): List<RoscaEventEntity>

    @Query("SELECT * FROM rosca_members")
    suspend fun getAllMembersForBackup(): List<RoscaMemberEntity>

    @Query("SELECT * FROM rosca_member_payments")
    suspend fun getAllMemberPaymentsForBackup(): List<RoscaMemberPaymentEntity>

    @Upsert
    suspend fun upsert(entity: RoscaEntity)

    /**
     * Identical to upsertEvents: both replace a conflicting row by deleting it and inserting it
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(events: List<RoscaEventEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEvents(events: List<RoscaEventEntity>)

    /**
     * Matches on primary key. An event that is not in the table is not written, and nothing
     * reports it.
     */
    @Update
    suspend fun updateEvent(event: RoscaEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMembers(members: List<RoscaMemberEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMembers(members: List<RoscaMemberEntity>)

    /**
     * Unlike upsertMemberPayments, this updates an existing payment in place instead of replacing
     * it.
     */
    @Upsert
    suspend fun upsertPayment(payment: RoscaMemberPaymentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMemberPayments(payments: List<RoscaMemberPaymentEntity>)

    @Query("UPDATE rosca_member_payments SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun deletePayment(id: String, now: Long)

    @Query("UPDATE rosca_members SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDeleteMember(id: String, now: Long)

    @Query("UPDATE roscas SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
