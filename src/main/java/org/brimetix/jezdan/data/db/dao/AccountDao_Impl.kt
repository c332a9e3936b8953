/*
 * Implements the account queries on a RoomDatabase. Writes go through entity adapters inside a
 * write transaction, list reads are handed to numbered query functions, and single-row lookups
 * bind their argument, read columns by name and close the statement in a finally block. The
 * observe methods return flows that re-run their query whenever Room reports a change to the named
 * table or view, while the suspend reads run once on a read-only connection. Every write passes
 * inTransaction true, so a list upsert either lands whole or rolls back.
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
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView

/**
 * Room DAO for the accounts table and the account_balances view.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class AccountDao_Impl(
  __db: RoomDatabase,
) : AccountDao {
  /**
   * Shared by every method; each call borrows a connection from it through performSuspending or
   * createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Backs insert only; under the interface's default conflict rule, a row whose key already exists
   * makes the insert throw.
   */
  private val __insertAdapterOfAccountEntity: EntityInsertAdapter<AccountEntity>

  private val __updateAdapterOfAccountEntity: EntityDeleteOrUpdateAdapter<AccountEntity>

  private val __upsertAdapterOfAccountEntity: EntityUpsertAdapter<AccountEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAccountEntity = EntityInsertionAdapter(1, this) as EntityInsertAdapter<AccountEntity>
    this.__updateAdapterOfAccountEntity = DebtDaoUpdateAdapter(1, this) as EntityDeleteOrUpdateAdapter<AccountEntity>
    // The upsert adapter pairs its own insert and update adapters: it tries the insert first and
    // falls back to the update when the row's key already exists.
    this.__upsertAdapterOfAccountEntity = EntityUpsertAdapter<AccountEntity>(EntityInsertionAdapter(2, this) as EntityInsertAdapter<AccountEntity>,
        DebtDaoUpdateAdapter(2, this) as EntityDeleteOrUpdateAdapter<AccountEntity>)
  }

  /**
   * Arguments are isReadOnly false and inTransaction true, so the write runs in its own
   * transaction.
   */
  public override suspend fun insert(account: AccountEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountEntity.insert(_connection, account)
  }

  public override suspend fun update(account: AccountEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAccountEntity.handle(_connection, account)
  }

  public override suspend fun upsert(account: AccountEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAccountEntity.upsert(_connection, account)
  }

  /**
   * All rows go in one transaction; a failure on any row rolls back the earlier ones in the same
   * call.
   */
  public override suspend fun upsert(accounts: List<AccountEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAccountEntity.upsert(_connection, accounts)
  }

  /**
   * Tracks only accounts, so a change in another table does not re-emit this list.
   */
  public override fun observeVisible(): Flow<List<AccountEntity>> = createFlow(__db, false, arrayOf("accounts"), DaoQueryFunction(1)) as Flow<List<AccountEntity>>

  public override fun observeAll(): Flow<List<AccountEntity>> = createFlow(__db, false, arrayOf("accounts"), DaoQueryFunction(2)) as Flow<List<AccountEntity>>

  /**
   * Listens on the view name rather than a table; Room resolves the view to the tables it reads,
   * so changes there re-run the query.
   */
  public override fun observeBalances(): Flow<List<AccountBalanceView>> = createFlow(__db, false, arrayOf("account_balances"), DaoQueryFunction(3)) as Flow<List<AccountBalanceView>>

  /**
   * One-shot read on a read-only connection, outside a transaction.
   */
  public override suspend fun getAllForBackup(): List<AccountEntity> = performSuspending(__db, true, false, DaoQueryFunction(5)) as List<AccountEntity>

  /**
   * Null when no non-deleted account exists, as SQL MAX over an empty set yields NULL.
   */
  public override suspend fun maxSortOrder(): Int? = performSuspending(__db, true, false, DaoQueryFunction(7)) as Int?

  public override suspend fun findById(id: String): AccountEntity? {
    // No deleted_at filter, so a soft-deleted account is still returned, with a non-null
    // deletedAt.
    val _sql: String = "SELECT * FROM accounts WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when binding or mapping throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Indexes are looked up by name, so column order in the table does not matter, but a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
        val _columnIndexOfOpeningBalanceMinor: Int = getColumnIndexOrThrow(_stmt, "opening_balance_minor")
        val _columnIndexOfOpeningOn: Int = getColumnIndexOrThrow(_stmt, "opening_on")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfExcludeFromTotals: Int = getColumnIndexOrThrow(_stmt, "exclude_from_totals")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        // Only the first row from step is mapped; if step finds no row, the result is null.
        val _result: AccountEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: AccountType
          // valueOf needs the stored text to match an AccountType constant name exactly, or it
          // throws IllegalArgumentException.
          _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpOpeningBalanceMinor: Long
          _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
          // Nullable columns are checked with isNull first, since getLong on a NULL column gives 0
          // rather than null.
          val _tmpOpeningOn: Int?
          if (_stmt.isNull(_columnIndexOfOpeningOn)) {
            _tmpOpeningOn = null
          } else {
            _tmpOpeningOn = _stmt.getLong(_columnIndexOfOpeningOn).toInt()
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            // toInt keeps the low 32 bits, so a stored 4294901760 comes back as -65536.
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpIsArchived: Boolean
          // Any nonzero stored value maps to true, so a stored 2 reads as archived just like 1.
          _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpExcludeFromTotals: Boolean
          _tmpExcludeFromTotals = _stmt.getLong(_columnIndexOfExcludeFromTotals).toInt() != 0
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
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
          // Arguments are positional in AccountEntity's constructor order; a new column has to be
          // read above and passed here in the same position.
          _result = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the view row for the account, or null when the view has no row for that id.
   */
  public override suspend fun balanceById(id: String): AccountBalanceView? {
    val _sql: String = "SELECT * FROM account_balances WHERE account_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
        val _columnIndexOfBalanceMinor: Int = getColumnIndexOrThrow(_stmt, "balance_minor")
        val _result: AccountBalanceView?
        if (_stmt.step()) {
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpBalanceMinor: Long
          _tmpBalanceMinor = _stmt.getLong(_columnIndexOfBalanceMinor)
          _result = AccountBalanceView(_tmpAccountId,_tmpCurrencyCode,_tmpBalanceMinor)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the exponent stored for a currency code in the currencies table.
   */
  public override suspend fun exponentOf(code: String): Int? {
    val _sql: String = "SELECT exponent FROM currencies WHERE code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        val _result: Int?
        if (_stmt.step()) {
          // A NULL exponent and an unknown code both end as null, so the result does not tell the
          // two apart.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // Column 0 is exponent, the only column selected.
            _result = _stmt.getLong(0).toInt()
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

  /**
   * Runs in a write transaction; the statement object takes now before id, and the interface's SQL
   * sets deleted_at and modified_at to the same now while leaving the row in place for backups and
   * lookups by id.
   */
  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(1, now, id))
}
