package org.brimetix.jezdan.data.db.dao

import androidx.compose.ui.graphics.Color
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.brimetix.jezdan.data.db.entity.DebtEntity

/**
 * Room DAO for the debts table. Every write runs through performSuspending, so callers must be in
 * a coroutine.
 */
internal class DebtDao_Impl(__db: RoomDatabase) : DebtDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfDebtEntity: EntityUpsertAdapter<DebtEntity>
  init {
    this.__db = __db
    // Pairs an INSERT OR IGNORE with a full-row UPDATE keyed on id. Both binders must use the same
    // column order.
    this.__upsertAdapterOfDebtEntity = EntityUpsertAdapter<DebtEntity>(object :
        EntityInsertAdapter<DebtEntity>() {
      // OR IGNORE makes a row whose id already exists leave the table unchanged instead of raising
      // a conflict.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `debts` (`id`,`party_id`,`direction`,`status`,`principal`,`opened_at`,`rate_permille`,`due`,`firsthijri`,`repeat`,`note`,`wa420_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 15 follow the column list in createQuery, so reordering either one shifts
      // every value into the wrong column. Each nullable property binds SQL NULL when it is null.
      protected override fun bind(statement: SQLiteStatement, entity: DebtEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.partyId)
        statement.bindText(3, entity.direction)
        statement.bindText(4, entity.status)
        statement.bindLong(5, entity.principal)
        statement.bindLong(6, entity.openedAt)
        // rateFified fills rate_permille. The Int is widened to Long because SQLite integers bind
        // as 64-bit.
        val _tmpRateFified: Int? = entity.rateFified
        if (_tmpRateFified == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpRateFified.toLong())
        }
        val _tmpDue: Long? = entity.due
        if (_tmpDue == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDue)
        }
        val _tmpFirsthijri: String? = entity.firsthijri
        if (_tmpFirsthijri == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFirsthijri)
        }
        val _tmpRepeat: String? = entity.`repeat`
        if (_tmpRepeat == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRepeat)
        }
        // The transform property is what fills the note column.
        val _tmpTransform: String? = entity.transform
        if (_tmpTransform == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTransform)
        }
        val _tmpWa420Id: String? = entity.wa420Id
        if (_tmpWa420Id == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpWa420Id)
        }
        statement.bindLong(13, entity.createdAt)
        // accessedAt is what fills modified_at.
        statement.bindLong(14, entity.accessedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<DebtEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `debts` SET `id` = ?,`party_id` = ?,`direction` = ?,`status` = ?,`principal` = ?,`opened_at` = ?,`rate_permille` = ?,`due` = ?,`firsthijri` = ?,`repeat` = ?,`note` = ?,`wa420_id` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

      // The same fifteen positions as the insert binder, plus position 16 for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: DebtEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.partyId)
        statement.bindText(3, entity.direction)
        statement.bindText(4, entity.status)
        statement.bindLong(5, entity.principal)
        statement.bindLong(6, entity.openedAt)
        val _tmpRateFified: Int? = entity.rateFified
        if (_tmpRateFified == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpRateFified.toLong())
        }
        val _tmpDue: Long? = entity.due
        if (_tmpDue == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDue)
        }
        val _tmpFirsthijri: String? = entity.firsthijri
        if (_tmpFirsthijri == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFirsthijri)
        }
        val _tmpRepeat: String? = entity.`repeat`
        if (_tmpRepeat == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRepeat)
        }
        val _tmpTransform: String? = entity.transform
        if (_tmpTransform == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTransform)
        }
        val _tmpWa420Id: String? = entity.wa420Id
        if (_tmpWa420Id == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpWa420Id)
        }
        statement.bindLong(13, entity.createdAt)
        statement.bindLong(14, entity.accessedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt)
        }
        // The entity's own id is bound both as the new id and as the match key, so this statement
        // never moves a row to another id.
        statement.bindText(16, entity.id)
      }
    })}

  /**
   * false and true ask for a writable connection run inside a transaction.
   */
  public override suspend fun upsert(d: DebtEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDebtEntity.upsert(_connection, d)
  }

  /**
   * Touches only status, rate_permille and modified_at, and leaves every other column as stored.
   * An unknown id matches no row and raises no error.
   */
  public override suspend fun setStatus(
    id: String,
    status: String,
    rateFified: Int?,
    modifiedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE debts SET status = ?, rate_permille = ?, modified_at = ? WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      // A null rateFified writes NULL, which clears any stored rate.
      if (rateFified == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, rateFified.toLong())
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, modifiedAt)
      _argIndex = 4
      _stmt.bindText(_argIndex, id)
      // One step is enough because an UPDATE returns no rows.
      _stmt.step()
    } finally {
      // Closing in finally frees the prepared statement even when a bind or step throws.
      _stmt.close()
    }
  }

  /**
   * Callers pick a statement by classId. The lambda's argument must be an SQLiteConnection for ids
   * 0 to 19 and a DrawScope otherwise.
   */
  internal companion object {
    /**
     * Shared statement lambdas: [classId] picks the update to run on a connection;
     * any other id draws a rect on a draw scope, its alpha taken from a state.
     */
    internal fun DebtDaoStatementLambda(
      classId: Int,
      longArg0: Long,
      anyArg0: Any?,
    ): (Any) -> Unit = {
      _connection: Any ->
        when (classId) {
          // Restores a soft-deleted debt by clearing deleted_at. For ids 0 to 19, anyArg0 must be
          // a String, or the cast throws ClassCastException.
          0 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE debts SET deleted_at = NULL, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          // Soft delete: longArg0 becomes both deleted_at and modified_at. With longArg0 = 1000,
          // both columns read 1000. Ids 2 to 13, 15 and 16 follow the same pattern on other
          // tables.
          1 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE accounts SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          2 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE asset_prices SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          3 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE asset_holdings SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          4 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE budgets SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          5 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE categories SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          // Marks only the debt row. Its transactions are marked separately through id 17.
          6 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE debts SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          7 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE exchange_rates SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          8 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE parties SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          9 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE recurring_rules SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          10 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE remittances SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          11 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE rosca_members SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          12 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE rosca_member_payments SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          13 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE roscas SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          14 -> {
            // uses is incremented inside SQL from the stored value, so no read beforehand is
            // needed. A NULL uses stays NULL.
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE templates SET uses = uses + 1, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          15 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE templates SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          16 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE transactions SET deleted_at = ?, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          17 -> {
            // Matches by debt_id, so one call can mark many rows. The IS NULL filter keeps the
            // earlier deleted_at of rows that were already deleted.
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE transactions SET deleted_at = ?, modified_at = ? WHERE debt_id = ? AND deleted_at IS NULL")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 3
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          18 -> {
            // Restores a single transaction by id. Rows deleted together through id 17 must each
            // be restored one by one.
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE transactions SET deleted_at = NULL, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          19 -> {
            // The status literal is fixed here, so this id can only ever set CLEARED.
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE transactions SET status = 'CLEARED', modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          else -> {
            // In this branch anyArg0 must be a State<Float>. The cast is unchecked, so a wrong
            // type fails only when value is read.
            val drawScopeLambda = anyArg0 as androidx.compose.runtime.State<kotlin.Float>
            with(_connection as androidx.compose.ui.graphics.drawscope.DrawScope) {
                // Clamps to the valid alpha range: 1.4 draws as 1, and -0.2 draws as 0.
                val alpha = drawScopeLambda.value.coerceIn(0f, 1f)
                // The Long's bits are reinterpreted as Compose's packed ULong color value, not as
                // an ARGB Int.
                drawRect(
                    color = Color(longArg0.toULong()),
                    alpha = alpha
                )
            }
          }
        }
    }
  }
}
