package org.brimetix.jezdan.data.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.tracing.Trace

import kotlin.time.Duration

import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView

/** Runs one of the DAO read queries, picked by [queryId], on the connection passed to [invoke]. */
class DaoQueryFunction(
  private val queryId: Int,
) : Function1<Any?, Any?> {

  constructor(queryId: Int, captured: Any?) : this(queryId)

  /**
   * Ids 0 to 28 each select one fixed query, and every other id, negatives included, runs the debt
   * repayment totals. Each call prepares its own statement, reads all rows into memory and closes
   * the statement before returning. The result does not depend on the statement staying open. The
   * return type is Any?, so the caller must know which list or scalar type each id produces.
   */
  public override operator fun invoke(p0: Any?): Any? = when (queryId) {
      0 -> {
        // p0 must be the SQLiteConnection to run on. Any other value, null included, fails this
        // cast before any SQL is prepared.
        val _connection = p0 as SQLiteConnection
        // Status is stored as enum name text, since it is read back with valueOf. ORDER BY status
        // therefore sorts by that text, not by DebtStatus declaration order. Within one status the
        // most recently opened debt comes first. Rows with deleted_at set are left out.
        val _sql: String = "SELECT * FROM debts WHERE deleted_at IS NULL ORDER BY status, opened_on DESC"
        // prepare sits outside the try, so a failed prepare leaves nothing to close and the
        // finally is never entered.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column positions are resolved by name once, before stepping. SELECT * rows map
          // correctly whatever order the table declares its columns in, and no lookup is repeated
          // per row.
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPartyId: Int = Trace.getColumnIndexOrThrow(_stmt, "party_id")
          val _columnIndexOfDirection: Int = Trace.getColumnIndexOrThrow(_stmt, "direction")
          val _columnIndexOfPrincipalMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "principal_minor")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfOpenedOn: Int = Trace.getColumnIndexOrThrow(_stmt, "opened_on")
          val _columnIndexOfDueOn: Int = Trace.getColumnIndexOrThrow(_stmt, "due_on")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfStatus: Int = Trace.getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfSettledOn: Int = Trace.getColumnIndexOrThrow(_stmt, "settled_on")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<DebtEntity> = mutableListOf()
          // step returns false once rows run out. A table with no matching rows yields an empty
          // list, not null.
          while (_stmt.step()) {
            val _item: DebtEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpPartyId: String
            _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
            val _tmpDirection: DebtDirection
            // valueOf needs an exact, case-sensitive DebtDirection constant name. Any other stored
            // text throws IllegalArgumentException and aborts the whole query. Rows already
            // collected are dropped, and the finally still closes the statement.
            _tmpDirection = DebtDirection.valueOf(_stmt.getText(_columnIndexOfDirection))
            val _tmpPrincipalMinor: Long
            // Minor-unit amounts stay as the raw Long. This mapping applies no scaling or currency
            // conversion.
            _tmpPrincipalMinor = _stmt.getLong(_columnIndexOfPrincipalMinor)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpenedOn: Int
            // toInt keeps only the low 32 bits, so a stored value outside Int range wraps
            // silently. For example, 4294967297 becomes 1.
            _tmpOpenedOn = _stmt.getLong(_columnIndexOfOpenedOn).toInt()
            // Nullable column: isNull is checked first so that SQL NULL stays distinct from a
            // stored 0.
            val _tmpDueOn: Int?
            if (_stmt.isNull(_columnIndexOfDueOn)) {
              _tmpDueOn = null
            } else {
              _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
            }
            // A NULL note maps to null, while an empty stored string stays an empty string.
            val _tmpNote: String?
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote)
            }
            val _tmpStatus: DebtStatus
            // Same exact-name rule as direction: unknown status text aborts the query.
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
            // Arguments are positional and must follow DebtEntity's parameter order. _tmpCreatedAt
            // and _tmpModifiedAt are both Long, so swapping them would compile and silently mix
            // the values.
            _item = DebtEntity(_tmpId,_tmpPartyId,_tmpDirection,_tmpPrincipalMinor,_tmpCurrencyCode,_tmpOpenedOn,_tmpDueOn,_tmpNote,_tmpStatus,_tmpSettledOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          // The list is the value of the try block. It is complete before finally runs.
          _result
        } finally {
          // Runs on every path, including a valueOf failure partway through the loop, so the
          // statement is never left open.
          _stmt.close()
        }
      }
      1 -> {
        val _connection = p0 as SQLiteConnection
        // Leaves out archived accounts and rows with deleted_at set. Ties in sort_order are broken
        // by name. Only a stored 0 passes is_archived = 0, so any nonzero flag counts as archived
        // here, matching the != 0 reading below.
        val _sql: String = "SELECT * FROM accounts WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY sort_order, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfType: Int = Trace.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfOpeningBalanceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_balance_minor")
          val _columnIndexOfOpeningOn: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_on")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfExcludeFromTotals: Int = Trace.getColumnIndexOrThrow(_stmt, "exclude_from_totals")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AccountEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AccountEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpType: AccountType
            // AccountType text must match a constant name exactly, or the query aborts with
            // IllegalArgumentException.
            _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpeningBalanceMinor: Long
            _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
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
              // toInt keeps the low 32 bits, so a value stored as an unsigned number wraps
              // negative. For example, 4294901760 becomes -65536.
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            // sort_order is narrowed to Int the same way. Values beyond Int range wrap.
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            // Any nonzero stored value, such as 2 or -1, reads as true, and only 0 reads as false.
            // Because of the WHERE filter, every row in this query maps to false.
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
            val _tmpExcludeFromTotals: Boolean
            // Read with the same nonzero rule. This query does not filter on it, so excluded
            // accounts are still in the list.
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
            // Positional arguments: _tmpOpeningOn, _tmpColor and _tmpSortOrder are all Int-typed.
            // Reordering them would compile and misplace values.
            _item = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      2 -> {
        val _connection = p0 as SQLiteConnection
        // Archived accounts are included but sort after active ones, since is_archived 0 orders
        // before 1. Rows with deleted_at set are still excluded.
        val _sql: String = "SELECT * FROM accounts WHERE deleted_at IS NULL ORDER BY is_archived, sort_order, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfType: Int = Trace.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfOpeningBalanceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_balance_minor")
          val _columnIndexOfOpeningOn: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_on")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfExcludeFromTotals: Int = Trace.getColumnIndexOrThrow(_stmt, "exclude_from_totals")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AccountEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AccountEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpType: AccountType
            _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpeningBalanceMinor: Long
            _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            // Unlike id 1, this query can produce true here, because archived rows are not
            // filtered out.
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
            _item = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      3 -> {
        val _connection = p0 as SQLiteConnection
        // account_balances carries no ORDER BY here, so row order is whatever SQLite returns and
        // must not be relied on.
        val _sql: String = "SELECT * FROM account_balances"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfAccountId: Int = Trace.getColumnIndexOrThrow(_stmt, "account_id")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfBalanceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "balance_minor")
          val _result: MutableList<AccountBalanceView> = mutableListOf()
          while (_stmt.step()) {
            val _item: AccountBalanceView
            val _tmpAccountId: String
            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpBalanceMinor: Long
            // balance_minor is taken as a Long in minor units, with no scaling.
            _tmpBalanceMinor = _stmt.getLong(_columnIndexOfBalanceMinor)
            // account id and currency code are both String and positional. Swapping them would
            // compile.
            _item = AccountBalanceView(_tmpAccountId,_tmpCurrencyCode,_tmpBalanceMinor)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      4 -> {
        val _connection = p0 as SQLiteConnection
        // All accounts without deleted_at, archived included, in no defined order.
        val _sql: String = "SELECT * FROM accounts WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfType: Int = Trace.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfOpeningBalanceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_balance_minor")
          val _columnIndexOfOpeningOn: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_on")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfExcludeFromTotals: Int = Trace.getColumnIndexOrThrow(_stmt, "exclude_from_totals")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AccountEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AccountEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpType: AccountType
            _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpeningBalanceMinor: Long
            _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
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
            _item = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      5 -> {
        val _connection = p0 as SQLiteConnection
        // Every account row, including those with deleted_at set. Those rows get a non-null
        // _tmpDeletedAt.
        val _sql: String = "SELECT * FROM accounts"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfType: Int = Trace.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfOpeningBalanceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_balance_minor")
          val _columnIndexOfOpeningOn: Int = Trace.getColumnIndexOrThrow(_stmt, "opening_on")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfExcludeFromTotals: Int = Trace.getColumnIndexOrThrow(_stmt, "exclude_from_totals")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AccountEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AccountEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpType: AccountType
            _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpeningBalanceMinor: Long
            _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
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
            _item = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      6 -> {
        val _connection = p0 as SQLiteConnection
        // COUNT(*) returns one row even when nothing matches, giving 0. Archived accounts are
        // counted, while rows with deleted_at set are not.
        val _sql: String = "SELECT COUNT(*) FROM accounts WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          if (_stmt.step()) {
            val _tmp: Int
            // The count is narrowed to Int. It would wrap only past Int.MAX_VALUE rows.
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      7 -> {
        val _connection = p0 as SQLiteConnection
        // MAX over no matching rows still returns one row holding NULL, so a null result means
        // there are no accounts without deleted_at. MAX skips NULL sort_order values, and archived
        // accounts take part.
        val _sql: String = "SELECT MAX(sort_order) FROM accounts WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      8 -> {
        val _connection = p0 as SQLiteConnection
        // All key/value pairs, unfiltered and unordered.
        val _sql: String = "SELECT * FROM app_meta"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfKey: Int = Trace.getColumnIndexOrThrow(_stmt, "key")
          val _columnIndexOfValue: Int = Trace.getColumnIndexOrThrow(_stmt, "value")
          val _result: MutableList<AppMetaEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AppMetaEntity
            val _tmpKey: String
            _tmpKey = _stmt.getText(_columnIndexOfKey)
            val _tmpValue: String
            // value is mapped as a non-nullable String.
            _tmpValue = _stmt.getText(_columnIndexOfValue)
            _item = AppMetaEntity(_tmpKey,_tmpValue)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      9 -> {
        val _connection = p0 as SQLiteConnection
        // Same SQL and mapping as id 8. For the same data both ids return equal lists.
        val _sql: String = "SELECT * FROM app_meta"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfKey: Int = Trace.getColumnIndexOrThrow(_stmt, "key")
          val _columnIndexOfValue: Int = Trace.getColumnIndexOrThrow(_stmt, "value")
          val _result: MutableList<AppMetaEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AppMetaEntity
            val _tmpKey: String
            _tmpKey = _stmt.getText(_columnIndexOfKey)
            val _tmpValue: String
            _tmpValue = _stmt.getText(_columnIndexOfValue)
            _item = AppMetaEntity(_tmpKey,_tmpValue)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      10 -> {
        val _connection = p0 as SQLiteConnection
        // Active holdings only: archived rows and rows with deleted_at set are dropped. kind is
        // stored as enum name text, so ORDER BY kind is alphabetical by name, not AssetKind
        // declaration order.
        val _sql: String = "SELECT * FROM asset_holdings WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY kind, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfQuantityMilli: Int = Trace.getColumnIndexOrThrow(_stmt, "quantity_milli")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AssetHoldingEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AssetHoldingEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: AssetKind
            // AssetKind text must match a constant name exactly, or the whole query aborts.
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpQuantityMilli: Long
            // The quantity stays the raw stored Long. No scaling is applied in this mapping.
            _tmpQuantityMilli = _stmt.getLong(_columnIndexOfQuantityMilli)
            val _tmpNote: String?
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote)
            }
            val _tmpIsArchived: Boolean
            // The WHERE filter keeps only is_archived = 0, so this is always false here.
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            _item = AssetHoldingEntity(_tmpId,_tmpName,_tmpKind,_tmpQuantityMilli,_tmpNote,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      11 -> {
        val _connection = p0 as SQLiteConnection
        // Prices for every kind and currency come in one list, newest effective_on first. The
        // first row met for a given kind and currency is therefore the one with the largest
        // effective_on. Rows sharing an effective_on have no defined order among themselves.
        val _sql: String = "SELECT * FROM asset_prices WHERE deleted_at IS NULL ORDER BY effective_on DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfUnitPriceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "unit_price_minor")
          val _columnIndexOfEffectiveOn: Int = Trace.getColumnIndexOrThrow(_stmt, "effective_on")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AssetPriceEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AssetPriceEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpKind: AssetKind
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpUnitPriceMinor: Long
            // Unit price stays a raw Long in minor units.
            _tmpUnitPriceMinor = _stmt.getLong(_columnIndexOfUnitPriceMinor)
            val _tmpEffectiveOn: Int
            // effective_on is narrowed to Int. Values outside Int range wrap, e.g. 4294967297
            // becomes 1.
            _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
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
            _item = AssetPriceEntity(_tmpId,_tmpKind,_tmpCurrencyCode,_tmpUnitPriceMinor,_tmpEffectiveOn,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      12 -> {
        val _connection = p0 as SQLiteConnection
        // Every holding row, archived ones and those with deleted_at set included, unordered.
        val _sql: String = "SELECT * FROM asset_holdings"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfQuantityMilli: Int = Trace.getColumnIndexOrThrow(_stmt, "quantity_milli")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AssetHoldingEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AssetHoldingEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: AssetKind
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpQuantityMilli: Long
            _tmpQuantityMilli = _stmt.getLong(_columnIndexOfQuantityMilli)
            val _tmpNote: String?
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote)
            }
            val _tmpIsArchived: Boolean
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            _item = AssetHoldingEntity(_tmpId,_tmpName,_tmpKind,_tmpQuantityMilli,_tmpNote,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      13 -> {
        val _connection = p0 as SQLiteConnection
        // Every price row, deleted_at set or not, in no defined order.
        val _sql: String = "SELECT * FROM asset_prices"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfUnitPriceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "unit_price_minor")
          val _columnIndexOfEffectiveOn: Int = Trace.getColumnIndexOrThrow(_stmt, "effective_on")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AssetPriceEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AssetPriceEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpKind: AssetKind
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpUnitPriceMinor: Long
            _tmpUnitPriceMinor = _stmt.getLong(_columnIndexOfUnitPriceMinor)
            val _tmpEffectiveOn: Int
            _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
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
            _item = AssetPriceEntity(_tmpId,_tmpKind,_tmpCurrencyCode,_tmpUnitPriceMinor,_tmpEffectiveOn,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      14 -> {
        val _connection = p0 as SQLiteConnection
        // Excludes rows with deleted_at set but, unlike id 11, has no ORDER BY. Newest-first must
        // not be assumed.
        val _sql: String = "SELECT * FROM asset_prices WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfUnitPriceMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "unit_price_minor")
          val _columnIndexOfEffectiveOn: Int = Trace.getColumnIndexOrThrow(_stmt, "effective_on")
          val _columnIndexOfNote: Int = Trace.getColumnIndexOrThrow(_stmt, "note")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<AssetPriceEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: AssetPriceEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpKind: AssetKind
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpUnitPriceMinor: Long
            _tmpUnitPriceMinor = _stmt.getLong(_columnIndexOfUnitPriceMinor)
            val _tmpEffectiveOn: Int
            _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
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
            _item = AssetPriceEntity(_tmpId,_tmpKind,_tmpCurrencyCode,_tmpUnitPriceMinor,_tmpEffectiveOn,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      15 -> {
        val _connection = p0 as SQLiteConnection
        // Link rows between budgets and categories, with no join to budgets. The list does not
        // reflect whether the linked budget has deleted_at set.
        val _sql: String = "SELECT * FROM budget_categories"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfBudgetId: Int = Trace.getColumnIndexOrThrow(_stmt, "budget_id")
          val _columnIndexOfCategoryId: Int = Trace.getColumnIndexOrThrow(_stmt, "category_id")
          val _result: MutableList<BudgetCategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: BudgetCategoryEntity
            val _tmpBudgetId: String
            _tmpBudgetId = _stmt.getText(_columnIndexOfBudgetId)
            val _tmpCategoryId: String
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
            // Both ids are String and positional. Swapping budget and category id would compile.
            _item = BudgetCategoryEntity(_tmpBudgetId,_tmpCategoryId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      16 -> {
        val _connection = p0 as SQLiteConnection
        // Budgets without deleted_at, latest start_on first and name as tie-breaker.
        val _sql: String = "SELECT * FROM budgets WHERE deleted_at IS NULL ORDER BY start_on DESC, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfPeriod: Int = Trace.getColumnIndexOrThrow(_stmt, "period")
          val _columnIndexOfStartOn: Int = Trace.getColumnIndexOrThrow(_stmt, "start_on")
          val _columnIndexOfEndOn: Int = Trace.getColumnIndexOrThrow(_stmt, "end_on")
          val _columnIndexOfAmountMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "amount_minor")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfRollover: Int = Trace.getColumnIndexOrThrow(_stmt, "rollover")
          val _columnIndexOfIncludeSubcategories: Int = Trace.getColumnIndexOrThrow(_stmt, "include_subcategories")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<BudgetEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: BudgetEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpPeriod: BudgetPeriod
            // BudgetPeriod text must match a constant name exactly, or the query aborts.
            _tmpPeriod = BudgetPeriod.valueOf(_stmt.getText(_columnIndexOfPeriod))
            val _tmpStartOn: Int
            _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
            val _tmpEndOn: Int?
            if (_stmt.isNull(_columnIndexOfEndOn)) {
              _tmpEndOn = null
            } else {
              _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
            }
            val _tmpAmountMinor: Long
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpRollover: Boolean
            // rollover and include_subcategories read true for any nonzero stored value.
            _tmpRollover = _stmt.getLong(_columnIndexOfRollover).toInt() != 0
            val _tmpIncludeSubcategories: Boolean
            _tmpIncludeSubcategories = _stmt.getLong(_columnIndexOfIncludeSubcategories).toInt() != 0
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
            // Positional: _tmpStartOn and _tmpEndOn are adjacent Int and Int?, and the flags are
            // adjacent Booleans. Reordering would compile and misplace them.
            _item = BudgetEntity(_tmpId,_tmpName,_tmpPeriod,_tmpStartOn,_tmpEndOn,_tmpAmountMinor,_tmpCurrencyCode,_tmpRollover,_tmpIncludeSubcategories,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      17 -> {
        val _connection = p0 as SQLiteConnection
        // Same SQL and mapping as id 15.
        val _sql: String = "SELECT * FROM budget_categories"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfBudgetId: Int = Trace.getColumnIndexOrThrow(_stmt, "budget_id")
          val _columnIndexOfCategoryId: Int = Trace.getColumnIndexOrThrow(_stmt, "category_id")
          val _result: MutableList<BudgetCategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: BudgetCategoryEntity
            val _tmpBudgetId: String
            _tmpBudgetId = _stmt.getText(_columnIndexOfBudgetId)
            val _tmpCategoryId: String
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
            _item = BudgetCategoryEntity(_tmpBudgetId,_tmpCategoryId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      18 -> {
        val _connection = p0 as SQLiteConnection
        // Every budget row, including those with deleted_at set, unordered.
        val _sql: String = "SELECT * FROM budgets"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfPeriod: Int = Trace.getColumnIndexOrThrow(_stmt, "period")
          val _columnIndexOfStartOn: Int = Trace.getColumnIndexOrThrow(_stmt, "start_on")
          val _columnIndexOfEndOn: Int = Trace.getColumnIndexOrThrow(_stmt, "end_on")
          val _columnIndexOfAmountMinor: Int = Trace.getColumnIndexOrThrow(_stmt, "amount_minor")
          val _columnIndexOfCurrencyCode: Int = Trace.getColumnIndexOrThrow(_stmt, "currency_code")
          val _columnIndexOfRollover: Int = Trace.getColumnIndexOrThrow(_stmt, "rollover")
          val _columnIndexOfIncludeSubcategories: Int = Trace.getColumnIndexOrThrow(_stmt, "include_subcategories")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<BudgetEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: BudgetEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpPeriod: BudgetPeriod
            _tmpPeriod = BudgetPeriod.valueOf(_stmt.getText(_columnIndexOfPeriod))
            val _tmpStartOn: Int
            _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
            val _tmpEndOn: Int?
            if (_stmt.isNull(_columnIndexOfEndOn)) {
              _tmpEndOn = null
            } else {
              _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
            }
            val _tmpAmountMinor: Long
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpRollover: Boolean
            _tmpRollover = _stmt.getLong(_columnIndexOfRollover).toInt() != 0
            val _tmpIncludeSubcategories: Boolean
            _tmpIncludeSubcategories = _stmt.getLong(_columnIndexOfIncludeSubcategories).toInt() != 0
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
            _item = BudgetEntity(_tmpId,_tmpName,_tmpPeriod,_tmpStartOn,_tmpEndOn,_tmpAmountMinor,_tmpCurrencyCode,_tmpRollover,_tmpIncludeSubcategories,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      19 -> {
        val _connection = p0 as SQLiteConnection
        // Categories without deleted_at, active ones first, then by sort_order and name.
        val _sql: String = "SELECT * FROM categories WHERE deleted_at IS NULL ORDER BY is_archived, sort_order, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = Trace.getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSeedKey: Int = Trace.getColumnIndexOrThrow(_stmt, "seed_key")
          val _result: MutableList<CategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CategoryEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            // A NULL parent_id stays null and is kept apart from any stored id text.
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            // kind goes through categoryKindFrom instead of valueOf as the other enum columns do.
            // How unknown text is handled is decided by that function, not here.
            _tmpKind = Duration.Companion.categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            // Any nonzero is_archived reads as true. In this query both values can appear.
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            // seed_key is nullable and kept as null when absent.
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            // Positional: _tmpParentId and _tmpIcon are both String?, so swapping them would
            // compile.
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      20 -> {
        val _connection = p0 as SQLiteConnection
        // Counts every category row, archived ones and those with deleted_at set included, unlike
        // id 6 which excludes deleted accounts. A nonzero count does not imply that any usable
        // category exists.
        val _sql: String = "SELECT COUNT(*) FROM categories"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            // COUNT(*) always yields a row for this SQL, so the result comes from the count
            // itself.
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      21 -> {
        val _connection = p0 as SQLiteConnection
        // Only categories that are neither archived nor carry deleted_at. Rows with is_archived
        // other than 0 are dropped.
        val _sql: String = "SELECT * FROM categories WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY sort_order, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = Trace.getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSeedKey: Int = Trace.getColumnIndexOrThrow(_stmt, "seed_key")
          val _result: MutableList<CategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CategoryEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            _tmpKind = Duration.Companion.categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            // The filter keeps only is_archived = 0, so this is always false here.
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      22 -> {
        val _connection = p0 as SQLiteConnection
        // Includes rows with deleted_at set. Since deleted_at is not in ORDER BY, they interleave
        // with live rows.
        val _sql: String = "SELECT * FROM categories ORDER BY is_archived, sort_order, name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = Trace.getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSeedKey: Int = Trace.getColumnIndexOrThrow(_stmt, "seed_key")
          val _result: MutableList<CategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CategoryEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            _tmpKind = Duration.Companion.categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      23 -> {
        val _connection = p0 as SQLiteConnection
        // Every category row, unfiltered and in no defined order.
        val _sql: String = "SELECT * FROM categories"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = Trace.getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSeedKey: Int = Trace.getColumnIndexOrThrow(_stmt, "seed_key")
          val _result: MutableList<CategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CategoryEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            _tmpKind = Duration.Companion.categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      24 -> {
        val _connection = p0 as SQLiteConnection
        // Excludes rows with deleted_at set, but with no ORDER BY, unlike id 19.
        val _sql: String = "SELECT * FROM categories WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = Trace.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = Trace.getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfName: Int = Trace.getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfKind: Int = Trace.getColumnIndexOrThrow(_stmt, "kind")
          val _columnIndexOfIcon: Int = Trace.getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfColor: Int = Trace.getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfIsArchived: Int = Trace.getColumnIndexOrThrow(_stmt, "is_archived")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSeedKey: Int = Trace.getColumnIndexOrThrow(_stmt, "seed_key")
          val _result: MutableList<CategoryEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CategoryEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            _tmpKind = Duration.Companion.categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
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
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      25 -> {
        val _connection = p0 as SQLiteConnection
        // Currencies without deleted_at, inactive ones included, ordered by sort_order and then
        // code.
        val _sql: String = "SELECT * FROM currencies WHERE deleted_at IS NULL ORDER BY sort_order, code"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfCode: Int = Trace.getColumnIndexOrThrow(_stmt, "code")
          val _columnIndexOfNameAr: Int = Trace.getColumnIndexOrThrow(_stmt, "name_ar")
          val _columnIndexOfNameEn: Int = Trace.getColumnIndexOrThrow(_stmt, "name_en")
          val _columnIndexOfSymbol: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol")
          val _columnIndexOfExponent: Int = Trace.getColumnIndexOrThrow(_stmt, "exponent")
          val _columnIndexOfDisplayDecimals: Int = Trace.getColumnIndexOrThrow(_stmt, "display_decimals")
          val _columnIndexOfSymbolBeforeAmount: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol_before_amount")
          val _columnIndexOfIsBuiltin: Int = Trace.getColumnIndexOrThrow(_stmt, "is_builtin")
          val _columnIndexOfIsActive: Int = Trace.getColumnIndexOrThrow(_stmt, "is_active")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfSupersededBy: Int = Trace.getColumnIndexOrThrow(_stmt, "superseded_by")
          val _columnIndexOfSupersedeNum: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_num")
          val _columnIndexOfSupersedeDen: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_den")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<CurrencyEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CurrencyEntity
            val _tmpCode: String
            _tmpCode = _stmt.getText(_columnIndexOfCode)
            val _tmpNameAr: String
            _tmpNameAr = _stmt.getText(_columnIndexOfNameAr)
            val _tmpNameEn: String
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
            val _tmpSymbol: String
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
            val _tmpExponent: Int
            // exponent and display_decimals are separate columns, each narrowed to Int on its own.
            // Neither is derived from the other here.
            _tmpExponent = _stmt.getLong(_columnIndexOfExponent).toInt()
            val _tmpDisplayDecimals: Int
            _tmpDisplayDecimals = _stmt.getLong(_columnIndexOfDisplayDecimals).toInt()
            val _tmpSymbolBeforeAmount: Boolean
            // symbol_before_amount, is_builtin and is_active each read true for any nonzero stored
            // value.
            _tmpSymbolBeforeAmount = _stmt.getLong(_columnIndexOfSymbolBeforeAmount).toInt() != 0
            val _tmpIsBuiltin: Boolean
            _tmpIsBuiltin = _stmt.getLong(_columnIndexOfIsBuiltin).toInt() != 0
            val _tmpIsActive: Boolean
            _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpSupersededBy: String?
            if (_stmt.isNull(_columnIndexOfSupersededBy)) {
              _tmpSupersededBy = null
            } else {
              _tmpSupersededBy = _stmt.getText(_columnIndexOfSupersededBy)
            }
            // supersede_num and supersede_den are read independently. This mapping does not
            // require them to be set together, so one can be null while the other holds a number.
            val _tmpSupersedeNum: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeNum)) {
              _tmpSupersedeNum = null
            } else {
              _tmpSupersedeNum = _stmt.getLong(_columnIndexOfSupersedeNum)
            }
            val _tmpSupersedeDen: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeDen)) {
              _tmpSupersedeDen = null
            } else {
              _tmpSupersedeDen = _stmt.getLong(_columnIndexOfSupersedeDen)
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
            // Positional: _tmpSupersedeNum and _tmpSupersedeDen are both Long?, so swapping them
            // would compile and invert the ratio.
            _item = CurrencyEntity(_tmpCode,_tmpNameAr,_tmpNameEn,_tmpSymbol,_tmpExponent,_tmpDisplayDecimals,_tmpSymbolBeforeAmount,_tmpIsBuiltin,_tmpIsActive,_tmpSortOrder,_tmpSupersededBy,_tmpSupersedeNum,_tmpSupersedeDen,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      26 -> {
        val _connection = p0 as SQLiteConnection
        // is_active = 1 is an exact match, so a row storing 2 is excluded here even though the !=
        // 0 reading would treat it as active.
        val _sql: String = "SELECT * FROM currencies WHERE is_active = 1 AND deleted_at IS NULL ORDER BY sort_order, code"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfCode: Int = Trace.getColumnIndexOrThrow(_stmt, "code")
          val _columnIndexOfNameAr: Int = Trace.getColumnIndexOrThrow(_stmt, "name_ar")
          val _columnIndexOfNameEn: Int = Trace.getColumnIndexOrThrow(_stmt, "name_en")
          val _columnIndexOfSymbol: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol")
          val _columnIndexOfExponent: Int = Trace.getColumnIndexOrThrow(_stmt, "exponent")
          val _columnIndexOfDisplayDecimals: Int = Trace.getColumnIndexOrThrow(_stmt, "display_decimals")
          val _columnIndexOfSymbolBeforeAmount: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol_before_amount")
          val _columnIndexOfIsBuiltin: Int = Trace.getColumnIndexOrThrow(_stmt, "is_builtin")
          val _columnIndexOfIsActive: Int = Trace.getColumnIndexOrThrow(_stmt, "is_active")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfSupersededBy: Int = Trace.getColumnIndexOrThrow(_stmt, "superseded_by")
          val _columnIndexOfSupersedeNum: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_num")
          val _columnIndexOfSupersedeDen: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_den")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<CurrencyEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CurrencyEntity
            val _tmpCode: String
            _tmpCode = _stmt.getText(_columnIndexOfCode)
            val _tmpNameAr: String
            _tmpNameAr = _stmt.getText(_columnIndexOfNameAr)
            val _tmpNameEn: String
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
            val _tmpSymbol: String
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
            val _tmpExponent: Int
            _tmpExponent = _stmt.getLong(_columnIndexOfExponent).toInt()
            val _tmpDisplayDecimals: Int
            _tmpDisplayDecimals = _stmt.getLong(_columnIndexOfDisplayDecimals).toInt()
            val _tmpSymbolBeforeAmount: Boolean
            _tmpSymbolBeforeAmount = _stmt.getLong(_columnIndexOfSymbolBeforeAmount).toInt() != 0
            val _tmpIsBuiltin: Boolean
            _tmpIsBuiltin = _stmt.getLong(_columnIndexOfIsBuiltin).toInt() != 0
            val _tmpIsActive: Boolean
            // The WHERE clause admits only is_active = 1, so this is always true here.
            _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpSupersededBy: String?
            if (_stmt.isNull(_columnIndexOfSupersededBy)) {
              _tmpSupersededBy = null
            } else {
              _tmpSupersededBy = _stmt.getText(_columnIndexOfSupersededBy)
            }
            val _tmpSupersedeNum: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeNum)) {
              _tmpSupersedeNum = null
            } else {
              _tmpSupersedeNum = _stmt.getLong(_columnIndexOfSupersedeNum)
            }
            val _tmpSupersedeDen: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeDen)) {
              _tmpSupersedeDen = null
            } else {
              _tmpSupersedeDen = _stmt.getLong(_columnIndexOfSupersedeDen)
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
            _item = CurrencyEntity(_tmpCode,_tmpNameAr,_tmpNameEn,_tmpSymbol,_tmpExponent,_tmpDisplayDecimals,_tmpSymbolBeforeAmount,_tmpIsBuiltin,_tmpIsActive,_tmpSortOrder,_tmpSupersededBy,_tmpSupersedeNum,_tmpSupersedeDen,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      27 -> {
        val _connection = p0 as SQLiteConnection
        // Same SQL and mapping as id 25, inactive currencies included.
        val _sql: String = "SELECT * FROM currencies WHERE deleted_at IS NULL ORDER BY sort_order, code"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfCode: Int = Trace.getColumnIndexOrThrow(_stmt, "code")
          val _columnIndexOfNameAr: Int = Trace.getColumnIndexOrThrow(_stmt, "name_ar")
          val _columnIndexOfNameEn: Int = Trace.getColumnIndexOrThrow(_stmt, "name_en")
          val _columnIndexOfSymbol: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol")
          val _columnIndexOfExponent: Int = Trace.getColumnIndexOrThrow(_stmt, "exponent")
          val _columnIndexOfDisplayDecimals: Int = Trace.getColumnIndexOrThrow(_stmt, "display_decimals")
          val _columnIndexOfSymbolBeforeAmount: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol_before_amount")
          val _columnIndexOfIsBuiltin: Int = Trace.getColumnIndexOrThrow(_stmt, "is_builtin")
          val _columnIndexOfIsActive: Int = Trace.getColumnIndexOrThrow(_stmt, "is_active")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfSupersededBy: Int = Trace.getColumnIndexOrThrow(_stmt, "superseded_by")
          val _columnIndexOfSupersedeNum: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_num")
          val _columnIndexOfSupersedeDen: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_den")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<CurrencyEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CurrencyEntity
            val _tmpCode: String
            _tmpCode = _stmt.getText(_columnIndexOfCode)
            val _tmpNameAr: String
            _tmpNameAr = _stmt.getText(_columnIndexOfNameAr)
            val _tmpNameEn: String
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
            val _tmpSymbol: String
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
            val _tmpExponent: Int
            _tmpExponent = _stmt.getLong(_columnIndexOfExponent).toInt()
            val _tmpDisplayDecimals: Int
            _tmpDisplayDecimals = _stmt.getLong(_columnIndexOfDisplayDecimals).toInt()
            val _tmpSymbolBeforeAmount: Boolean
            _tmpSymbolBeforeAmount = _stmt.getLong(_columnIndexOfSymbolBeforeAmount).toInt() != 0
            val _tmpIsBuiltin: Boolean
            _tmpIsBuiltin = _stmt.getLong(_columnIndexOfIsBuiltin).toInt() != 0
            val _tmpIsActive: Boolean
            _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpSupersededBy: String?
            if (_stmt.isNull(_columnIndexOfSupersededBy)) {
              _tmpSupersededBy = null
            } else {
              _tmpSupersededBy = _stmt.getText(_columnIndexOfSupersededBy)
            }
            val _tmpSupersedeNum: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeNum)) {
              _tmpSupersedeNum = null
            } else {
              _tmpSupersedeNum = _stmt.getLong(_columnIndexOfSupersedeNum)
            }
            val _tmpSupersedeDen: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeDen)) {
              _tmpSupersedeDen = null
            } else {
              _tmpSupersedeDen = _stmt.getLong(_columnIndexOfSupersedeDen)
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
            _item = CurrencyEntity(_tmpCode,_tmpNameAr,_tmpNameEn,_tmpSymbol,_tmpExponent,_tmpDisplayDecimals,_tmpSymbolBeforeAmount,_tmpIsBuiltin,_tmpIsActive,_tmpSortOrder,_tmpSupersededBy,_tmpSupersedeNum,_tmpSupersedeDen,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      28 -> {
        val _connection = p0 as SQLiteConnection
        // Every currency row, including inactive ones and those with deleted_at set, unordered.
        val _sql: String = "SELECT * FROM currencies"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfCode: Int = Trace.getColumnIndexOrThrow(_stmt, "code")
          val _columnIndexOfNameAr: Int = Trace.getColumnIndexOrThrow(_stmt, "name_ar")
          val _columnIndexOfNameEn: Int = Trace.getColumnIndexOrThrow(_stmt, "name_en")
          val _columnIndexOfSymbol: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol")
          val _columnIndexOfExponent: Int = Trace.getColumnIndexOrThrow(_stmt, "exponent")
          val _columnIndexOfDisplayDecimals: Int = Trace.getColumnIndexOrThrow(_stmt, "display_decimals")
          val _columnIndexOfSymbolBeforeAmount: Int = Trace.getColumnIndexOrThrow(_stmt, "symbol_before_amount")
          val _columnIndexOfIsBuiltin: Int = Trace.getColumnIndexOrThrow(_stmt, "is_builtin")
          val _columnIndexOfIsActive: Int = Trace.getColumnIndexOrThrow(_stmt, "is_active")
          val _columnIndexOfSortOrder: Int = Trace.getColumnIndexOrThrow(_stmt, "sort_order")
          val _columnIndexOfSupersededBy: Int = Trace.getColumnIndexOrThrow(_stmt, "superseded_by")
          val _columnIndexOfSupersedeNum: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_num")
          val _columnIndexOfSupersedeDen: Int = Trace.getColumnIndexOrThrow(_stmt, "supersede_den")
          val _columnIndexOfCreatedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfModifiedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "modified_at")
          val _columnIndexOfDeletedAt: Int = Trace.getColumnIndexOrThrow(_stmt, "deleted_at")
          val _result: MutableList<CurrencyEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: CurrencyEntity
            val _tmpCode: String
            _tmpCode = _stmt.getText(_columnIndexOfCode)
            val _tmpNameAr: String
            _tmpNameAr = _stmt.getText(_columnIndexOfNameAr)
            val _tmpNameEn: String
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
            val _tmpSymbol: String
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
            val _tmpExponent: Int
            _tmpExponent = _stmt.getLong(_columnIndexOfExponent).toInt()
            val _tmpDisplayDecimals: Int
            _tmpDisplayDecimals = _stmt.getLong(_columnIndexOfDisplayDecimals).toInt()
            val _tmpSymbolBeforeAmount: Boolean
            _tmpSymbolBeforeAmount = _stmt.getLong(_columnIndexOfSymbolBeforeAmount).toInt() != 0
            val _tmpIsBuiltin: Boolean
            _tmpIsBuiltin = _stmt.getLong(_columnIndexOfIsBuiltin).toInt() != 0
            val _tmpIsActive: Boolean
            _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpSupersededBy: String?
            if (_stmt.isNull(_columnIndexOfSupersededBy)) {
              _tmpSupersededBy = null
            } else {
              _tmpSupersededBy = _stmt.getText(_columnIndexOfSupersededBy)
            }
            val _tmpSupersedeNum: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeNum)) {
              _tmpSupersedeNum = null
            } else {
              _tmpSupersedeNum = _stmt.getLong(_columnIndexOfSupersedeNum)
            }
            val _tmpSupersedeDen: Long?
            if (_stmt.isNull(_columnIndexOfSupersedeDen)) {
              _tmpSupersedeDen = null
            } else {
              _tmpSupersedeDen = _stmt.getLong(_columnIndexOfSupersedeDen)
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
            _item = CurrencyEntity(_tmpCode,_tmpNameAr,_tmpNameEn,_tmpSymbol,_tmpExponent,_tmpDisplayDecimals,_tmpSymbolBeforeAmount,_tmpIsBuiltin,_tmpIsActive,_tmpSortOrder,_tmpSupersededBy,_tmpSupersedeNum,_tmpSupersedeDen,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Reached for every queryId outside 0 to 28.
        val _connection = p0 as SQLiteConnection
        // One row per debt_id, summing only REPAY transactions that are CLEARED and have no
        // deleted_at. For each transaction, debt_amount_minor is used when set, and amount_minor
        // otherwise. For example, (debt 500, amount 600) plus (NULL, 300) gives 800. A debt with
        // no qualifying transaction gets no row at all, so an absent id means nothing repaid. The
        // outer COALESCE yields 0 only when every amount in a group is NULL.
        val _sql: String = """
        SELECT debt_id AS debt_id,
               COALESCE(SUM(COALESCE(debt_amount_minor, amount_minor)), 0) AS repaid_minor
          FROM transactions
         WHERE debt_id IS NOT NULL AND debt_role = 'REPAY'
           AND deleted_at IS NULL AND status = 'CLEARED'
         GROUP BY debt_id
        """
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Rows come out in no defined order, since the SQL has GROUP BY but no ORDER BY.
          val _result: MutableList<DebtRepaidRow> = mutableListOf()
          while (_stmt.step()) {
            val _item: DebtRepaidRow
            val _tmpDebtId: String
            // Columns are read by position, not by name: 0 is debt_id and 1 is repaid_minor, as in
            // the SELECT list. Reordering that list must be mirrored here.
            _tmpDebtId = _stmt.getText(0)
            val _tmpRepaidMinor: Long
            // The total stays in minor units as a Long.
            _tmpRepaidMinor = _stmt.getLong(1)
            // Arguments follow the SELECT order: debt id, then the repaid total.
            _item = DebtRepaidRow(_tmpDebtId,_tmpRepaidMinor)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
}
