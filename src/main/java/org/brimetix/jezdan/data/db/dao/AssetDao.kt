/*
 * Declares Room access to asset holdings and their dated prices: live and one-shot lists that drop
 * soft-deleted rows, full-table reads for backup, upserts, a replace-on-conflict bulk insert of
 * prices, and soft deletes for both tables.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity

@Dao
interface AssetDao {
    @Query("SELECT * FROM asset_holdings WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY kind, name")
    fun observeHoldings(): Flow<List<AssetHoldingEntity>>

    /**
     * Newest effective_on first; only deleted_at is checked here, with no archived filter.
     */
    @Query("SELECT * FROM asset_prices WHERE deleted_at IS NULL ORDER BY effective_on DESC")
    fun observePrices(): Flow<List<AssetPriceEntity>>

    @Query("SELECT * FROM asset_holdings")
    suspend fun getAllHoldingsForBackup(): List<AssetHoldingEntity>

    @Query("SELECT * FROM asset_prices")
    suspend fun getAllPricesForBackup(): List<AssetPriceEntity>

    @Query("SELECT * FROM asset_holdings WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY kind, name")
    suspend fun allHoldings(): List<AssetHoldingEntity>

    /**
     * Unlike observePrices, this has no ORDER BY, so row order is not fixed.
     */
    @Query("SELECT * FROM asset_prices WHERE deleted_at IS NULL")
    suspend fun allPrices(): List<AssetPriceEntity>

    @Upsert
    suspend fun upsertHolding(holding: AssetHoldingEntity)

    @Upsert
    suspend fun upsertPrice(price: AssetPriceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRates(prices: List<AssetPriceEntity>)

    @Query("UPDATE asset_prices SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDeleteValuation(id: String, now: Long)

    @Query("UPDATE asset_holdings SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
