package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

/**
 * One write adapter per rosca table, all sharing __db. Insert adapters abort when the id already
 * exists. Upsert adapters instead rewrite the stored row that has that id.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ktlint:standard:no-multi-spaces")
public class RoscaDao_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  /**
   * Upsert for roscas. It tries the INSERT first, and a primary key conflict makes it run the
   * UPDATE that follows.
   */
  public val __upsertAdapterOfRoscaEntity: EntityUpsertAdapter<RoscaEntity>

  /**
   * Plain insert for members. A row whose id is already stored aborts the statement with a
   * constraint error instead of replacing the row.
   */
  public val __insertAdapterOfRoscaMemberEntity: EntityInsertAdapter<RoscaMemberEntity>

  public val __upsertAdapterOfRoscaMemberEntity: EntityUpsertAdapter<RoscaMemberEntity>

  public val __insertAdapterOfRoscaEventEntity: EntityInsertAdapter<RoscaEventEntity>

  public val __upsertAdapterOfRoscaEventEntity: EntityUpsertAdapter<RoscaEventEntity>

  public val __insertAdapterOfRoscaMemberPaymentEntity:
      EntityInsertAdapter<RoscaMemberPaymentEntity>

  public val __upsertAdapterOfRoscaMemberPaymentEntity:
      EntityUpsertAdapter<RoscaMemberPaymentEntity>

  init {
    this.__db = __db
    // The insert and update halves must list the same columns in the same order. The update adds
    // one trailing id parameter for its WHERE.
    this.__upsertAdapterOfRoscaEntity = EntityUpsertAdapter<RoscaEntity>(
      object : EntityInsertAdapter<RoscaEntity>() {
        // OR ABORT makes a duplicate id raise a constraint error, and the upsert adapter relies on
        // that error to switch to the UPDATE below. REPLACE or IGNORE would not raise, so the
        // UPDATE would never run.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `roscas` (`id`,`name`,`contribution_minor`,`frequency`,`member_count`,`payout_mode`,`currency_code`,`started_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaEntity) {
          // Parameter indexes are 1-based and follow the column list above, from 1 for id through
          // 11 for deleted_at. Moving one column shifts every later value into the wrong column.
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.name)
          statement.bindLong(3, entity.contributionMinor)
          // The enum is stored as the text from dbValue(), so changing that text changes how
          // existing rows read back.
          statement.bindText(4, entity.frequency.dbValue())
          // Int fields are widened to Long, because SQLite binds every integer as a 64-bit value.
          statement.bindLong(5, entity.memberCount.toLong())
          statement.bindText(6, entity.payoutMode.dbValue())
          statement.bindText(7, entity.currencyCode)
          statement.bindLong(8, entity.startedOn.toLong())
          statement.bindLong(9, entity.createdAt)
          statement.bindLong(10, entity.modifiedAt)
          // A null deletedAt is stored as SQL NULL rather than 0, so a deleted_at IS NULL filter
          // still matches the row.
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpDeletedAt)
          }
        }
      },
      object : EntityDeleteOrUpdateAdapter<RoscaEntity>() {
        // SET overwrites every column from the entity. An upsert built from stale fields therefore
        // replaces newer stored values.
        protected override fun createQuery(): String = "UPDATE `roscas` SET `id` = ?,`name` = ?,`contribution_minor` = ?,`frequency` = ?,`member_count` = ?,`payout_mode` = ?,`currency_code` = ?,`started_on` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.name)
          statement.bindLong(3, entity.contributionMinor)
          statement.bindText(4, entity.frequency.dbValue())
          statement.bindLong(5, entity.memberCount.toLong())
          statement.bindText(6, entity.payoutMode.dbValue())
          statement.bindText(7, entity.currencyCode)
          statement.bindLong(8, entity.startedOn.toLong())
          statement.bindLong(9, entity.createdAt)
          statement.bindLong(10, entity.modifiedAt)
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpDeletedAt)
          }
          // Parameter 12 feeds WHERE `id` = ?. It is the same id as parameter 1, so the row keeps
          // its key.
          statement.bindText(12, entity.id)
        }
      }
    )
    // Used by RoscaDaoListWriter for any operation other than 0, 1 or 2. A duplicate id aborts
    // rather than updating.
    this.__insertAdapterOfRoscaMemberEntity = object : EntityInsertAdapter<RoscaMemberEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_members` (`id`,`rosca_id`,`person_id`,`position`,`active`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        // personId is optional and stored as NULL when absent.
        val _tmpPersonId: String? = entity.personId
        if (_tmpPersonId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPersonId)
        }
        statement.bindLong(4, entity.position.toLong())
        // Booleans are stored as 1 or 0.
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDeletedAt)
        }
      }
    }
    // Used by RoscaDaoListWriter operation 0. Members whose id already exists are updated in
    // place.
    this.__upsertAdapterOfRoscaMemberEntity = EntityUpsertAdapter<RoscaMemberEntity>(
      object : EntityInsertAdapter<RoscaMemberEntity>() {
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_members` (`id`,`rosca_id`,`person_id`,`position`,`active`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.roscaId)
          val _tmpPersonId: String? = entity.personId
          if (_tmpPersonId == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpPersonId)
          }
          statement.bindLong(4, entity.position.toLong())
          val _tmp: Int = if (entity.active) 1 else 0
          statement.bindLong(5, _tmp.toLong())
          statement.bindLong(6, entity.createdAt)
          statement.bindLong(7, entity.modifiedAt)
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpDeletedAt)
          }
        }
      }, object :
          EntityDeleteOrUpdateAdapter<RoscaMemberEntity>() {
        protected override fun createQuery(): String = "UPDATE `rosca_members` SET `id` = ?,`rosca_id` = ?,`person_id` = ?,`position` = ?,`active` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.roscaId)
          val _tmpPersonId: String? = entity.personId
          if (_tmpPersonId == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpPersonId)
          }
          statement.bindLong(4, entity.position.toLong())
          val _tmp: Int = if (entity.active) 1 else 0
          statement.bindLong(5, _tmp.toLong())
          statement.bindLong(6, entity.createdAt)
          statement.bindLong(7, entity.modifiedAt)
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpDeletedAt)
          }
          // Parameter 9 is the WHERE id, one more than the eight columns set.
          statement.bindText(9, entity.id)
        }
      }
    )
    // Used by RoscaDaoListWriter operation 2. An event whose id already exists aborts the insert.
    this.__insertAdapterOfRoscaEventEntity = object : EntityInsertAdapter<RoscaEventEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_events` (`id`,`rosca_id`,`cycle_no`,`collected_account_id`,`payout_to_member_id`,`occurred_on`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoscaEventEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        statement.bindLong(3, entity.cycleNo.toLong())
        statement.bindText(4, entity.collectedAccountId)
        // payoutToMemberId and note are optional and stored as NULL when null.
        val _tmpPayoutToMemberId: String? = entity.payoutToMemberId
        if (_tmpPayoutToMemberId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPayoutToMemberId)
        }
        statement.bindLong(6, entity.occurredOn.toLong())
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpNote)
        }
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeletedAt)
        }
      }
    }
    this.__upsertAdapterOfRoscaEventEntity = EntityUpsertAdapter<RoscaEventEntity>(
      object : EntityInsertAdapter<RoscaEventEntity>() {
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_events` (`id`,`rosca_id`,`cycle_no`,`collected_account_id`,`payout_to_member_id`,`occurred_on`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaEventEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.roscaId)
          statement.bindLong(3, entity.cycleNo.toLong())
          statement.bindText(4, entity.collectedAccountId)
          val _tmpPayoutToMemberId: String? = entity.payoutToMemberId
          if (_tmpPayoutToMemberId == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpPayoutToMemberId)
          }
          statement.bindLong(6, entity.occurredOn.toLong())
          val _tmpNote: String? = entity.note
          if (_tmpNote == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpNote)
          }
          statement.bindLong(8, entity.createdAt)
          statement.bindLong(9, entity.modifiedAt)
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpDeletedAt)
          }
        }
      }, object :
          EntityDeleteOrUpdateAdapter<RoscaEventEntity>() {
        protected override fun createQuery(): String = "UPDATE `rosca_events` SET `id` = ?,`rosca_id` = ?,`cycle_no` = ?,`collected_account_id` = ?,`payout_to_member_id` = ?,`occurred_on` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RoscaEventEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.roscaId)
          statement.bindLong(3, entity.cycleNo.toLong())
          statement.bindText(4, entity.collectedAccountId)
          val _tmpPayoutToMemberId: String? = entity.payoutToMemberId
          if (_tmpPayoutToMemberId == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpPayoutToMemberId)
          }
          statement.bindLong(6, entity.occurredOn.toLong())
          val _tmpNote: String? = entity.note
          if (_tmpNote == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpNote)
          }
          statement.bindLong(8, entity.createdAt)
          statement.bindLong(9, entity.modifiedAt)
          val _tmpDeletedAt: Long? = entity.deletedAt
          if (_tmpDeletedAt == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpDeletedAt)
          }
          statement.bindText(11, entity.id)
        }
      }
    )
    // Used by RoscaDaoListWriter operation 1. A payment whose id already exists aborts the insert.
    this.__insertAdapterOfRoscaMemberPaymentEntity = object :
        EntityInsertAdapter<RoscaMemberPaymentEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_member_payments` (`id`,`rosca_id`,`member_id`,`cycle_no`,`paid_minor`,`paid_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberPaymentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        statement.bindText(3, entity.memberId)
        statement.bindLong(4, entity.cycleNo.toLong())
        statement.bindLong(5, entity.paidMinor)
        // paidOn is optional. RoscaDaoListQuery reads it back with isNull and narrows it to Int
        // again.
        val _tmpPaidOn: Int? = entity.paidOn
        if (_tmpPaidOn == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPaidOn.toLong())
        }
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt)
        }
      }
    }
    this.__upsertAdapterOfRoscaMemberPaymentEntity =
        EntityUpsertAdapter<RoscaMemberPaymentEntity>(object :
            EntityInsertAdapter<RoscaMemberPaymentEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_member_payments` (`id`,`rosca_id`,`member_id`,`cycle_no`,`paid_minor`,`paid_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberPaymentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        statement.bindText(3, entity.memberId)
        statement.bindLong(4, entity.cycleNo.toLong())
        statement.bindLong(5, entity.paidMinor)
        val _tmpPaidOn: Int? = entity.paidOn
        if (_tmpPaidOn == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPaidOn.toLong())
        }
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt)
        }
      }
    }, object :
            EntityDeleteOrUpdateAdapter<RoscaMemberPaymentEntity>() {
      protected override fun createQuery(): String = "UPDATE `rosca_member_payments` SET `id` = ?,`rosca_id` = ?,`member_id` = ?,`cycle_no` = ?,`paid_minor` = ?,`paid_on` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberPaymentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        statement.bindText(3, entity.memberId)
        statement.bindLong(4, entity.cycleNo.toLong())
        statement.bindLong(5, entity.paidMinor)
        val _tmpPaidOn: Int? = entity.paidOn
        if (_tmpPaidOn == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPaidOn.toLong())
        }
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.modifiedAt)
        val _tmpDeletedAt: Long? = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt)
        }
        statement.bindText(10, entity.id)
      }
    })
  }

  /**
   * This runs as a write (not read-only) inside a transaction. The insert attempt and the
   * follow-up update for an existing id therefore commit or roll back together.
   */
  public suspend fun upsert(entity: RoscaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfRoscaEntity.upsert(_connection, entity)
  }
}
