/*
 * Sends one entity to the DAO's abort-on-conflict insert adapter or to its update adapter, which
 * matches by id, on a connection the caller already holds.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.sqlite.SQLiteConnection
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/** classId 0 inserts the entity, any other value updates it. */
class TransactionWriteAction(
  val _sqldelight: TransactionDao_Impl,
  val entity: TransactionEntity,
  val classId: Int,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(p1: SQLiteConnection) {
    when (this.classId) {
      0 -> _sqldelight.`__insertAdapterOfTransactionEntity`.insert(p1, entity)
      else -> _sqldelight.`__updateAdapterOfTransactionEntity`.handle(p1, entity)
    }
  }
}
