/*
 * Declares reads and upserts for the app_meta key/value table, with no delete; put and putAll
 * insert new keys and overwrite existing ones.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.AppMetaEntity

@Dao
interface AppMetaDao {
    @Query("SELECT * FROM app_meta")
    fun observeAll(): Flow<List<AppMetaEntity>>

    @Query("SELECT * FROM app_meta")
    suspend fun getAllForBackup(): List<AppMetaEntity>

    /**
     * key is backquoted so SQLite reads it as a column name.
     */
    @Query("SELECT value FROM app_meta WHERE `key` = :key")
    suspend fun get(key: String): String?

    @Upsert
    suspend fun put(entry: AppMetaEntity)

    @Upsert
    suspend fun putAll(entries: List<AppMetaEntity>)
}
