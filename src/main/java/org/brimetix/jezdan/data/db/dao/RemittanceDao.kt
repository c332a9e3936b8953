/*
 * Writes and backs up remittances and has no live read. The single-row upsert is a Room upsert
 * that updates an existing row in place. insert and the list upsert use REPLACE instead, which
 * deletes a conflicting row and inserts a new one.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import org.brimetix.jezdan.data.db.entity.RemittanceEntity

@Dao
interface RemittanceDao {
    @Query("SELECT * FROM remittances")
    suspend fun getAllForBackup(): List<RemittanceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(remittance: RemittanceEntity)

    @Upsert
    suspend fun upsert(remittance: RemittanceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(remittances: List<RemittanceEntity>)

    @Query("UPDATE remittances SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
