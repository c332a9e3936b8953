/*
 * Maps the app's SQLite tables to entity objects for reads: callers build a DaoQueryFunction with
 * a numeric query id, then invoke it with an open SQLiteConnection, and the id picks which SQL
 * runs. Ids 0 to 28 run their SQL inside the branch itself, while ids 30 to 56 hand off to private
 * helper methods with the same structure. Every query prepares one statement, resolves the column
 * positions it needs by name, steps through the rows building one object per row, and closes the
 * statement in a finally block. Row queries return a MutableList, COUNT queries return an Int, and
 * the MAX query returns an Int or null.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.PartyKind
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.RemittanceSide
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.RoscaStatus
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.categoryKindFrom
import org.brimetix.jezdan.data.db.debtRoleFrom
import org.brimetix.jezdan.data.db.txStatusFrom
import org.brimetix.jezdan.data.db.txTypeFrom
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.data.db.entity.RemittanceEntity
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView

/** Room's column lookup, as the read queries below call it. */
private object Trace {
  /**
   * The fully qualified call is what makes this delegate rather than recurse. Inside this object
   * an unqualified getColumnIndexOrThrow would resolve to this same member, because members of the
   * enclosing object take precedence over imported top-level functions, and the call would loop
   * until the stack overflowed. The helper methods further down call the imported function
   * directly, so both paths do the same lookup. It throws when the statement's result has no
   * column with the given name.
   */
  fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}

/** Runs one of the DAO read queries, picked by [queryId], on the connection passed to [invoke]. */
class DaoQueryFunction(
  private val queryId: Int,
) : Function1<Any?, Any?> {

  constructor(queryId: Int, captured: Any?) : this(queryId)

  /**
   * The result type is Any? because the branches return different shapes: lists of entity or row
   * classes, a plain Int for counts, and an Int or null for the MAX query. Callers must cast the
   * result to the type their id produces. Giving an id the wrong expected type fails only at the
   * caller's cast, not here. Every branch needs p0 to be an open SQLiteConnection, and the cast
   * fails if anything else is passed.
   */
  public override operator fun invoke(p0: Any?): Any? = when (queryId) {
      // Id 0 lists debts whose deleted_at is NULL, so soft-deleted debts are left out. They are
      // sorted by the stored status text first, so all rows with the same status sit together, and
      // within each status the most recently opened debt comes first because opened_on is sorted
      // descending.
      0 -> {
        // The cast runs before anything touches the database. A null or wrongly typed argument
        // therefore fails here, and no statement has been prepared yet, so nothing is left open.
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM debts WHERE deleted_at IS NULL ORDER BY status, opened_on DESC"
        // Preparing can fail, for example when the table does not exist. That failure happens
        // before the try block starts, so the finally clause does not run, and no statement exists
        // that would need closing.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // Everything that reads from the statement sits inside try so the finally clause closes it
        // on every exit path. This covers normal completion, a missing column, and an enum name
        // that does not match.
        try {
          // Column positions are resolved once by name, before the first row is read, and are then
          // reused for every row. Because lookup is by name, SELECT * keeps working if the table's
          // column order changes. A column that has been renamed or dropped makes this throw at
          // once, before any row is read.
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
          // The list starts empty and grows by one entry per row. If the table has no matching
          // rows, the empty list is returned rather than null.
          val _result: MutableList<DebtEntity> = mutableListOf()
          // step() moves to the next result row and returns false once the rows run out. The loop
          // body therefore runs exactly once per row, in the order the ORDER BY clause gives.
          while (_stmt.step()) {
            val _item: DebtEntity
            val _tmpId: String
            // id, party_id and the other columns read without an isNull check are treated as
            // always holding a value. The nullable ones further down are checked first.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpPartyId: String
            _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
            val _tmpDirection: DebtDirection
            // Kotlin's enum valueOf needs an exact, case-sensitive match with a constant name.
            // Stored text that matches no DebtDirection constant throws IllegalArgumentException,
            // and that exception ends the whole query. No partial list is returned, although the
            // finally block still closes the statement.
            _tmpDirection = DebtDirection.valueOf(_stmt.getText(_columnIndexOfDirection))
            val _tmpPrincipalMinor: Long
            _tmpPrincipalMinor = _stmt.getLong(_columnIndexOfPrincipalMinor)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpenedOn: Int
            // opened_on is read as a Long and narrowed to Int with toInt(), which keeps only the
            // low 32 bits. Any stored value within the Int range comes through unchanged.
            _tmpOpenedOn = _stmt.getLong(_columnIndexOfOpenedOn).toInt()
            // The nullable columns are tested with isNull before they are read. A SQL NULL then
            // becomes a Kotlin null rather than whatever number the statement would report for an
            // empty cell. due_on, note, settled_on and deleted_at all follow this pattern.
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
            // status goes through DebtStatus.valueOf in the same way as direction. Text that
            // matches no constant aborts the query with IllegalArgumentException.
            val _tmpStatus: DebtStatus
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
            // The arguments are matched to DebtEntity's constructor by position alone. If two
            // neighbouring arguments of the same type were swapped, such as _tmpCreatedAt and
            // _tmpModifiedAt, the code would still compile but would fill the wrong fields. Any
            // change to the entity's parameter order must be mirrored here.
            _item = DebtEntity(_tmpId,_tmpPartyId,_tmpDirection,_tmpPrincipalMinor,_tmpCurrencyCode,_tmpOpenedOn,_tmpDueOn,_tmpNote,_tmpStatus,_tmpSettledOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          // _result is the last expression of the try block, so it becomes the value of the
          // try/finally and therefore of this when branch. The finally block runs after the value
          // has been computed and before the caller receives it.
          _result
        } finally {
          // Closing releases the prepared statement. Without it, each call would leave a statement
          // open on the connection.
          _stmt.close()
        }
      }
      // Id 1 lists accounts that are neither soft-deleted nor archived. They are sorted by
      // sort_order, and name breaks ties, so two accounts with the same sort_order appear in name
      // order.
      1 -> {
        val _connection = p0 as SQLiteConnection
        // is_archived = 0 keeps only rows whose stored value equals 0. Any nonzero value excludes
        // the row, and the Kotlin side below reads a nonzero value as true, so every row returned
        // here has isArchived false.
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
            // The account type is stored as text and converted with AccountType.valueOf. An
            // unrecognised name throws, and the whole account list for this call fails rather than
            // skipping that one account.
            _tmpType = AccountType.valueOf(_stmt.getText(_columnIndexOfType))
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpOpeningBalanceMinor: Long
            _tmpOpeningBalanceMinor = _stmt.getLong(_columnIndexOfOpeningBalanceMinor)
            // opening_on is optional and becomes null when the column is NULL. The non-null
            // opening_balance_minor just above is read without any check.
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
              // color is stored as an integer and narrowed to Int. A value written from an Int
              // comes back with its original bits, so a value with the sign bit set reads back as
              // the same negative Int.
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            // sort_order is the same column the SQL sorts by, so the list arrives already ordered
            // by this value. The Kotlin side does no sorting of its own.
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsArchived: Boolean
            // SQLite has no boolean type, so the flag is kept as an integer and compared with
            // zero. For example, 0 reads as false, while 1 reads as true, and so would 2 or -1.
            _tmpIsArchived = _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
            val _tmpExcludeFromTotals: Boolean
            // exclude_from_totals is decoded with the same nonzero test. The SQL does not filter
            // on it, so accounts with the flag set are still in this list.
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
            // AccountEntity takes fifteen positional arguments. Columns with the same type sit
            // next to each other, for example opening_on and color are both Int?, so their order
            // must stay in step with the entity's declaration.
            _item = AccountEntity(_tmpId,_tmpName,_tmpType,_tmpCurrencyCode,_tmpOpeningBalanceMinor,_tmpOpeningOn,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpExcludeFromTotals,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 2 returns every non-deleted account, archived ones included. Sorting by is_archived
      // first puts rows storing 0 before rows storing 1. For example, active accounts with
      // sort_order 0 and 2 come before an archived account with sort_order 0.
      2 -> {
        val _connection = p0 as SQLiteConnection
        // Apart from its SQL, this branch is identical to branch 1. The two differ only in whether
        // archived rows are filtered out or sorted to the end.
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
            // The archived flag is decoded here rather than assumed. Unlike branch 1, this list
            // mixes archived and active rows, so callers can tell them apart only through this
            // field.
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
      // Id 3 reads every row of account_balances into AccountBalanceView objects, with no filter
      // and no ORDER BY. Rows therefore come back in whatever order SQLite produces them.
      3 -> {
        val _connection = p0 as SQLiteConnection
        // Only three columns are mapped below, so any other columns in account_balances are
        // ignored. A missing account_id, currency_code or balance_minor column makes the lookup
        // throw.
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
            // balance_minor is read as a Long with no null check. A NULL in this column is not
            // turned into a Kotlin null.
            _tmpBalanceMinor = _stmt.getLong(_columnIndexOfBalanceMinor)
            // The three values are passed by position: account id, currency code, then balance.
            _item = AccountBalanceView(_tmpAccountId,_tmpCurrencyCode,_tmpBalanceMinor)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 4 returns all non-deleted accounts, archived ones included, with no ORDER BY, so their
      // order is up to SQLite. The row mapping matches branches 1 and 2.
      4 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 5 returns every account row, soft-deleted ones included. For a deleted row, deletedAt
      // holds the stored timestamp. Callers that only want live accounts must filter on that field
      // themselves.
      5 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 6 counts accounts whose deleted_at is NULL. Archived accounts are counted too, because
      // the WHERE clause only checks deletion.
      6 -> {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT COUNT(*) FROM accounts WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // An aggregate query without GROUP BY such as COUNT(*) produces exactly one row even
          // when the table is empty, so step() normally returns true and the count is 0. The else
          // branch gives 0 if the statement ever yields no row.
          val _result: Int
          if (_stmt.step()) {
            val _tmp: Int
            // The single result column is read by position 0 because COUNT(*) has no alias to look
            // up by name. The Long is narrowed to Int, which holds any count below 2,147,483,648.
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
      // Id 7 returns the highest sort_order among non-deleted accounts. For example, with live
      // sort_order values 0, 3 and 7 the result is 7.
      7 -> {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT MAX(sort_order) FROM accounts WHERE deleted_at IS NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // MAX over zero rows still returns one row, but its value is NULL. The isNull check
          // below turns that into a Kotlin null, so "no live accounts" comes back as null rather
          // than 0.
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
      // Id 8 loads every app_meta row as a key and value pair, with no filter and no ORDER BY.
      // Both columns are read without a null check.
      8 -> {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM app_meta"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Only key and value are looked up. Any extra columns in app_meta are not mapped.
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
      // Id 9 runs exactly the same SQL and mapping as id 8, so both ids return equal lists for the
      // same database state.
      9 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 10 lists asset holdings that are neither soft-deleted nor archived. They are grouped by
      // the stored kind text and sorted by name within each kind.
      10 -> {
        val _connection = p0 as SQLiteConnection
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
            // The kind is stored as text and decoded with AssetKind.valueOf. A name that matches
            // no constant throws and aborts the whole list.
            _tmpKind = AssetKind.valueOf(_stmt.getText(_columnIndexOfKind))
            val _tmpQuantityMilli: Long
            // quantity_milli is passed to the entity as the raw stored Long. This code does no
            // scaling or rounding.
            _tmpQuantityMilli = _stmt.getLong(_columnIndexOfQuantityMilli)
            val _tmpNote: String?
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote)
            }
            val _tmpIsArchived: Boolean
            // The archived flag is decoded with a nonzero test, but the WHERE clause already
            // limits rows to is_archived = 0. Every holding in this list therefore has isArchived
            // false.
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
            // AssetHoldingEntity's arguments follow the column reads in order: id, name, kind,
            // quantity, note, archived flag, then the three timestamps.
            _item = AssetHoldingEntity(_tmpId,_tmpName,_tmpKind,_tmpQuantityMilli,_tmpNote,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 11 lists non-deleted asset prices with the latest effective_on first. Rows that share
      // an effective_on have no defined order between them.
      11 -> {
        val _connection = p0 as SQLiteConnection
        // The SQL does not filter by kind or currency. Prices for every asset kind come back
        // together in one date-sorted list.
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
            // unit_price_minor is read as a Long and is never null here. It and currency_code are
            // kept side by side on the entity.
            _tmpUnitPriceMinor = _stmt.getLong(_columnIndexOfUnitPriceMinor)
            val _tmpEffectiveOn: Int
            // effective_on is narrowed to Int in the same way as the other date-like columns in
            // this class.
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
      // Id 12 returns every asset holding, including soft-deleted and archived ones, in no
      // guaranteed order. The mapping is the same as branch 10's.
      12 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 13 returns every asset price row, soft-deleted ones included, with no ORDER BY.
      13 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 14 returns non-deleted asset prices with no ORDER BY. It has the same filter as branch
      // 11 but leaves the ordering to SQLite.
      14 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 15 reads every budget_categories row as a pair of budget_id and category_id. This table
      // is not filtered by deleted_at, and it has no such column among the two that are mapped.
      15 -> {
        val _connection = p0 as SQLiteConnection
        // Without an ORDER BY, the pairs for one budget are not guaranteed to come back next to
        // each other. Grouping is up to the caller.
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
            // The budget id comes first and the category id second, in the order the constructor
            // declares them.
            _item = BudgetCategoryEntity(_tmpBudgetId,_tmpCategoryId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 16 lists non-deleted budgets with the latest start_on first. name breaks ties, so two
      // budgets starting on the same day appear alphabetically.
      16 -> {
        val _connection = p0 as SQLiteConnection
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
            // period is stored as text and decoded with BudgetPeriod.valueOf. A name that matches
            // no constant throws.
            _tmpPeriod = BudgetPeriod.valueOf(_stmt.getText(_columnIndexOfPeriod))
            val _tmpStartOn: Int
            // start_on is required and read directly, while end_on below is optional and checked
            // for NULL first.
            _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
            // When end_on is NULL the entity gets null here, never a placeholder number.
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
            // rollover and include_subcategories are two independent integer flags. Each reads as
            // true for any nonzero value.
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
            // BudgetEntity receives twelve positional arguments in the order the columns were read
            // above.
            _item = BudgetEntity(_tmpId,_tmpName,_tmpPeriod,_tmpStartOn,_tmpEndOn,_tmpAmountMinor,_tmpCurrencyCode,_tmpRollover,_tmpIncludeSubcategories,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 17 runs the same SQL and mapping as id 15.
      17 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 18 returns every budget row, soft-deleted ones included, in no guaranteed order.
      18 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 19 lists non-deleted categories. Rows storing 0 in is_archived come before rows storing
      // 1, then rows are sorted by sort_order, then by name.
      19 -> {
        val _connection = p0 as SQLiteConnection
        // Archived categories stay in the result here and are only pushed to the end. Branch 21 is
        // the one that drops them.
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
            // parent_id may be NULL, and it is kept as null on the entity. No hierarchy is
            // assembled here; each category is returned as a flat row.
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpKind: CategoryKind
            // The kind text is converted with categoryKindFrom rather than CategoryKind.valueOf.
            // Whatever this query does with unexpected kind text is decided inside that function.
            _tmpKind = categoryKindFrom(_stmt.getText(_columnIndexOfKind))
            val _tmpIcon: String?
            if (_stmt.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null
            } else {
              _tmpIcon = _stmt.getText(_columnIndexOfIcon)
            }
            // color is optional for categories, as it is for accounts, and is read only when the
            // column is not NULL.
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
            // seed_key is optional and read only when present. It is passed as the last
            // constructor argument.
            val _tmpSeedKey: String?
            if (_stmt.isNull(_columnIndexOfSeedKey)) {
              _tmpSeedKey = null
            } else {
              _tmpSeedKey = _stmt.getText(_columnIndexOfSeedKey)
            }
            // CategoryEntity takes twelve positional arguments. Here deletedAt comes before
            // seedKey, which differs from the column order a reader might expect.
            _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 20 counts every category row, including soft-deleted and archived ones, because there
      // is no WHERE clause.
      20 -> {
        val _connection = p0 as SQLiteConnection
        // This count can be higher than the length of the live lists from ids 19, 21 or 24, since
        // those exclude deleted rows.
        val _sql: String = "SELECT COUNT(*) FROM categories"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // As with the other counts, an empty table still yields one row with 0, and the else
          // branch covers the case where no row comes back.
          val _result: Int
          if (_stmt.step()) {
            val _tmp: Int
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
      // Id 21 lists categories that are neither deleted nor archived, sorted by sort_order and
      // then name. Every row it returns has isArchived false.
      21 -> {
        val _connection = p0 as SQLiteConnection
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
            _tmpKind = categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
      // Id 22 returns every category, soft-deleted ones included, with rows storing 0 in
      // is_archived ahead of those storing 1. A deleted row can appear among the live ones and is
      // marked only by a non-null deletedAt.
      22 -> {
        val _connection = p0 as SQLiteConnection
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
            _tmpKind = categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
      // Id 23 returns every category row in no guaranteed order, with the same mapping as the
      // branches above.
      23 -> {
        val _connection = p0 as SQLiteConnection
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
            _tmpKind = categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
      // Id 24 returns non-deleted categories, archived ones included, with no ORDER BY.
      24 -> {
        val _connection = p0 as SQLiteConnection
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
            _tmpKind = categoryKindFrom(_stmt.getText(_columnIndexOfKind))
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
      // Id 25 lists non-deleted currencies, inactive ones included. They are sorted by sort_order,
      // and code breaks ties, so currencies with equal sort_order appear in code order.
      25 -> {
        val _connection = p0 as SQLiteConnection
        // is_active is not filtered here. Branch 26 is the variant that keeps only active
        // currencies.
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
            // exponent and display_decimals are two separate integers, read and narrowed
            // independently. This code does not check that one relates to the other.
            _tmpExponent = _stmt.getLong(_columnIndexOfExponent).toInt()
            val _tmpDisplayDecimals: Int
            _tmpDisplayDecimals = _stmt.getLong(_columnIndexOfDisplayDecimals).toInt()
            val _tmpSymbolBeforeAmount: Boolean
            // symbol_before_amount, is_builtin and is_active are all integer flags that read as
            // true for any nonzero value.
            _tmpSymbolBeforeAmount = _stmt.getLong(_columnIndexOfSymbolBeforeAmount).toInt() != 0
            val _tmpIsBuiltin: Boolean
            _tmpIsBuiltin = _stmt.getLong(_columnIndexOfIsBuiltin).toInt() != 0
            val _tmpIsActive: Boolean
            _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            // superseded_by is optional text and is null for a currency that names no other
            // currency.
            val _tmpSupersededBy: String?
            if (_stmt.isNull(_columnIndexOfSupersededBy)) {
              _tmpSupersededBy = null
            } else {
              _tmpSupersededBy = _stmt.getText(_columnIndexOfSupersededBy)
            }
            // supersede_num and supersede_den are each checked for NULL on their own. A row can
            // therefore yield a numerator without a denominator if only one is stored, and no
            // pairing is enforced here.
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
            // CurrencyEntity takes sixteen positional arguments. supersede_num and supersede_den
            // are both Long?, so swapping them would compile without complaint.
            _item = CurrencyEntity(_tmpCode,_tmpNameAr,_tmpNameEn,_tmpSymbol,_tmpExponent,_tmpDisplayDecimals,_tmpSymbolBeforeAmount,_tmpIsBuiltin,_tmpIsActive,_tmpSortOrder,_tmpSupersededBy,_tmpSupersedeNum,_tmpSupersedeDen,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Id 26 keeps only currencies whose is_active equals 1 and whose deleted_at is NULL. The
      // sort is the same as branch 25.
      26 -> {
        val _connection = p0 as SQLiteConnection
        // The SQL tests is_active = 1 exactly, while the Kotlin mapping treats any nonzero value
        // as true. A row storing 2 is therefore left out here, even though the other currency
        // lists would show it as active.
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
            // Because of the WHERE clause, isActive is true for every row this branch returns.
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
      // Id 27 runs the same SQL and mapping as id 25.
      27 -> {
        val _connection = p0 as SQLiteConnection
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
      // Id 28 returns every currency row, soft-deleted and inactive ones included, in no
      // guaranteed order.
      28 -> {
        val _connection = p0 as SQLiteConnection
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
      // Ids 30 to 56 run the queries below, in the order of their branch list.
      30 -> queryDebts(p0!!)
      // The !! turns a null argument into a NullPointerException before the helper's cast to
      // SQLiteConnection runs. A non-null value of the wrong type still fails at that cast inside
      // the helper.
      31 -> queryExchangeRatesOrdered(p0!!)
      32 -> queryExchangeRatesByDateDesc(p0!!)
      33 -> queryExchangeRates(p0!!)
      34 -> queryExchangeRatesActive(p0!!)
      35 -> queryPartiesByName(p0!!)
      36 -> queryParties(p0!!)
      37 -> queryRecurringRulesUnpaused(p0!!)
      38 -> queryRecurringRules(p0!!)
      39 -> queryRemittances(p0!!)
      40 -> queryRoscaEventsActive(p0!!)
      41 -> queryRoscaMemberPaymentsActive(p0!!)
      42 -> queryRoscaEventsActiveByDueOn(p0!!)
      43 -> queryRoscasActiveOrdered(p0!!)
      44 -> queryRoscaMembersActiveByTurn(p0!!)
      45 -> queryRoscaMemberPayments(p0!!)
      46 -> queryRoscas(p0!!)
      47 -> queryRoscaEvents(p0!!)
      48 -> queryRoscaMembers(p0!!)
      49 -> queryTemplatesActiveOrdered(p0!!)
      50 -> queryTemplates(p0!!)
      51 -> queryTemplatesTopUsed(p0!!)
      // This helper returns a boxed Int rather than a list, so a caller of id 52 must cast the
      // result to Int.
      52 -> queryPendingTransactionCount(p0!!)
      // Id 53 returns DebtAccountRow pairs rather than entities. These are built from columns
      // picked by position, not looked up by name.
      53 -> queryDebtAccountRows(p0!!)
      54 -> queryActiveTransactionCount(p0!!)
      55 -> queryTransactions(p0!!)
      // Id 56 is the last id with its own helper. Any higher id, and id 29, falls through to the
      // branch below.
      56 -> queryPendingTransactions(p0!!)
      else -> {
        // Reached for every queryId outside 0 to 28 and 30 to 56.
        val _connection = p0 as SQLiteConnection
        // The query adds up repayments for each debt, counting only cleared, non-deleted
        // transactions with role REPAY. For each row it uses debt_amount_minor when present and
        // amount_minor otherwise. For example, rows of (500, 450) and (NULL, 300) for one debt add
        // up to 500 + 300 = 800. The outer COALESCE turns a NULL sum into 0.
        val _sql: String = """
        SELECT debt_id AS debt_id,
               COALESCE(SUM(COALESCE(debt_amount_minor, amount_minor)), 0) AS repaid_minor
          FROM transactions
         WHERE debt_id IS NOT NULL AND debt_role = 'REPAY'
           AND deleted_at IS NULL AND status = 'CLEARED'
         GROUP BY debt_id
        """
        // Unlike the helper methods, this raw string is not trimmed. The extra newlines and
        // indentation are only whitespace to SQLite and do not change the query.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // GROUP BY debt_id gives one row per debt that has at least one matching repayment.
          // Debts with no cleared repayments are absent from the list, not listed with 0.
          val _result: MutableList<DebtRepaidRow> = mutableListOf()
          while (_stmt.step()) {
            val _item: DebtRepaidRow
            val _tmpDebtId: String
            // Columns are read by position in the order the SELECT lists them: 0 is debt_id and 1
            // is repaid_minor. Reordering the SELECT without changing these indices would mix up
            // the two fields.
            _tmpDebtId = _stmt.getText(0)
            val _tmpRepaidMinor: Long
            // Because of the COALESCE wrapper, this sum is never NULL for a group, so it is read
            // as a plain Long.
            _tmpRepaidMinor = _stmt.getLong(1)
            // DebtRepaidRow takes the debt id and the summed amount, in that order.
            _item = DebtRepaidRow(_tmpDebtId,_tmpRepaidMinor)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

  /**
   * Id 38 returns every recurring rule, including soft-deleted and paused ones, in no guaranteed
   * order. The helpers from here on differ from the inline branches only in that they use return
   * statements instead of yielding the try expression.
   */
  private fun queryRecurringRules(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // No filter is applied. Branch 37's helper is the variant that drops deleted and paused rules.
    val _sql: String = "SELECT * FROM recurring_rules"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // This is the imported Room function, called directly rather than through Trace. Both paths
      // reach the same lookup, which throws when the name is not among the result's columns.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfFreq: Int = getColumnIndexOrThrow(_stmt, "freq")
      val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
      val _columnIndexOfByMonthDay: Int = getColumnIndexOrThrow(_stmt, "by_month_day")
      val _columnIndexOfByWeekDays: Int = getColumnIndexOrThrow(_stmt, "by_week_days")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfEndOn: Int = getColumnIndexOrThrow(_stmt, "end_on")
      val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "max_count")
      val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
      val _columnIndexOfNextDueOn: Int = getColumnIndexOrThrow(_stmt, "next_due_on")
      val _columnIndexOfLastRunOn: Int = getColumnIndexOrThrow(_stmt, "last_run_on")
      val _columnIndexOfGeneratedCount: Int = getColumnIndexOrThrow(_stmt, "generated_count")
      val _columnIndexOfIsPaused: Int = getColumnIndexOrThrow(_stmt, "is_paused")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RecurringRuleEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RecurringRuleEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: TxType
        // The transaction type text is converted with txTypeFrom, so any handling of unknown type
        // text happens inside that function.
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        // counter_account_id is optional, while account_id above is read without a null check.
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpFreq: RecurrenceFreq
        // freq is decoded with RecurrenceFreq.valueOf. Text that matches no constant throws and
        // aborts the whole list.
        _tmpFreq = RecurrenceFreq.valueOf(_stmt.getText(_columnIndexOfFreq))
        val _tmpInterval: Int
        // interval is required and narrowed to Int. This code does not check that it is positive.
        _tmpInterval = _stmt.getLong(_columnIndexOfInterval).toInt()
        val _tmpByMonthDay: Int?
        if (_stmt.isNull(_columnIndexOfByMonthDay)) {
          _tmpByMonthDay = null
        } else {
          _tmpByMonthDay = _stmt.getLong(_columnIndexOfByMonthDay).toInt()
        }
        // by_week_days is read as a plain non-null Int, unlike by_month_day just above, which may
        // be NULL. The stored integer is passed on as it is, with no decoding.
        val _tmpByWeekDays: Int
        _tmpByWeekDays = _stmt.getLong(_columnIndexOfByWeekDays).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpEndOn: Int?
        if (_stmt.isNull(_columnIndexOfEndOn)) {
          _tmpEndOn = null
        } else {
          _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
        }
        val _tmpMaxCount: Int?
        if (_stmt.isNull(_columnIndexOfMaxCount)) {
          _tmpMaxCount = null
        } else {
          _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
        }
        val _tmpMode: RecurrenceMode
        // mode goes through RecurrenceMode.valueOf with the same exact-name requirement.
        _tmpMode = RecurrenceMode.valueOf(_stmt.getText(_columnIndexOfMode))
        // next_due_on and last_run_on are both optional. A rule that has never run keeps whatever
        // NULLs are stored, and they come back as null.
        val _tmpNextDueOn: Int?
        if (_stmt.isNull(_columnIndexOfNextDueOn)) {
          _tmpNextDueOn = null
        } else {
          _tmpNextDueOn = _stmt.getLong(_columnIndexOfNextDueOn).toInt()
        }
        val _tmpLastRunOn: Int?
        if (_stmt.isNull(_columnIndexOfLastRunOn)) {
          _tmpLastRunOn = null
        } else {
          _tmpLastRunOn = _stmt.getLong(_columnIndexOfLastRunOn).toInt()
        }
        // generated_count is required and passed on unchanged. The limit in max_count is not
        // compared against it here.
        val _tmpGeneratedCount: Int
        _tmpGeneratedCount = _stmt.getLong(_columnIndexOfGeneratedCount).toInt()
        val _tmpIsPaused: Boolean
        // The flag is first read into _tmp and then compared with zero. The result is the same as
        // the one-line form the inline branches use: any nonzero value means paused.
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsPaused).toInt()
        _tmpIsPaused = _tmp != 0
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
        // RecurringRuleEntity takes twenty-five positional arguments. Several neighbours share a
        // type, such as start_on, end_on and max_count, so the order must follow the entity's
        // declaration exactly.
        _item =
            RecurringRuleEntity(_tmpId,_tmpName,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpFreq,_tmpInterval,_tmpByMonthDay,_tmpByWeekDays,_tmpStartOn,_tmpEndOn,_tmpMaxCount,_tmpMode,_tmpNextDueOn,_tmpLastRunOn,_tmpGeneratedCount,_tmpIsPaused,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      // return inside try still runs the finally block first, so the statement is closed before
      // the list reaches the caller.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 39 returns every remittance row, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRemittances(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Remittances are not filtered by transaction. Callers match them to transactions through
    // transactionId.
    val _sql: String = "SELECT * FROM remittances"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfGrossMinor: Int = getColumnIndexOrThrow(_stmt, "gross_minor")
      val _columnIndexOfGrossCurrency: Int = getColumnIndexOrThrow(_stmt, "gross_currency")
      val _columnIndexOfFeeMinor: Int = getColumnIndexOrThrow(_stmt, "fee_minor")
      val _columnIndexOfNetMinor: Int = getColumnIndexOrThrow(_stmt, "net_minor")
      val _columnIndexOfNetCurrency: Int = getColumnIndexOrThrow(_stmt, "net_currency")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RemittanceEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RemittanceEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTransactionId: String
        _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        val _tmpSide: RemittanceSide
        // side is stored as text and decoded with RemittanceSide.valueOf. An unmatched name
        // throws.
        _tmpSide = RemittanceSide.valueOf(_stmt.getText(_columnIndexOfSide))
        // party_id is optional for remittances and becomes null when it is absent.
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpGrossMinor: Long
        _tmpGrossMinor = _stmt.getLong(_columnIndexOfGrossMinor)
        val _tmpGrossCurrency: String
        _tmpGrossCurrency = _stmt.getText(_columnIndexOfGrossCurrency)
        val _tmpFeeMinor: Long
        // gross_minor, fee_minor and net_minor are read independently. This code does not check
        // that net equals gross minus fee.
        _tmpFeeMinor = _stmt.getLong(_columnIndexOfFeeMinor)
        val _tmpNetMinor: Long
        // The gross and net amounts each come with their own currency column, so the two may
        // differ. No conversion happens here.
        _tmpNetMinor = _stmt.getLong(_columnIndexOfNetMinor)
        val _tmpNetCurrency: String
        _tmpNetCurrency = _stmt.getText(_columnIndexOfNetCurrency)
        // rate_micro is optional here, unlike in exchange_rates where the same-named column is
        // read without a null check.
        val _tmpRateMicro: Long?
        if (_stmt.isNull(_columnIndexOfRateMicro)) {
          _tmpRateMicro = null
        } else {
          _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        }
        val _tmpChannel: String?
        if (_stmt.isNull(_columnIndexOfChannel)) {
          _tmpChannel = null
        } else {
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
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
        // RemittanceEntity takes fourteen positional arguments. The three Long amounts sit next to
        // each other, so they must stay in gross, fee, net order.
        _item =
            RemittanceEntity(_tmpId,_tmpTransactionId,_tmpSide,_tmpPartyId,_tmpGrossMinor,_tmpGrossCurrency,_tmpFeeMinor,_tmpNetMinor,_tmpNetCurrency,_tmpRateMicro,_tmpChannel,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 41 returns non-deleted ROSCA member payments in no guaranteed order. Payments for every
   * ROSCA and cycle come back together.
   */
  private fun queryRoscaMemberPaymentsActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // This filters only on deleted_at. Payments without a paid_on date are included.
    val _sql: String = "SELECT * FROM rosca_member_payments WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfMemberId: Int = getColumnIndexOrThrow(_stmt, "member_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfPaidMinor: Int = getColumnIndexOrThrow(_stmt, "paid_minor")
      val _columnIndexOfPaidOn: Int = getColumnIndexOrThrow(_stmt, "paid_on")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberPaymentEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberPaymentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpMemberId: String
        _tmpMemberId = _stmt.getText(_columnIndexOfMemberId)
        val _tmpCycleNo: Int
        // cycle_no is narrowed to Int and passed on unchanged. This code does not check it against
        // anything.
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpPaidMinor: Long
        _tmpPaidMinor = _stmt.getLong(_columnIndexOfPaidMinor)
        // paid_on is optional, so a payment row can exist with a paid amount but no date.
        val _tmpPaidOn: Int?
        if (_stmt.isNull(_columnIndexOfPaidOn)) {
          _tmpPaidOn = null
        } else {
          _tmpPaidOn = _stmt.getLong(_columnIndexOfPaidOn).toInt()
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
        _item =
            RoscaMemberPaymentEntity(_tmpId,_tmpRoscaId,_tmpMemberId,_tmpCycleNo,_tmpPaidMinor,_tmpPaidOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 40 returns non-deleted ROSCA events with no ORDER BY. Branch 42 is the same query sorted by
   * due_on.
   */
  private fun queryRoscaEventsActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Events from every ROSCA are mixed together. Grouping by rosca_id is left to the caller.
    val _sql: String = "SELECT * FROM rosca_events WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        // kind is decoded with RoscaEventKind.valueOf, and an unmatched name throws.
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        // due_on is required for events, unlike the optional due_on on debts.
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        // transaction_id is optional, so an event may have no linked transaction.
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        // status is decoded with RoscaEventStatus.valueOf. As with kind, stored text must match a
        // constant name exactly.
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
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
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 42 returns non-deleted ROSCA events with the earliest due_on first. Events that share a
   * due_on have no defined order between them.
   */
  private fun queryRoscaEventsActiveByDueOn(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The sort is across all ROSCAs, not within each one, so events from different ROSCAs
    // interleave by date.
    val _sql: String = "SELECT * FROM rosca_events WHERE deleted_at IS NULL ORDER BY due_on"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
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
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 43 lists non-deleted ROSCAs grouped by the stored status text. Within each status, the
   * latest start_on comes first.
   */
  private fun queryRoscasActiveOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Sorting uses the status text as stored, so the group order follows that text's collation,
    // not the order the RoscaStatus constants are declared in.
    val _sql: String = "SELECT * FROM roscas WHERE deleted_at IS NULL ORDER BY status, start_on DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
      val _columnIndexOfContributionMinor: Int = getColumnIndexOrThrow(_stmt, "contribution_minor")
      val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "member_count")
      val _columnIndexOfMyTurnNo: Int = getColumnIndexOrThrow(_stmt, "my_turn_no")
      val _columnIndexOfPeriodMonths: Int = getColumnIndexOrThrow(_stmt, "period_months")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfIAmOrganizer: Int = getColumnIndexOrThrow(_stmt, "i_am_organizer")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpContributionMinor: Long
        _tmpContributionMinor = _stmt.getLong(_columnIndexOfContributionMinor)
        val _tmpMemberCount: Int
        // member_count is stored separately from the member rows. This code does not compare it
        // with the number of rosca_members rows.
        _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
        // my_turn_no is optional and becomes null when no turn is stored.
        val _tmpMyTurnNo: Int?
        if (_stmt.isNull(_columnIndexOfMyTurnNo)) {
          _tmpMyTurnNo = null
        } else {
          _tmpMyTurnNo = _stmt.getLong(_columnIndexOfMyTurnNo).toInt()
        }
        val _tmpPeriodMonths: Int
        // period_months is required and narrowed to Int with no range check.
        _tmpPeriodMonths = _stmt.getLong(_columnIndexOfPeriodMonths).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpIAmOrganizer: Boolean
        // i_am_organizer is read through a temporary Int and treated as true for any nonzero
        // value.
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIAmOrganizer).toInt()
        _tmpIAmOrganizer = _tmp != 0
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: RoscaStatus
        // status is decoded with RoscaStatus.valueOf. An unknown name throws, even though the SQL
        // has already sorted on that same text.
        _tmpStatus = RoscaStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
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
        _item =
            RoscaEntity(_tmpId,_tmpName,_tmpCurrencyCode,_tmpContributionMinor,_tmpMemberCount,_tmpMyTurnNo,_tmpPeriodMonths,_tmpStartOn,_tmpIAmOrganizer,_tmpNote,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 44 returns non-deleted ROSCA members sorted by turn_no alone, across all ROSCAs. For
   * example, ROSCA A with turns 1 and 2 and ROSCA B with turn 1 come back as A1 and B1 (in either
   * order), then A2.
   */
  private fun queryRoscaMembersActiveByTurn(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // There is no secondary sort key, so members of different ROSCAs that share a turn_no come
    // back in an unspecified order.
    val _sql: String = "SELECT * FROM rosca_members WHERE deleted_at IS NULL ORDER BY turn_no"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfTurnNo: Int = getColumnIndexOrThrow(_stmt, "turn_no")
      val _columnIndexOfIsMe: Int = getColumnIndexOrThrow(_stmt, "is_me")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        // party_id is optional for members, so a member can exist with only a display name.
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        val _tmpTurnNo: Int
        // turn_no is required and narrowed to Int. This code does not check that turn numbers are
        // unique.
        _tmpTurnNo = _stmt.getLong(_columnIndexOfTurnNo).toInt()
        val _tmpIsMe: Boolean
        // is_me is decoded through a temporary Int with the usual nonzero test.
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsMe).toInt()
        _tmpIsMe = _tmp != 0
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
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
        _item =
            RoscaMemberEntity(_tmpId,_tmpRoscaId,_tmpPartyId,_tmpDisplayName,_tmpTurnNo,_tmpIsMe,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 45 returns every ROSCA member payment, including soft-deleted ones, in no guaranteed order.
   */
  private fun queryRoscaMemberPayments(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_member_payments"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfMemberId: Int = getColumnIndexOrThrow(_stmt, "member_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfPaidMinor: Int = getColumnIndexOrThrow(_stmt, "paid_minor")
      val _columnIndexOfPaidOn: Int = getColumnIndexOrThrow(_stmt, "paid_on")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberPaymentEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberPaymentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpMemberId: String
        _tmpMemberId = _stmt.getText(_columnIndexOfMemberId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpPaidMinor: Long
        _tmpPaidMinor = _stmt.getLong(_columnIndexOfPaidMinor)
        val _tmpPaidOn: Int?
        if (_stmt.isNull(_columnIndexOfPaidOn)) {
          _tmpPaidOn = null
        } else {
          _tmpPaidOn = _stmt.getLong(_columnIndexOfPaidOn).toInt()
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
        _item =
            RoscaMemberPaymentEntity(_tmpId,_tmpRoscaId,_tmpMemberId,_tmpCycleNo,_tmpPaidMinor,_tmpPaidOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 47 returns every ROSCA event, including soft-deleted ones, in no guaranteed order.
   */
  private fun queryRoscaEvents(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_events"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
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
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 48 returns every ROSCA member, soft-deleted ones included, with no ORDER BY.
   */
  private fun queryRoscaMembers(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_members"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfTurnNo: Int = getColumnIndexOrThrow(_stmt, "turn_no")
      val _columnIndexOfIsMe: Int = getColumnIndexOrThrow(_stmt, "is_me")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        val _tmpTurnNo: Int
        _tmpTurnNo = _stmt.getLong(_columnIndexOfTurnNo).toInt()
        val _tmpIsMe: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsMe).toInt()
        _tmpIsMe = _tmp != 0
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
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
        _item =
            RoscaMemberEntity(_tmpId,_tmpRoscaId,_tmpPartyId,_tmpDisplayName,_tmpTurnNo,_tmpIsMe,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 46 returns every ROSCA, soft-deleted ones included, with no ORDER BY. The mapping matches
   * the helper for id 43.
   */
  private fun queryRoscas(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM roscas"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
      val _columnIndexOfContributionMinor: Int = getColumnIndexOrThrow(_stmt, "contribution_minor")
      val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "member_count")
      val _columnIndexOfMyTurnNo: Int = getColumnIndexOrThrow(_stmt, "my_turn_no")
      val _columnIndexOfPeriodMonths: Int = getColumnIndexOrThrow(_stmt, "period_months")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfIAmOrganizer: Int = getColumnIndexOrThrow(_stmt, "i_am_organizer")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpContributionMinor: Long
        _tmpContributionMinor = _stmt.getLong(_columnIndexOfContributionMinor)
        val _tmpMemberCount: Int
        _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
        val _tmpMyTurnNo: Int?
        if (_stmt.isNull(_columnIndexOfMyTurnNo)) {
          _tmpMyTurnNo = null
        } else {
          _tmpMyTurnNo = _stmt.getLong(_columnIndexOfMyTurnNo).toInt()
        }
        val _tmpPeriodMonths: Int
        _tmpPeriodMonths = _stmt.getLong(_columnIndexOfPeriodMonths).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpIAmOrganizer: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIAmOrganizer).toInt()
        _tmpIAmOrganizer = _tmp != 0
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: RoscaStatus
        _tmpStatus = RoscaStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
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
        _item =
            RoscaEntity(_tmpId,_tmpName,_tmpCurrencyCode,_tmpContributionMinor,_tmpMemberCount,_tmpMyTurnNo,_tmpPeriodMonths,_tmpStartOn,_tmpIAmOrganizer,_tmpNote,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 49 lists non-deleted templates by sort_order, then by uses from high to low, then by label.
   * For example, two templates with sort_order 0 and uses 5 and 9 come back with the one used 9
   * times first.
   */
  private fun queryTemplatesActiveOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // label is the last tie-breaker, so templates with equal sort_order and uses appear in label
    // order.
    val _sql: String = "SELECT * FROM templates WHERE deleted_at IS NULL ORDER BY sort_order, uses DESC, label"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        // account_id is optional on templates, unlike on transactions and recurring rules, where
        // it is read without a null check.
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        // amount_minor is also optional here, so a template can be stored with no amount at all.
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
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
        val _tmpUses: Int
        // uses is required and narrowed to Int. It is the same value the ORDER BY and the top-used
        // query sort on.
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        // is_learned is read through a temporary Int and treated as true for any nonzero value.
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        _tmpIsLearned = _tmp != 0
        // declined_at is an optional Long timestamp, kept separate from deleted_at. The SQL
        // filters on deleted_at only.
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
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
        // TemplateEntity takes eighteen positional arguments. The id-like String? fields come in a
        // row: account, counter account, then category and party after the amount. They must keep
        // the entity's order.
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 50 returns every template, including soft-deleted ones, in no guaranteed order.
   */
  private fun queryTemplates(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // No filter is applied, so declined and deleted templates are both present and can be told
    // apart only by their timestamp fields.
    val _sql: String = "SELECT * FROM templates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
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
        val _tmpUses: Int
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        _tmpIsLearned = _tmp != 0
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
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
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 51 returns the most-used non-deleted templates, highest uses first, capped by the bound
   * LIMIT. With twelve templates and a limit of 8, the eight with the highest uses come back.
   */
  private fun queryTemplatesTopUsed(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The placeholder ? is filled by bindLong below, before the first step. Templates that tie on
    // uses have no defined order, so which of them falls inside the limit can vary.
    val _sql: String = "SELECT * FROM templates WHERE deleted_at IS NULL ORDER BY uses DESC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Placeholder positions in SQLite are numbered from 1, so the first ? is index 1.
      var _argIndex: Int = 1
      // The limit is fixed at 8 rows here, not passed in by the caller. Changing how many
      // templates come back means changing this literal.
      _stmt.bindLong(_argIndex, 8L)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      // step() runs the query with the bound limit, so the loop ends after at most 8 rows, or
      // fewer if there are fewer matching templates.
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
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
        val _tmpUses: Int
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        _tmpIsLearned = _tmp != 0
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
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
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 53 pairs each debt with the account of its DISBURSE transactions, skipping deleted
   * transactions and those with no debt_id. A debt with two disbursing transactions produces two
   * rows.
   */
  private fun queryDebtAccountRows(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The SQL text starts and ends with newline and space characters, which SQLite treats as
    // whitespace. The AS aliases repeat the column names and do not change them.
    val _sql: String = "\n        SELECT debt_id AS debt_id, account_id AS account_id FROM transactions\n         WHERE debt_role = 'DISBURSE' AND debt_id IS NOT NULL AND deleted_at IS NULL\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Rows are not grouped or deduplicated, so the list can hold repeated debt ids with the same
      // or different account ids.
      val _result: MutableList<DebtAccountRow> = mutableListOf()
      while (_stmt.step()) {
        val _item: DebtAccountRow
        val _tmpDebtId: String
        // Columns are read by position, so 0 must stay debt_id and 1 must stay account_id in the
        // SELECT list.
        _tmpDebtId = _stmt.getText(0)
        val _tmpAccountId: String
        // account_id is read without a null check, which relies on every matching transaction
        // having an account.
        _tmpAccountId = _stmt.getText(1)
        // DebtAccountRow takes the debt id first and the account id second.
        _item = DebtAccountRow(_tmpDebtId,_tmpAccountId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 54 counts transactions whose deleted_at is NULL, whatever their status.
   */
  private fun queryActiveTransactionCount(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Pending and cleared transactions are counted together. Id 52's helper counts only the
    // pending ones.
    val _sql: String = "SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) gives one row even for an empty table, so the normal result is 0 through this
      // branch, not through the else.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      // The Int is boxed into Any on return. Callers must unbox it with a cast.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 55 returns every transaction row, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryTransactions(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // This reads the whole transactions table at once, and the entire result is held in memory as
    // one list.
    val _sql: String = "SELECT * FROM transactions"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfOccurredOn: Int = getColumnIndexOrThrow(_stmt, "occurred_on")
      // occurred_at_millis is an optional Long, read separately from the required occurred_on Int
      // above it.
      val _columnIndexOfOccurredAtMillis: Int = getColumnIndexOrThrow(_stmt, "occurred_at_millis")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfRecurringRuleId: Int = getColumnIndexOrThrow(_stmt, "recurring_rule_id")
      val _columnIndexOfOriginDueOn: Int = getColumnIndexOrThrow(_stmt, "origin_due_on")
      val _columnIndexOfDebtId: Int = getColumnIndexOrThrow(_stmt, "debt_id")
      val _columnIndexOfDebtRole: Int = getColumnIndexOrThrow(_stmt, "debt_role")
      val _columnIndexOfDebtAmountMinor: Int = getColumnIndexOrThrow(_stmt, "debt_amount_minor")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfRoscaEventId: Int = getColumnIndexOrThrow(_stmt, "rosca_event_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TransactionEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TransactionEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType: TxType
        // The type text goes through txTypeFrom, the same conversion used for templates and
        // recurring rules.
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpOccurredOn: Int
        // occurred_on is required and narrowed to Int.
        _tmpOccurredOn = _stmt.getLong(_columnIndexOfOccurredOn).toInt()
        // A transaction can have occurred_on set and occurred_at_millis NULL. The two are not
        // checked against each other here.
        val _tmpOccurredAtMillis: Long?
        if (_stmt.isNull(_columnIndexOfOccurredAtMillis)) {
          _tmpOccurredAtMillis = null
        } else {
          _tmpOccurredAtMillis = _stmt.getLong(_columnIndexOfOccurredAtMillis)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: TxStatus
        // status text goes through txStatusFrom. The SQL of other queries compares this same
        // column against the text 'PENDING' and 'CLEARED'.
        _tmpStatus = txStatusFrom(_stmt.getText(_columnIndexOfStatus))
        val _tmpRecurringRuleId: String?
        if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
          _tmpRecurringRuleId = null
        } else {
          _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
        }
        // origin_due_on and recurring_rule_id are both optional and read independently, so either
        // may be set without the other.
        val _tmpOriginDueOn: Int?
        if (_stmt.isNull(_columnIndexOfOriginDueOn)) {
          _tmpOriginDueOn = null
        } else {
          _tmpOriginDueOn = _stmt.getLong(_columnIndexOfOriginDueOn).toInt()
        }
        val _tmpDebtId: String?
        if (_stmt.isNull(_columnIndexOfDebtId)) {
          _tmpDebtId = null
        } else {
          _tmpDebtId = _stmt.getText(_columnIndexOfDebtId)
        }
        // debtRoleFrom receives null when the column is NULL and the stored text otherwise. What
        // comes back for a NULL argument is decided inside debtRoleFrom, and the field is typed
        // DebtRole?.
        val _tmpDebtRole: DebtRole?
        _tmpDebtRole =
            debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
        val _tmpDebtAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfDebtAmountMinor)) {
          _tmpDebtAmountMinor = null
        } else {
          _tmpDebtAmountMinor = _stmt.getLong(_columnIndexOfDebtAmountMinor)
        }
        val _tmpGoalId: String?
        if (_stmt.isNull(_columnIndexOfGoalId)) {
          _tmpGoalId = null
        } else {
          _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
        }
        val _tmpRoscaEventId: String?
        if (_stmt.isNull(_columnIndexOfRoscaEventId)) {
          _tmpRoscaEventId = null
        } else {
          _tmpRoscaEventId = _stmt.getText(_columnIndexOfRoscaEventId)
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
        // TransactionEntity takes twenty-two positional arguments. Several String? ids sit next to
        // each other (category, party, recurring rule, debt, goal, ROSCA event), so the order must
        // match the entity exactly.
        _item =
            TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 56 returns non-deleted transactions whose stored status text is exactly 'PENDING', with the
   * earliest occurred_on first.
   */
  private fun queryPendingTransactions(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // trimIndent removes the raw string's shared leading indentation and its first and last blank
    // lines before the SQL is prepared.
    val _sql: String = """
        SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING' ORDER BY occurred_on
        """.trimIndent()
    // The literal 'PENDING' is matched against the stored text with SQL equality. Text stored with
    // different letter case does not match under SQLite's default binary comparison.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfOccurredOn: Int = getColumnIndexOrThrow(_stmt, "occurred_on")
      val _columnIndexOfOccurredAtMillis: Int = getColumnIndexOrThrow(_stmt, "occurred_at_millis")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfRecurringRuleId: Int = getColumnIndexOrThrow(_stmt, "recurring_rule_id")
      val _columnIndexOfOriginDueOn: Int = getColumnIndexOrThrow(_stmt, "origin_due_on")
      val _columnIndexOfDebtId: Int = getColumnIndexOrThrow(_stmt, "debt_id")
      val _columnIndexOfDebtRole: Int = getColumnIndexOrThrow(_stmt, "debt_role")
      val _columnIndexOfDebtAmountMinor: Int = getColumnIndexOrThrow(_stmt, "debt_amount_minor")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfRoscaEventId: Int = getColumnIndexOrThrow(_stmt, "rosca_event_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TransactionEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TransactionEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpOccurredOn: Int
        _tmpOccurredOn = _stmt.getLong(_columnIndexOfOccurredOn).toInt()
        val _tmpOccurredAtMillis: Long?
        if (_stmt.isNull(_columnIndexOfOccurredAtMillis)) {
          _tmpOccurredAtMillis = null
        } else {
          _tmpOccurredAtMillis = _stmt.getLong(_columnIndexOfOccurredAtMillis)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: TxStatus
        // Given the WHERE clause, the status converted here always comes from the text 'PENDING'.
        _tmpStatus = txStatusFrom(_stmt.getText(_columnIndexOfStatus))
        val _tmpRecurringRuleId: String?
        if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
          _tmpRecurringRuleId = null
        } else {
          _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
        }
        val _tmpOriginDueOn: Int?
        if (_stmt.isNull(_columnIndexOfOriginDueOn)) {
          _tmpOriginDueOn = null
        } else {
          _tmpOriginDueOn = _stmt.getLong(_columnIndexOfOriginDueOn).toInt()
        }
        val _tmpDebtId: String?
        if (_stmt.isNull(_columnIndexOfDebtId)) {
          _tmpDebtId = null
        } else {
          _tmpDebtId = _stmt.getText(_columnIndexOfDebtId)
        }
        val _tmpDebtRole: DebtRole?
        _tmpDebtRole =
            debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
        val _tmpDebtAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfDebtAmountMinor)) {
          _tmpDebtAmountMinor = null
        } else {
          _tmpDebtAmountMinor = _stmt.getLong(_columnIndexOfDebtAmountMinor)
        }
        val _tmpGoalId: String?
        if (_stmt.isNull(_columnIndexOfGoalId)) {
          _tmpGoalId = null
        } else {
          _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
        }
        val _tmpRoscaEventId: String?
        if (_stmt.isNull(_columnIndexOfRoscaEventId)) {
          _tmpRoscaEventId = null
        } else {
          _tmpRoscaEventId = _stmt.getText(_columnIndexOfRoscaEventId)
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
        _item =
            TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 52 counts non-deleted transactions whose status is 'PENDING'. It uses the same filter as id
   * 56's helper without loading the rows.
   */
  private fun queryPendingTransactionCount(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The count and the pending list use the same WHERE clause, so for one database state the
    // count equals that list's size.
    val _sql: String = "SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      // The result is 0 when no transaction is pending, because COUNT(*) still returns its single
      // row.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 30 returns every debt, soft-deleted ones included, with no ORDER BY. Branch 0 is the
   * filtered and sorted variant with the same mapping.
   */
  private fun queryDebts(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // There is no status filter either, so settled and open debts come back together.
    val _sql: String = "SELECT * FROM debts"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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
      val _result: MutableList<DebtEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: DebtEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpPartyId: String
        _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        val _tmpDirection: DebtDirection
        // direction is decoded with DebtDirection.valueOf. A single row with an unknown name makes
        // the whole call throw.
        _tmpDirection = DebtDirection.valueOf(_stmt.getText(_columnIndexOfDirection))
        val _tmpPrincipalMinor: Long
        _tmpPrincipalMinor = _stmt.getLong(_columnIndexOfPrincipalMinor)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpOpenedOn: Int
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
        _item =
            DebtEntity(_tmpId,_tmpPartyId,_tmpDirection,_tmpPrincipalMinor,_tmpCurrencyCode,_tmpOpenedOn,_tmpDueOn,_tmpNote,_tmpStatus,_tmpSettledOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 31 lists non-deleted exchange rates sorted by base code, quote code, rate type, then
   * effective_on from oldest to newest. Each base, quote and type combination forms a contiguous
   * run whose last row has the latest effective_on.
   */
  private fun queryExchangeRatesOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The SQL keeps its embedded newlines and spaces, which SQLite ignores as whitespace.
    val _sql: String = "\n        SELECT * FROM exchange_rates\n         WHERE deleted_at IS NULL\n         ORDER BY base_code, quote_code, rate_type, effective_on\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      // rate_type is mapped through RateTypeDb.valueOf further down, while the ORDER BY sorts on
      // its raw stored text.
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        // An unmatched rate_type name throws IllegalArgumentException, and no rates are returned
        // from this call.
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        // rate_micro is required here and read without a null check, unlike the optional
        // rate_micro on remittances.
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        // effective_on is narrowed to Int in the same way as the other date-like columns.
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        // source is required text. note below is the only optional text column on this entity.
        _tmpSource = _stmt.getText(_columnIndexOfSource)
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
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 32 lists non-deleted exchange rates with the latest effective_on first. For rows that share
   * an effective_on, the one with the larger created_at comes first.
   */
  private fun queryExchangeRatesByDateDesc(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // trimIndent strips the shared indentation and the first and last blank lines of the raw
    // string before it is prepared.
    val _sql: String = """
        SELECT * FROM exchange_rates WHERE deleted_at IS NULL ORDER BY effective_on DESC, created_at DESC
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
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
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 33 returns every exchange rate row, including soft-deleted ones, in no guaranteed order.
   */
  private fun queryExchangeRates(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // With no filter, a caller picking the current rate for a pair must skip rows whose deletedAt
    // is non-null itself.
    val _sql: String = "SELECT * FROM exchange_rates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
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
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 34 returns non-deleted exchange rates with no ORDER BY.
   */
  private fun queryExchangeRatesActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // This is the same filter as ids 31 and 32 without their sorting. Any ordering is up to the
    // caller.
    val _sql: String = "SELECT * FROM exchange_rates WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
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
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 35 lists non-deleted parties sorted by name using SQLite's text comparison for that column.
   */
  private fun queryPartiesByName(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // With no secondary key, parties that share a name have no defined order between them.
    val _sql: String = "SELECT * FROM parties WHERE deleted_at IS NULL ORDER BY name"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<PartyEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PartyEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpKind: PartyKind
        // kind is decoded with PartyKind.valueOf. A name that matches no constant throws.
        _tmpKind = PartyKind.valueOf(_stmt.getText(_columnIndexOfKind))
        // phone and note are the optional columns on parties. Both become null when their column
        // is NULL.
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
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
        _item =
            PartyEntity(_tmpId,_tmpName,_tmpKind,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 36 returns every party, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryParties(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The mapping matches the helper for id 35. Only the WHERE and ORDER BY clauses are dropped.
    val _sql: String = "SELECT * FROM parties"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<PartyEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PartyEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpKind: PartyKind
        _tmpKind = PartyKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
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
        _item =
            PartyEntity(_tmpId,_tmpName,_tmpKind,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Id 37 returns recurring rules that are not deleted and whose is_paused equals 0, in no
   * guaranteed order.
   */
  private fun queryRecurringRulesUnpaused(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // is_paused = 0 keeps only rows storing exactly 0. A rule storing any other value is left out.
    val _sql: String = "SELECT * FROM recurring_rules WHERE deleted_at IS NULL AND is_paused = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfFreq: Int = getColumnIndexOrThrow(_stmt, "freq")
      val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
      val _columnIndexOfByMonthDay: Int = getColumnIndexOrThrow(_stmt, "by_month_day")
      val _columnIndexOfByWeekDays: Int = getColumnIndexOrThrow(_stmt, "by_week_days")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfEndOn: Int = getColumnIndexOrThrow(_stmt, "end_on")
      val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "max_count")
      val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
      val _columnIndexOfNextDueOn: Int = getColumnIndexOrThrow(_stmt, "next_due_on")
      val _columnIndexOfLastRunOn: Int = getColumnIndexOrThrow(_stmt, "last_run_on")
      val _columnIndexOfGeneratedCount: Int = getColumnIndexOrThrow(_stmt, "generated_count")
      val _columnIndexOfIsPaused: Int = getColumnIndexOrThrow(_stmt, "is_paused")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RecurringRuleEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RecurringRuleEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpFreq: RecurrenceFreq
        _tmpFreq = RecurrenceFreq.valueOf(_stmt.getText(_columnIndexOfFreq))
        val _tmpInterval: Int
        _tmpInterval = _stmt.getLong(_columnIndexOfInterval).toInt()
        val _tmpByMonthDay: Int?
        if (_stmt.isNull(_columnIndexOfByMonthDay)) {
          _tmpByMonthDay = null
        } else {
          _tmpByMonthDay = _stmt.getLong(_columnIndexOfByMonthDay).toInt()
        }
        val _tmpByWeekDays: Int
        _tmpByWeekDays = _stmt.getLong(_columnIndexOfByWeekDays).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpEndOn: Int?
        if (_stmt.isNull(_columnIndexOfEndOn)) {
          _tmpEndOn = null
        } else {
          _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
        }
        val _tmpMaxCount: Int?
        if (_stmt.isNull(_columnIndexOfMaxCount)) {
          _tmpMaxCount = null
        } else {
          _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
        }
        val _tmpMode: RecurrenceMode
        _tmpMode = RecurrenceMode.valueOf(_stmt.getText(_columnIndexOfMode))
        val _tmpNextDueOn: Int?
        if (_stmt.isNull(_columnIndexOfNextDueOn)) {
          _tmpNextDueOn = null
        } else {
          _tmpNextDueOn = _stmt.getLong(_columnIndexOfNextDueOn).toInt()
        }
        val _tmpLastRunOn: Int?
        if (_stmt.isNull(_columnIndexOfLastRunOn)) {
          _tmpLastRunOn = null
        } else {
          _tmpLastRunOn = _stmt.getLong(_columnIndexOfLastRunOn).toInt()
        }
        val _tmpGeneratedCount: Int
        _tmpGeneratedCount = _stmt.getLong(_columnIndexOfGeneratedCount).toInt()
        // The flag is still read from the row, even though the WHERE clause fixes its value for
        // every row here.
        val _tmpIsPaused: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsPaused).toInt()
        // Since only rows with is_paused = 0 reach this point, the comparison always yields false,
        // and every rule in this list has isPaused false.
        _tmpIsPaused = _tmp != 0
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
        _item =
            RecurringRuleEntity(_tmpId,_tmpName,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpFreq,_tmpInterval,_tmpByMonthDay,_tmpByWeekDays,_tmpStartOn,_tmpEndOn,_tmpMaxCount,_tmpMode,_tmpNextDueOn,_tmpLastRunOn,_tmpGeneratedCount,_tmpIsPaused,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      // Returning inside try still runs the finally block first, so the statement is closed before
      // the list is handed back.
      return _result
    } finally {
      // This close is the last step of the last helper. It mirrors the close in every other query,
      // so no prepared statement outlives its call.
      _stmt.close()
    }
  }

}
