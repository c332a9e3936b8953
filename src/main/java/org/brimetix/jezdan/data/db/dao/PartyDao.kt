/*
 * Lists, backs up, upserts and soft-deletes parties. Both live reads skip deleted rows and sort by
 * name; only the backup read includes deleted ones.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.PartyEntity

@Dao
interface PartyDao {
    @Query("SELECT * FROM parties WHERE deleted_at IS NULL ORDER BY name")
    fun observeParties(): Flow<List<PartyEntity>>

    @Query("SELECT * FROM parties WHERE deleted_at IS NULL ORDER BY name")
    suspend fun listAll(): List<PartyEntity>

    @Query("SELECT * FROM parties")
    suspend fun getAllForBackup(): List<PartyEntity>

    @Upsert
    suspend fun upsert(p: PartyEntity)

    /**
     * The row stays in the table, and after this only getAllForBackup still returns it.
     */
    @Query("UPDATE parties SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
