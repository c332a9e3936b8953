/*
 * Reads and writes the debts table through a RoomDatabase, and also serves repayment totals
 * computed from the transactions table. Every write goes through performSuspending with read-only
 * false and in-transaction true, and every one-shot read with read-only true and no transaction.
 * The two observers use createFlow, which re-runs a query when a named table changes. Direct
 * statements follow one pattern: prepare, bind parameters at 1-based positions in placeholder
 * order, step, then close in a finally block. The companion's DebtDaoStatementLambda holds twenty
 * UPDATE statements picked by classId, keyed by id or, for 17, by debt_id; this class uses 0 and
 * 6, and PartyDao_Impl uses 8.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.entity.DebtEntity

public class DebtDao_Impl(__db: RoomDatabase) : DebtDao {
  /**
   * Set once in init; every transaction, one-shot read and flow in this class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Used only by upsert.
   */
  private val __upsertAdapterOfDebtEntity: EntityUpsertAdapter<DebtEntity>
  init {
    this.__db = __db
    // Pairs a plain INSERT with a full-row UPDATE keyed on id; the update runs when the insert
    // hits the primary key.
    this.__upsertAdapterOfDebtEntity = EntityUpsertAdapter<DebtEntity>(EntityInsertionAdapter(0, this) as EntityInsertAdapter<DebtEntity>,
        DebtDaoUpdateAdapter(0, this) as EntityDeleteOrUpdateAdapter<DebtEntity>)}

  /**
   * Runs as a write transaction, so the insert attempt and any fallback update commit together;
   * calling it twice with the same id leaves one row holding the second call's values.
   */
  public override suspend fun upsert(d: DebtEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDebtEntity.upsert(_connection, d)
  }

  /**
   * Touches only status, settled_on and modified_at, and leaves every other column as stored.
   * An unknown id matches no row and raises no error.
   */
  public override suspend fun setStatus(
    id: String,
    status: String,
    settledOn: Int?,
    modifiedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE debts SET status = ?, settled_on = ?, modified_at = ? WHERE id = ?")
    // The finally closes the statement whether binding and step succeed or throw, so a failed
    // update never leaves a prepared statement open on the connection.
    try {
      // Positions are 1-based and follow the placeholders in the SQL: 1 status, 2 settled_on, 3
      // modified_at, 4 id; moving a bind out of this order writes values into the wrong columns.
      var _argIndex: Int = 1
      // The text is written as given, with no check here; getById later reads it with
      // DebtStatus.valueOf, so a string that is not a constant name makes getById throw for this
      // debt.
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      // A null settledOn writes NULL, which clears any stored settle day.
      if (settledOn == null) {
        _stmt.bindNull(_argIndex)
      } else {
        // Every Int fits in a Long, so the widening stores the value exactly.
        _stmt.bindLong(_argIndex, settledOn.toLong())
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, modifiedAt)
      _argIndex = 4
      _stmt.bindText(_argIndex, id)
      // A single step executes the whole UPDATE; nothing is returned to the caller.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * createFlow tracks only the debts table, so any write to debts, including setStatus and the
   * soft-delete statements, makes the flow re-run the query and emit a fresh list.
   */
  public override fun observeDebts(): Flow<List<DebtEntity>> = createFlow(__db, false, arrayOf("debts"), DaoQueryFunction(0)) as Flow<List<DebtEntity>>

  /**
   * Watches only transactions: a change to debts alone does not re-run this query, while any write
   * to transactions does, including the classId 16 to 19 updates.
   */
  public override fun observeRepaidRows(): Flow<List<DebtRepaidRow>> = createFlow(__db, false, arrayOf("transactions"), DaoQueryFunction(29)) as Flow<List<DebtRepaidRow>>

  /**
   * One-shot read on a read-only connection without a transaction; the query is the block passed
   * to performSuspending.
   */
  public override suspend fun getAllForBackup(): List<DebtEntity> = performSuspending(__db, true, false, DaoQueryFunction(30)) as List<DebtEntity>

  public override suspend fun getById(id: String): DebtEntity? {
    // SELECT * lets the row layout follow the table, so each column's position is looked up by
    // name below instead of assumed.
    val _sql: String = "SELECT * FROM debts WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // getColumnIndexOrThrow throws if a named column is absent from the result, so a schema
        // lacking any of these thirteen columns fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfPrincipalMinor: Int = getColumnIndexOrThrow(_stmt, "principal_minor")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
        val _columnIndexOfOpenedOn: Int = getColumnIndexOrThrow(_stmt, "opened_on")
        val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSettledOn: Int = getColumnIndexOrThrow(_stmt, "settled_on")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _result: DebtEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpDirection: DebtDirection
          // valueOf needs the stored text to match a DebtDirection constant name exactly, case
          // included; otherwise IllegalArgumentException ends the read.
          _tmpDirection = DebtDirection.valueOf(_stmt.getText(_columnIndexOfDirection))
          val _tmpPrincipalMinor: Long
          _tmpPrincipalMinor = _stmt.getLong(_columnIndexOfPrincipalMinor)
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpOpenedOn: Int
          // The column is read as a Long and narrowed; toInt keeps only the low 32 bits, so a
          // stored 4294967301 would come back as 5.
          _tmpOpenedOn = _stmt.getLong(_columnIndexOfOpenedOn).toInt()
          val _tmpDueOn: Int?
          if (_stmt.isNull(_columnIndexOfDueOn)) {
            _tmpDueOn = null
          } else {
            _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
          }
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpStatus: DebtStatus
          // Same rule as direction: unknown status text throws here.
          _tmpStatus = DebtStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
          val _tmpSettledOn: Int?
          if (_stmt.isNull(_columnIndexOfSettledOn)) {
            _tmpSettledOn = null
          } else {
            _tmpSettledOn = _stmt.getLong(_columnIndexOfSettledOn).toInt()
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // Arguments are positional and must follow DebtEntity's constructor order; swapping two
          // of the same type, such as createdAt and modifiedAt, would compile and silently mix
          // them.
          _result = DebtEntity(_tmpId,_tmpPartyId,_tmpDirection,_tmpPrincipalMinor,_tmpCurrencyCode,_tmpOpenedOn,_tmpDueOn,_tmpNote,_tmpStatus,_tmpSettledOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /** Cleared, live REPAY amounts of the debt, counted as in observeRepaidRows; 0 when none. */
  public override suspend fun sumRepaid(debtId: String): Long {
    // Each row counts debt_amount_minor when set and amount_minor otherwise, and the outer
    // COALESCE turns the NULL that SUM gives over no rows into 0. Example: two cleared, live REPAY
    // rows, one with debt_amount_minor 500 and one with NULL and amount_minor 300, sum to 800,
    // while a row with any other status or a set deleted_at adds nothing.
    val _sql: String = "SELECT COALESCE(SUM(COALESCE(debt_amount_minor, amount_minor)), 0) FROM transactions WHERE debt_id = ? AND debt_role = 'REPAY' AND deleted_at IS NULL AND status = 'CLEARED'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, debtId)
        val _result: Long
        // An aggregate without GROUP BY always yields one row, so step is true here and the 0L
        // branch only guards the case of no row.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same statement as softDelete (classId 6): deleted_at and modified_at both become now. The
   * debt's transactions are left as they are, since that bulk update is classId 17.
   */
  public override suspend fun deleteDebt(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDaoStatementLambda(6, now, id))

  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDaoStatementLambda(6, now, id))

  /**
   * classId 0 sets deleted_at back to NULL and modified_at to now; it also bumps modified_at on a
   * debt that was never deleted.
   */
  public override suspend fun restoreDebt(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDaoStatementLambda(0, now, id))

  /**
   * Callers pick a statement by classId. The lambda's argument must be an SQLiteConnection; an
   * id outside 0 to 19 runs nothing.
   */
  companion object {
    /**
     * Shared statement lambdas: [classId] picks the update to run on a connection.
     */
    fun DebtDaoStatementLambda(
      classId: Int,
      longArg0: Long,
      anyArg0: Any?,
    ): (Any) -> Unit = {
      _connection: Any ->
        when (classId) {
          // Restore branch, used by restoreDebt: longArg0 binds only modified_at because the SQL
          // itself sets deleted_at to NULL.
          0 -> {
            val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare("UPDATE debts SET deleted_at = NULL, modified_at = ? WHERE id = ?")
            try {
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, longArg0)
              _argIndex = 2
              // anyArg0 is cast to String for the id, so any other type throws ClassCastException
              // before the update runs; every branch does the same.
              _stmt.bindText(_argIndex, anyArg0 as String)
              _stmt.step()
            } finally {
              _stmt.close()
            }
          }
          // Branches 1 to 13, 15 and 16 share one soft-delete shape: longArg0 is bound twice, so
          // deleted_at and modified_at get the same timestamp, and only the table differs.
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
          // Used by deleteDebt and softDelete.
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
          // Used by PartyDao_Impl.softDelete.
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
          // Not a soft delete: uses goes up by one per call, so two calls add 2. deleted_at is not
          // checked, so a soft-deleted template is counted too.
          14 -> {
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
          // anyArg0 is a debt id here, and the UPDATE can hit many rows: every live transaction of
          // that debt gets the same deleted_at, while rows already deleted keep their earlier
          // timestamp.
          17 -> {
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
          // Restores a single transaction by its own id; it does not reverse branch 17 for a whole
          // debt.
          18 -> {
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
          // Sets the literal status CLEARED, the one sumRepaid counts, so clearing a live REPAY
          // row of a debt raises that debt's repaid sum.
          19 -> {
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
        }
    }
  }
}
