/*
 * Implements category access on a RoomDatabase. Upserts run through one adapter inside a write
 * transaction, most reads are handed to numbered query functions, and observeArchived, getById and
 * relabelSeeded prepare their SQL here, bind arguments and close the statement in a finally block.
 * Each flow re-runs when Room reports a change to the tables it names; observeFrequent also names
 * transactions, since its ranking counts transaction rows. Row mapping reads columns by name and
 * checks isNull before each nullable column.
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
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.categoryKindFrom
import org.brimetix.jezdan.data.db.entity.CategoryEntity

/**
 * Room DAO for the categories table.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class CategoryDao_Impl(
  __db: RoomDatabase,
) : CategoryDao {
  private val __db: RoomDatabase

  /**
   * Pairs an insert adapter with an update adapter, so a category whose key already exists is
   * updated in place.
   */
  private val __upsertAdapterOfCategoryEntity: EntityUpsertAdapter<CategoryEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfCategoryEntity = EntityUpsertAdapter<CategoryEntity>(EntityInsertionAdapter(9, this) as EntityInsertAdapter<CategoryEntity>,
        DebtDaoUpdateAdapter(8, this) as EntityDeleteOrUpdateAdapter<CategoryEntity>)
  }

  public override suspend fun upsert(category: CategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCategoryEntity.upsert(_connection, category)
  }

  /**
   * The list is upserted in one transaction; a failure on any element undoes the earlier ones.
   */
  public override suspend fun upsert(categories: List<CategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCategoryEntity.upsert(_connection, categories)
  }

  public override fun observeAll(): Flow<List<CategoryEntity>> = createFlow(__db, false, arrayOf("categories"), DaoQueryFunction(19)) as Flow<List<CategoryEntity>>

  /**
   * COUNT(*) always yields exactly one row, so the result is never absent, and it is 0 on an empty
   * table.
   */
  public override suspend fun count(): Int = performSuspending(__db, true, false, DaoQueryFunction(20)) as Int

  public override fun observeActive(): Flow<List<CategoryEntity>> = createFlow(__db, false, arrayOf("categories"), DaoQueryFunction(21)) as Flow<List<CategoryEntity>>

  public override fun observeArchived(): Flow<List<CategoryEntity>> {
    val _sql: String = "SELECT * FROM categories WHERE deleted_at IS NULL AND is_archived = 1 ORDER BY sort_order, name"
    // Passes inTransaction false and tracks only categories; the flow re-emits the full list after
    // each change to that table.
    return createFlow(__db, false, arrayOf("categories")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Lookup by name throws if the result lacks a column, before the loop reads any row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSeedKey: Int = getColumnIndexOrThrow(_stmt, "seed_key")
        // Filled with one item per step; with no archived categories, the flow emits an empty
        // list, not null.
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
          // categoryKindFrom turns the stored kind text into a CategoryKind.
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
            // toInt keeps the low 32 bits of the stored number, so any value above Int.MAX_VALUE
            // comes back negative.
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpIsArchived: Boolean
          // Nonzero means archived; this query selects only rows stored as 1.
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
          // Arguments are positional in CategoryEntity's constructor order, with seedKey last.
          _item = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a row fails to map.
        _stmt.close()
      }
    }
  }

  /**
   * Tracks categories and transactions, because a new or deleted transaction changes the use
   * counts. Example with sinceDay 100: if category A has 3 uses on or after day 100, and B and C
   * have none with sort orders 1 and 0, the list is A, C, B, since zero-use categories fall back
   * to sort_order and then name.
   */
  public override fun observeFrequent(sinceDay: Int, kind: String): Flow<List<CategoryEntity>> =
      createFlow(__db, false, arrayOf("categories", "transactions"), RoscaDaoListQuery(sinceDay, kind, this)) as Flow<List<CategoryEntity>>

  /**
   * Includes soft-deleted and archived rows; archived ones sort last.
   */
  public override suspend fun allIncludingArchivedOnce(): List<CategoryEntity> = performSuspending(__db, true, false, DaoQueryFunction(22)) as List<CategoryEntity>

  public override suspend fun getAllForBackup(): List<CategoryEntity> = performSuspending(__db, true, false, DaoQueryFunction(23)) as List<CategoryEntity>

  public override suspend fun getAll(): List<CategoryEntity> = performSuspending(__db, true, false, DaoQueryFunction(24)) as List<CategoryEntity>

  /**
   * Returns the first row found, soft-deleted or not, or null when no category has that id.
   */
  public override suspend fun getById(id: String): CategoryEntity? {
    val _sql: String = "SELECT * FROM categories WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "is_archived")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSeedKey: Int = getColumnIndexOrThrow(_stmt, "seed_key")
        // If step returns false, no row matched and the result is null.
        val _result: CategoryEntity?
        if (_stmt.step()) {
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
          // Same kind conversion as the list mapping in observeArchived.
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
          // Built the same way as each item in observeArchived, so both mappings must change
          // together when CategoryEntity gains a column.
          _result = CategoryEntity(_tmpId,_tmpParentId,_tmpName,_tmpKind,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpIsArchived,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt,_tmpSeedKey)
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
   * Returns Unit from the write block; the statement runs once and its changed-row count is not
   * read.
   */
  public override suspend fun relabelSeeded(seedKey: String, name: String) {
    val _sql: String = "UPDATE categories SET name = ? WHERE seed_key = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders bind in SQL order, name to 1 and seedKey to 2; swapping them would rename
        // by the wrong key.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindText(_argIndex, seedKey)
        // One step executes the UPDATE; an unknown seedKey changes no rows and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets deleted_at and modified_at to now through a shared statement object that takes now before
   * id.
   */
  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(5, now, id))
}
