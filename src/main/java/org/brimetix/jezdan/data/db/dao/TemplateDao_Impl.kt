/*
 * Implements TemplateDao on a Room database. One upsert adapter built in init handles every
 * template write except soft delete. Reads either go through DaoQueryFunction or prepare their
 * statement inline. Writes run through performSuspending as writable transactions, and reads run
 * read-only without one. observeAll returns a flow that re-runs whenever the templates table
 * changes.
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
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.txTypeFrom

import org.brimetix.jezdan.data.db.entity.TemplateEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ktlint:standard:no-multi-spaces")
public class TemplateDao_Impl(
  __db: RoomDatabase,
) : TemplateDao {
  /**
   * Target of the adapter, the flow and every suspending call. It is set first in init, before the
   * adapter that receives this instance is built.
   */
  public val __db: RoomDatabase

  /**
   * Upsert for templates. The insert fails on an existing id, and the adapter then runs the
   * UPDATE, which rewrites all eighteen columns.
   */
  public val __upsertAdapterOfTemplateEntity: EntityUpsertAdapter<TemplateEntity>

  init {
    this.__db = __db
    // Both halves receive this instance and are cast unchecked to TemplateEntity, so a type
    // mismatch appears only when a row is bound.
    this.__upsertAdapterOfTemplateEntity = EntityUpsertAdapter<TemplateEntity>(EntityInsertionAdapter(23, this) as EntityInsertAdapter<TemplateEntity>,
        DebtDaoUpdateAdapter(17, this) as EntityDeleteOrUpdateAdapter<TemplateEntity>)
  }

  /**
   * Runs in a writable transaction, so an error from the update half propagates out of the call
   * with nothing committed.
   */
  public override suspend fun upsert(entity: TemplateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTemplateEntity.upsert(_connection, entity)
  }

  /**
   * Emits the list again after any change to templates; the DaoQueryFunction decides which rows it
   * includes.
   */
  public override fun observeAll(): Flow<List<TemplateEntity>> = createFlow(__db, false, arrayOf("templates"), DaoQueryFunction(49)) as Flow<List<TemplateEntity>>

  /**
   * Read-only call without a transaction; the untyped result is cast to a template list.
   */
  public override suspend fun getAllForBackup(): List<TemplateEntity> = performSuspending(__db, true, false, DaoQueryFunction(50)) as List<TemplateEntity>

  /**
   * Has no deleted_at filter, so a soft-deleted template is returned with deletedAt set; no row
   * gives null.
   */
  public override suspend fun findById(id: String): TemplateEntity? {
    val _sql: String = "SELECT * FROM templates WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Each lookup throws if SELECT * no longer returns that column, before any row is read.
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
        val _result: TemplateEntity?
        if (_stmt.step()) {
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
          // amount_minor is nullable, so a template with no amount reads back as null rather than
          // a number.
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
            // color is narrowed to Int, keeping its low 32 bits.
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpUses: Int
          // uses and is_learned are read without a null check; any nonzero is_learned reads as
          // true.
          _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
          val _tmpIsLearned: Boolean
          _tmpIsLearned = _stmt.getLong(_columnIndexOfIsLearned).toInt() != 0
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
          // Takes eighteen positional arguments, and their order must match TemplateEntity's
          // constructor. A swap between two same-typed fields, such as note and icon, would
          // compile and store values in the wrong fields.
          _result = TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /** Live templates with exactly this category, amount and account. */
  public override suspend fun countExact(categoryId: String, amountMinor: Long, accountId: String): Int {
    // With = ?, a template whose category_id, amount_minor or account_id is NULL never matches,
    // because NULL = value is not true in SQL. Example: two live matches plus one soft-deleted
    // match count 2.
    val _sql: String = "SELECT COUNT(*) FROM templates WHERE deleted_at IS NULL AND category_id = ? AND amount_minor = ? AND account_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, amountMinor)
        _argIndex = 3
        _stmt.bindText(_argIndex, accountId)
        val _result: Int
        // COUNT(*) always yields one row, so the 0 fallback is reached only if step reports no
        // row.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a writable transaction, passing the caller's now and the template id to
   * DebtDao_Impl.DebtDaoStatementLambda.
   */
  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(15, now, id))
}
