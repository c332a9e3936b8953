package org.brimetix.jezdan.data.db.dao

import androidx.sqlite.SQLiteConnection
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/**
 * classId 0 inserts ignoring conflicts and returns the row ids (-1 where no row was inserted),
 * 1 inserts aborting on conflict, any other value inserts replacing on conflict.
 */
class TransactionBatchAction : Function1<SQLiteConnection, Any> {
  val list: ArrayList<TransactionEntity>

  val classId: Int

  val _sqldelight: TransactionDao_Impl

  constructor(_sqldelight: TransactionDao_Impl, list: ArrayList<TransactionEntity>, classId: Int) : super() {
    this._sqldelight = _sqldelight
    this.list = list
    this.classId = classId
  }

  override fun invoke(p1: SQLiteConnection): Any {
    when (this.classId) {
      0 -> {
        // Ids come back in list order. An entity that conflicts yields -1 and leaves the stored
        // row unchanged.
        return _sqldelight.`__insertAdapterOfTransactionEntity_1`.insertAndReturnIdsList(p1, list)
      }
      1 -> {
        // A duplicate id throws here instead of being skipped.
        _sqldelight.`__insertAdapterOfTransactionEntity`.insert(p1, list)
        return Unit
      }
      else -> {
        _sqldelight.`__insertAdapterOfTransactionEntity_2`.insert(p1, list)
        return Unit
      }
    }
  }
}
