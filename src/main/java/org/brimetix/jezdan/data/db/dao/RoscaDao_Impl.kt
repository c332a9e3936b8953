/*
 * Implements RoscaDao on a Room database. Write adapters are built once in init and kept in
 * fields, and every write runs through performSuspending as a writable transaction, while reads
 * run read-only outside a transaction. List writes go to RoscaDaoListWriter, which picks an
 * adapter from these fields by operation number, and cycle payment reads go to RoscaDaoListQuery;
 * most other reads use DaoQueryFunction. Each observe method returns a Room flow tied to one
 * table, so it re-runs only when that table changes. Soft deletes pass the id and a
 * caller-supplied time to DebtDao_Impl.DebtDaoStatementLambda.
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
import org.brimetix.jezdan.data.db.RoscaStatus

import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

/**
 * One write adapter per rosca table, all sharing __db. The member and event insert adapters replace
 * a row whose id already exists; the payment one aborts. Upsert adapters rewrite the stored row
 * that has that id.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ktlint:standard:no-multi-spaces")
public class RoscaDao_Impl(
  __db: RoomDatabase,
) : RoscaDao {
  /**
   * Every adapter, flow and suspending call here targets this one database, and it is assigned
   * first in init.
   */
  public val __db: RoomDatabase

  /**
   * Used only by upsert(entity). It tries the insert half and falls back to the update half when
   * the insert hits a unique-key conflict.
   */
  public val __upsertAdapterOfRoscaEntity: EntityUpsertAdapter<RoscaEntity>

  /**
   * Insert for members. A row whose id is already stored is replaced.
   */
  public val __insertAdapterOfRoscaMemberEntity: EntityInsertAdapter<RoscaMemberEntity>

  /**
   * Reached through RoscaDaoListWriter operation 0.
   */
  public val __upsertAdapterOfRoscaMemberEntity: EntityUpsertAdapter<RoscaMemberEntity>

  public val __insertAdapterOfRoscaEventEntity: EntityInsertAdapter<RoscaEventEntity>

  public val __upsertAdapterOfRoscaEventEntity: EntityUpsertAdapter<RoscaEventEntity>

  /**
   * Shared by updateEvent and the event upsert adapter, so a change to it affects both paths.
   */
  public val __updateAdapterOfRoscaEventEntity: EntityDeleteOrUpdateAdapter<RoscaEventEntity>

  public val __insertAdapterOfRoscaMemberPaymentEntity:
      EntityInsertAdapter<RoscaMemberPaymentEntity>

  /**
   * Used only by upsertPayment.
   */
  public val __upsertAdapterOfRoscaMemberPaymentEntity:
      EntityUpsertAdapter<RoscaMemberPaymentEntity>

  init {
    this.__db = __db
    // The adapters are built with this instance and cast unchecked to the entity type, so a
    // mismatch shows up only when a row is bound.
    this.__upsertAdapterOfRoscaEntity = EntityUpsertAdapter<RoscaEntity>(EntityInsertionAdapter(20, this) as EntityInsertAdapter<RoscaEntity>,
        DebtDaoUpdateAdapter(14, this) as EntityDeleteOrUpdateAdapter<RoscaEntity>)
    // Used by RoscaDaoListWriter for any operation other than 0, 1 or 2. A duplicate id replaces
    // the stored row.
    this.__insertAdapterOfRoscaMemberEntity = EntityInsertionAdapter(18, this) as EntityInsertAdapter<RoscaMemberEntity>
    this.__upsertAdapterOfRoscaMemberEntity = EntityUpsertAdapter<RoscaMemberEntity>(EntityInsertionAdapter(22, this) as EntityInsertAdapter<RoscaMemberEntity>,
        DebtDaoUpdateAdapter(16, this) as EntityDeleteOrUpdateAdapter<RoscaMemberEntity>)
    // Used by RoscaDaoListWriter operation 2. An event whose id already exists replaces the stored
    // row.
    this.__insertAdapterOfRoscaEventEntity = EntityInsertionAdapter(17, this) as EntityInsertAdapter<RoscaEventEntity>
    // Must be assigned before the next statement, which reuses this same instance as the update
    // half of the event upsert.
    this.__updateAdapterOfRoscaEventEntity = DebtDaoUpdateAdapter(15, this) as EntityDeleteOrUpdateAdapter<RoscaEventEntity>
    this.__upsertAdapterOfRoscaEventEntity = EntityUpsertAdapter<RoscaEventEntity>(EntityInsertionAdapter(21, this) as EntityInsertAdapter<RoscaEventEntity>,
        this.__updateAdapterOfRoscaEventEntity)
    this.__insertAdapterOfRoscaMemberPaymentEntity = object :
        EntityInsertAdapter<RoscaMemberPaymentEntity>() {
      // OR ABORT makes a duplicate id raise a constraint error instead of replacing the row.
      // Because callers run inside a transaction, that error escapes the write call.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `rosca_member_payments` (`id`,`rosca_id`,`member_id`,`cycle_no`,`paid_minor`,`paid_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Binds the nine placeholders in the column order of the INSERT; reordering either side
      // without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: RoscaMemberPaymentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roscaId)
        statement.bindText(3, entity.memberId)
        statement.bindLong(4, entity.cycleNo.toLong())
        statement.bindLong(5, entity.paidMinor)
        // paid_on and deleted_at are nullable, so a null property binds SQL NULL rather than a
        // number.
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
      // The insert half must fail on a duplicate id rather than replace it. That failure lets the
      // upsert adapter catch the conflict and fall through to the UPDATE below.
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
      // Rewrites all nine columns of the row matched by id; setting id to the same value leaves
      // the key unchanged.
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
        // Placeholder 10 is the WHERE id, bound after the nine SET values.
        statement.bindText(10, entity.id)
      }
    })
  }

  /**
   * Writes run with isReadOnly false and inTransaction true, so the insert and any fallback update
   * commit or fail together.
   */
  public override suspend fun upsert(entity: RoscaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfRoscaEntity.upsert(_connection, entity)
  }

  /**
   * Copies the list into an ArrayList for the writer; operation 2 selects the event insert
   * adapter.
   */
  public override suspend fun insertEvents(events: List<RoscaEventEntity>): Unit = performSuspending(__db, false, true, RoscaDaoListWriter(this, ArrayList(events), 2))

  public override suspend fun upsertEvents(events: List<RoscaEventEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoscaEventEntity.insert(_connection, events)
  }

  /**
   * Updates the stored event with the same id; no row is written when that id is absent.
   */
  public override suspend fun updateEvent(event: RoscaEventEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRoscaEventEntity.handle(_connection, event)
  }

  /**
   * Operation 3 is not 0, 1 or 2, so the writer falls to its else branch, the member insert
   * adapter.
   */
  public override suspend fun insertMembers(members: List<RoscaMemberEntity>): Unit = performSuspending(__db, false, true, RoscaDaoListWriter(this, ArrayList(members), 3))

  public override suspend fun upsertMembers(members: List<RoscaMemberEntity>): Unit = performSuspending(__db, false, true, RoscaDaoListWriter(this, ArrayList(members), 3))

  public override suspend fun upsertPayment(payment: RoscaMemberPaymentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfRoscaMemberPaymentEntity.upsert(_connection, payment)
  }

  /**
   * Builds a new insert adapter on each call instead of using the stored payment adapters, and
   * inserts the whole list in one transaction.
   */
  public override suspend fun upsertMemberPayments(payments: List<RoscaMemberPaymentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    (EntityInsertionAdapter(19, this) as EntityInsertAdapter<RoscaMemberPaymentEntity>).insert(_connection, payments)
  }

  /**
   * Each flow lists one table, so writes to other rosca tables do not make it emit again; the
   * query runs outside a transaction.
   */
  public override fun observeRoscas(): Flow<List<RoscaEntity>> = createFlow(__db, false, arrayOf("roscas"), DaoQueryFunction(43)) as Flow<List<RoscaEntity>>

  public override fun observeAllEvents(): Flow<List<RoscaEventEntity>> = createFlow(__db, false, arrayOf("rosca_events"), DaoQueryFunction(42)) as Flow<List<RoscaEventEntity>>

  public override fun observeAllMembers(): Flow<List<RoscaMemberEntity>> = createFlow(__db, false, arrayOf("rosca_members"), DaoQueryFunction(44)) as Flow<List<RoscaMemberEntity>>

  public override fun observeAllPayments(): Flow<List<RoscaMemberPaymentEntity>> = createFlow(__db, false, arrayOf("rosca_member_payments"), DaoQueryFunction(41)) as Flow<List<RoscaMemberPaymentEntity>>

  /**
   * Reads run with isReadOnly true and no transaction, and the untyped result is cast to the
   * entity list.
   */
  public override suspend fun getAllEvents(): List<RoscaEventEntity> = performSuspending(__db, true, false, DaoQueryFunction(40)) as List<RoscaEventEntity>

  public override suspend fun getAllForBackup(): List<RoscaEntity> = performSuspending(__db, true, false, DaoQueryFunction(46)) as List<RoscaEntity>

  public override suspend fun getAllEventsForBackup(): List<RoscaEventEntity> = performSuspending(__db, true, false, DaoQueryFunction(47)) as List<RoscaEventEntity>

  public override suspend fun getAllMembersForBackup(): List<RoscaMemberEntity> = performSuspending(__db, true, false, DaoQueryFunction(48)) as List<RoscaMemberEntity>

  public override suspend fun getAllMemberPaymentsForBackup(): List<RoscaMemberPaymentEntity> = performSuspending(__db, true, false, DaoQueryFunction(45)) as List<RoscaMemberPaymentEntity>

  /**
   * Forwards cycleNo and roscaId to the query's payment constructor, which binds the id first and
   * the cycle second.
   */
  public override suspend fun getPayments(cycleNo: Int, roscaId: String): List<RoscaMemberPaymentEntity> = performSuspending(__db, true, false, RoscaDaoListQuery(cycleNo, roscaId)) as List<RoscaMemberPaymentEntity>

  /**
   * Does not filter on deleted_at, so a soft-deleted rosca is still returned with deletedAt set.
   * Only the first row is read, and no row gives null.
   */
  public override suspend fun getRosca(id: String): RoscaEntity? {
    val _sql: String = "SELECT * FROM roscas WHERE id = ?"
    // The statement is prepared inside the lambda, so it exists only on the read-only connection
    // that performSuspending lends.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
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
        val _result: RoscaEntity?
        if (_stmt.step()) {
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
          // Any nonzero i_am_organizer reads as true.
          _tmpIAmOrganizer = _stmt.getLong(_columnIndexOfIAmOrganizer).toInt() != 0
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpStatus: RoscaStatus
          // valueOf needs the stored text to match a RoscaStatus constant name exactly. Otherwise
          // it throws IllegalArgumentException, which fails the whole read.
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
          // Arguments are positional, so their order must match RoscaEntity's constructor
          // parameters. A reordered field there would shift values silently when the types agree.
          _result = RoscaEntity(_tmpId,_tmpName,_tmpCurrencyCode,_tmpContributionMinor,_tmpMemberCount,_tmpMyTurnNo,_tmpPeriodMonths,_tmpStartOn,_tmpIAmOrganizer,_tmpNote,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement whether a row was found, none was, or mapping threw.
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a writable transaction, passing the caller's now and the payment id to
   * DebtDao_Impl.DebtDaoStatementLambda.
   */
  public override suspend fun deletePayment(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(12, now, id))

  public override suspend fun softDeleteMember(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(11, now, id))

  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(13, now, id))
}
