package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.entity.TemplateEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ktlint:standard:no-multi-spaces")
public class TemplateDao_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  /**
   * Upsert for templates. The insert aborts on an existing id, and the adapter then runs the
   * UPDATE, which rewrites all fifteen columns.
   */
  public val __upsertAdapterOfTemplateEntity: EntityUpsertAdapter<TemplateEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfTemplateEntity = EntityUpsertAdapter<TemplateEntity>(
        object : EntityInsertAdapter<TemplateEntity>() {
      // Parameters 1 to 15 follow this column list. The UPDATE below binds the same order, plus id
      // as 16 for its WHERE.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `transaction_templates` (`id`,`name`,`kind`,`account_id`,`to_account_id`,`amount_minor`,`currency_code`,`category_id`,`person_id`,`note`,`icon`,`sort_order`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TemplateEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.kind.dbValue())
        // accountId is always bound as text. toAccountId and the other optional fields bind SQL
        // NULL when null.
        statement.bindText(4, entity.accountId)
        val _tmpToAccountId: String? = entity.toAccountId
        if (_tmpToAccountId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpToAccountId)
        }
        // A null amountMinor is stored as NULL, not 0, so an unset amount stays distinct from a
        // zero amount.
        val _tmpAmountMinor: Long? = entity.amountMinor
        if (_tmpAmountMinor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpAmountMinor)
        }
        val _tmpCurrencyCode: String? = entity.currencyCode
        if (_tmpCurrencyCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCurrencyCode)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCategoryId)
        }
        val _tmpPersonId: String? = entity.personId
        if (_tmpPersonId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPersonId)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIcon)
        }
        statement.bindLong(12, entity.sortOrder.toLong())
        statement.bindLong(13, entity.createdAt)
        statement.bindLong(14, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<TemplateEntity>() {
      // Every column is overwritten from the entity, so a field that is null on the entity clears
      // the stored value.
      protected override fun createQuery(): String = "UPDATE `transaction_templates` SET `id` = ?,`name` = ?,`kind` = ?,`account_id` = ?,`to_account_id` = ?,`amount_minor` = ?,`currency_code` = ?,`category_id` = ?,`person_id` = ?,`note` = ?,`icon` = ?,`sort_order` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TemplateEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.kind.dbValue())
        statement.bindText(4, entity.accountId)
        val _tmpToAccountId: String? = entity.toAccountId
        if (_tmpToAccountId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpToAccountId)
        }
        val _tmpAmountMinor: Long? = entity.amountMinor
        if (_tmpAmountMinor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpAmountMinor)
        }
        val _tmpCurrencyCode: String? = entity.currencyCode
        if (_tmpCurrencyCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCurrencyCode)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCategoryId)
        }
        val _tmpPersonId: String? = entity.personId
        if (_tmpPersonId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPersonId)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIcon)
        }
        statement.bindLong(12, entity.sortOrder.toLong())
        statement.bindLong(13, entity.createdAt)
        statement.bindLong(14, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt)
        }
        // Parameter 16 is the WHERE id and equals parameter 1, so the key never changes.
        statement.bindText(16, entity.id)
      }
    })
  }

  /**
   * This runs as a writing transaction. The aborted insert and the following update of an existing
   * template therefore commit or roll back together.
   */
  public suspend fun upsert(entity: TemplateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTemplateEntity.upsert(_connection, entity)
  }
}
