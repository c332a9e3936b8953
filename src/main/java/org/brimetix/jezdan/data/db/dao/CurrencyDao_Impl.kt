/*
 * Implements CurrencyDao against a RoomDatabase. Both streams come from createFlow watching the
 * currencies table, so they query again whenever a write such as upsert or either update
 * invalidates that table. One-shot reads run read-only and outside a transaction; every write runs
 * inside one. Queries are delegated to DaoQueryFunction objects chosen by an integer, and upserts
 * go through an adapter built once in init.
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
import org.brimetix.jezdan.data.db.entity.CurrencyEntity

/**
 * Room DAO for the currencies table.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class CurrencyDao_Impl(
  __db: RoomDatabase,
) : CurrencyDao {
  private val __db: RoomDatabase

  /**
   * Room's upsert adapter tries the insert adapter first. It falls back to the update adapter when
   * the row's key already exists, and every upsert call reuses this one instance.
   */
  private val __upsertAdapterOfCurrencyEntity: EntityUpsertAdapter<CurrencyEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfCurrencyEntity = EntityUpsertAdapter<CurrencyEntity>(EntityInsertionAdapter(10, this) as EntityInsertAdapter<CurrencyEntity>,
        DebtDaoUpdateAdapter(9, this) as EntityDeleteOrUpdateAdapter<CurrencyEntity>)
  }

  public override suspend fun upsert(currencies: List<CurrencyEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCurrencyEntity.upsert(_connection, currencies)
  }

  public override fun observeAll(): Flow<List<CurrencyEntity>> = createFlow(__db, false, arrayOf("currencies"), DaoQueryFunction(25)) as Flow<List<CurrencyEntity>>

  public override fun observeActive(): Flow<List<CurrencyEntity>> = createFlow(__db, false, arrayOf("currencies"), DaoQueryFunction(26)) as Flow<List<CurrencyEntity>>

  public override suspend fun allOnce(): List<CurrencyEntity> = performSuspending(__db, true, false, DaoQueryFunction(27)) as List<CurrencyEntity>

  public override suspend fun getAllForBackup(): List<CurrencyEntity> = performSuspending(__db, true, false, DaoQueryFunction(28)) as List<CurrencyEntity>

  /**
   * Placeholders are bound by SQL position, 1 through 4, in the order the SET and WHERE clauses
   * name them. A code that matches no row changes nothing, and nothing reports it.
   */
  public override suspend fun updateNames(nameAr: String, nameEn: String, modifiedAt: Long, code: String) {
    val _sql: String = "UPDATE currencies SET name_ar = ?, name_en = ?, modified_at = ? WHERE code = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nameAr)
        _argIndex = 2
        _stmt.bindText(_argIndex, nameEn)
        _argIndex = 3
        _stmt.bindLong(_argIndex, modifiedAt)
        _argIndex = 4
        _stmt.bindText(_argIndex, code)
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun setActive(code: String, active: Boolean, now: Long) {
    val _sql: String = "UPDATE currencies SET is_active = ?, modified_at = ? WHERE code = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Booleans go in as 1 or 0, which is the value observeActive's is_active = 1 filter
        // matches.
        _stmt.bindLong(_argIndex, if (active) 1L else 0L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        // code is the first method argument but binds last, at position 3, because it sits in the
        // WHERE clause after the two SET values.
        _stmt.bindText(_argIndex, code)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
