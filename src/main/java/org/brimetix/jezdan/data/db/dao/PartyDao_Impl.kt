package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import org.brimetix.jezdan.data.db.entity.PartyEntity

/**
 * Room DAO for the parties table. Its only write is an upsert run inside a transaction.
 */
public class PartyDao_Impl(
  __db: RoomDatabase,
) : PartyDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfPartyEntity: EntityUpsertAdapter<PartyEntity>
  private val __jezdanConverters: JezdanConverters = JezdanConverters()
  init {
    this.__db = __db
    this.__upsertAdapterOfPartyEntity = EntityUpsertAdapter<PartyEntity>(object :
        EntityInsertAdapter<PartyEntity>() {
      // OR IGNORE makes an insert with an existing id change nothing instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `parties` (`id`,`display_name`,`relation`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?)"

      // Bind positions 1 to 7 must follow the column list in createQuery. relation, note and
      // deletedAt bind NULL when null.
      protected override fun bind(statement: SQLiteStatement, entity: PartyEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.displayName)
        val _tmpRelation: String? = entity.relation
        if (_tmpRelation == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRelation)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNote)
        }
        statement.bindLong(5, entity.createdAt)
        // accessedAt is what fills modified_at.
        statement.bindLong(6, entity.accessedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDeletedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PartyEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `parties` SET `id` = ?,`display_name` = ?,`relation` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PartyEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.displayName)
        val _tmpRelation: String? = entity.relation
        if (_tmpRelation == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRelation)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNote)
        }
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.accessedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDeletedAt)
        }
        // Position 8 is the WHERE id. It is bound from the same id as position 1, so the row keeps
        // its key.
        statement.bindText(8, entity.id)
      }
    })}

  public override suspend fun upsert(p: PartyEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPartyEntity.upsert(_connection, p)
  }
}
