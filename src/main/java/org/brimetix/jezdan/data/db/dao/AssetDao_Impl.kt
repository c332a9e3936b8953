/*
 * Implements asset holding and price access on a RoomDatabase. Each write runs in its own
 * transaction through an insert or upsert adapter, list reads are handed to numbered query
 * functions, and the two soft deletes share a statement object that takes now and id. Each flow
 * re-runs on changes to its single table only, so a price change does not re-emit holdings.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity

/**
 * Room DAO for asset holdings and their dated unit prices.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class AssetDao_Impl(
  __db: RoomDatabase,
) : AssetDao {
  private val __db: RoomDatabase

  /**
   * Used only by upsertRates, the bulk price write.
   */
  private val __insertAdapterOfAssetPriceEntity: EntityInsertAdapter<AssetPriceEntity>

  private val __upsertAdapterOfAssetHoldingEntity: EntityUpsertAdapter<AssetHoldingEntity>

  private val __upsertAdapterOfAssetPriceEntity: EntityUpsertAdapter<AssetPriceEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAssetPriceEntity = EntityInsertionAdapter(4, this) as EntityInsertAdapter<AssetPriceEntity>
    this.__upsertAdapterOfAssetHoldingEntity = EntityUpsertAdapter<AssetHoldingEntity>(EntityInsertionAdapter(5, this) as EntityInsertAdapter<AssetHoldingEntity>,
        DebtDaoUpdateAdapter(4, this) as EntityDeleteOrUpdateAdapter<AssetHoldingEntity>)
    // Price upserts use their own insert and update pair, separate from the plain insert adapter
    // above.
    this.__upsertAdapterOfAssetPriceEntity = EntityUpsertAdapter<AssetPriceEntity>(EntityInsertionAdapter(6, this) as EntityInsertAdapter<AssetPriceEntity>,
        DebtDaoUpdateAdapter(5, this) as EntityDeleteOrUpdateAdapter<AssetPriceEntity>)
  }

  public override suspend fun upsertHolding(holding: AssetHoldingEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAssetHoldingEntity.upsert(_connection, holding)
  }

  public override suspend fun upsertPrice(price: AssetPriceEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAssetPriceEntity.upsert(_connection, price)
  }

  /**
   * All prices are inserted in one transaction; each clashing row is replaced rather than updated.
   */
  public override suspend fun upsertRates(prices: List<AssetPriceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAssetPriceEntity.insert(_connection, prices)
  }

  public override fun observeHoldings(): Flow<List<AssetHoldingEntity>> = createFlow(__db, false, arrayOf("asset_holdings"), DaoQueryFunction(10)) as Flow<List<AssetHoldingEntity>>

  public override fun observePrices(): Flow<List<AssetPriceEntity>> = createFlow(__db, false, arrayOf("asset_prices"), DaoQueryFunction(11)) as Flow<List<AssetPriceEntity>>

  public override suspend fun getAllHoldingsForBackup(): List<AssetHoldingEntity> = performSuspending(__db, true, false, DaoQueryFunction(12)) as List<AssetHoldingEntity>

  public override suspend fun getAllPricesForBackup(): List<AssetPriceEntity> = performSuspending(__db, true, false, DaoQueryFunction(13)) as List<AssetPriceEntity>

  /**
   * Reuses query function 10 from observeHoldings, matching the identical SQL both declare on the
   * interface.
   */
  public override suspend fun allHoldings(): List<AssetHoldingEntity> = performSuspending(__db, true, false, DaoQueryFunction(10)) as List<AssetHoldingEntity>

  /**
   * Same deleted_at filter as observePrices, but without its ordering.
   */
  public override suspend fun allPrices(): List<AssetPriceEntity> = performSuspending(__db, true, false, DaoQueryFunction(14)) as List<AssetPriceEntity>

  /**
   * Targets asset_prices; softDelete below targets asset_holdings, and each sets deleted_at and
   * modified_at to the same now.
   */
  public override suspend fun softDeleteValuation(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(2, now, id))

  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(3, now, id))
}
