/*
 * Implements app_meta access on a RoomDatabase. Writes go through one upsert adapter inside a
 * write transaction, the list reads are handed to numbered query functions, and get binds the key
 * and reads a single text column. The live flow re-runs on any change to app_meta.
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
import org.brimetix.jezdan.data.db.entity.AppMetaEntity

/**
 * Room DAO for the app_meta key/value table.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class AppMetaDao_Impl(
  __db: RoomDatabase,
) : AppMetaDao {
  private val __db: RoomDatabase

  /**
   * Built from an insert adapter and an update adapter, so an entry whose key already exists is
   * updated in place instead of failing.
   */
  private val __upsertAdapterOfAppMetaEntity: EntityUpsertAdapter<AppMetaEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfAppMetaEntity = EntityUpsertAdapter<AppMetaEntity>(EntityInsertionAdapter(3, this) as EntityInsertAdapter<AppMetaEntity>,
        DebtDaoUpdateAdapter(3, this) as EntityDeleteOrUpdateAdapter<AppMetaEntity>)
  }

  public override suspend fun put(entry: AppMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAppMetaEntity.upsert(_connection, entry)
  }

  /**
   * The whole list is written in one transaction, so a failure leaves none of it applied.
   */
  public override suspend fun putAll(entries: List<AppMetaEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAppMetaEntity.upsert(_connection, entries)
  }

  public override fun observeAll(): Flow<List<AppMetaEntity>> = createFlow(__db, false, arrayOf("app_meta"), DaoQueryFunction(8)) as Flow<List<AppMetaEntity>>

  public override suspend fun getAllForBackup(): List<AppMetaEntity> = performSuspending(__db, true, false, DaoQueryFunction(9)) as List<AppMetaEntity>

  public override suspend fun get(key: String): String? {
    val _sql: String = "SELECT value FROM app_meta WHERE `key` = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          // Null comes back both for a missing key and for a stored NULL value.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // Column 0 is value, the only column selected.
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
