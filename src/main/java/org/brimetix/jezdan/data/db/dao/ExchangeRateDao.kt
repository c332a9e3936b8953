/*
 * Stores exchange rates per currency pair, rate type and effective day, with soft deletion. Live
 * reads exclude rows that have a deleted_at; the backup read does not. Every insert path uses
 * REPLACE, so a row that collides with an existing key is deleted and inserted anew rather than
 * updated in place.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity

@Dao
interface ExchangeRateDao {
    /**
     * Rows are grouped by pair and then type, with the oldest effective day first in each group.
     */
    @Query("SELECT * FROM exchange_rates WHERE deleted_at IS NULL ORDER BY base_code, quote_code, rate_type, effective_on")
    fun observeAll(): Flow<List<ExchangeRateEntity>>

    /**
     * Ties on the same effective day fall back to the newest created_at.
     */
    @Query("SELECT * FROM exchange_rates WHERE deleted_at IS NULL ORDER BY effective_on DESC, created_at DESC")
    fun observeNewestFirst(): Flow<List<ExchangeRateEntity>>

    @Query("SELECT * FROM exchange_rates")
    suspend fun getAllForBackup(): List<ExchangeRateEntity>

    @Query("SELECT * FROM exchange_rates WHERE deleted_at IS NULL")
    suspend fun snapshot(): List<ExchangeRateEntity>

    /** The MARKET rate of the pair on [effectiveOn], or null. */
    @Query("SELECT * FROM exchange_rates WHERE base_code = :baseCode AND quote_code = :quoteCode AND rate_type = 'MARKET' AND effective_on = :effectiveOn")
    suspend fun findForDay(baseCode: String, quoteCode: String, effectiveOn: Int): ExchangeRateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(rate: ExchangeRateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(rate: ExchangeRateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(rates: List<ExchangeRateEntity>)

    @Query("UPDATE exchange_rates SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
