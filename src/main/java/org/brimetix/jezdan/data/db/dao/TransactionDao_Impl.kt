/*
 * Implements the transaction DAO on a Room database. Writes go through four statement adapters
 * built once in init: three inserts that differ only in their conflict clause, and one update.
 * Each adapter binds the same 22 entity columns in the same order, and the update binds the id a
 * second time. Writes run through performSuspending as read-write transactions, one-off reads as
 * read-only calls without a transaction, and the observe methods return Flows from createFlow that
 * run their query again whenever the transactions table changes. Several methods hand their SQL to
 * small Function1 objects that receive this DAO or the connection, and every statement prepared in
 * this class is closed in finally or use.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.debtRoleFrom
import org.brimetix.jezdan.data.db.txStatusFrom
import org.brimetix.jezdan.data.db.txTypeFrom
import org.brimetix.jezdan.data.db.entity.TransactionEntity

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "DEPRECATION")
public class TransactionDao_Impl(
    __db: RoomDatabase,
) : TransactionDao {
    /**
     * The database every call in this class runs against; performSuspending and createFlow take it
     * to get a connection for each call.
     */
    public val __db: RoomDatabase

    /**
     * INSERT OR ABORT adapter: a constraint conflict makes the statement fail with an error
     * instead of changing the table. It is reached from insert, from TransactionWriteAction with
     * classId 0 and from TransactionBatchAction with classId 1.
     */
    public val __insertAdapterOfTransactionEntity: EntityInsertAdapter<TransactionEntity>

    /**
     * INSERT OR IGNORE adapter: a conflicting row is skipped without error and the existing row
     * stays as it was. insertAll reaches it through TransactionBatchAction with classId 0, which
     * collects the row ids.
     */
    public val __insertAdapterOfTransactionEntity_1: EntityInsertAdapter<TransactionEntity>

    /**
     * INSERT OR REPLACE adapter: the conflicting row is removed and the entity is written in its
     * place. upsert reaches it through TransactionBatchAction with classId 2, which falls to that
     * action's else branch.
     */
    public val __insertAdapterOfTransactionEntity_2: EntityInsertAdapter<TransactionEntity>

    /**
     * Update adapter that rewrites every column of the row whose id matches the entity; UPDATE OR
     * ABORT fails the statement on a constraint conflict.
     */
    public val __updateAdapterOfTransactionEntity: EntityDeleteOrUpdateAdapter<TransactionEntity>
    /**
     * The adapters are built once for each DAO instance. Every bind must fill its placeholders in
     * exactly the order that its query lists the columns. Adding a column therefore means changing
     * each query string and each bind together, in all four adapters.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfTransactionEntity = object : EntityInsertAdapter<TransactionEntity>() {
            // Twenty-two placeholders for the 22 listed columns; placeholder n receives the n-th
            // column name, so the bind below works by position only.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
                // Non-null text columns bind directly; id takes the first position and accountId
                // the third.
                statement.bindText(1, entity.id)
                // Enums are stored by their constant names, e.g. TxType.EXPENSE is written as the
                // text EXPENSE, and the read side turns that text back with txTypeFrom. A new
                // TxType constant needs its own branch here.
                when(entity.type) {
                    TxType.INCOME -> {
                        statement.bindText(2, "INCOME")
                    }
                    TxType.EXPENSE -> {
                        statement.bindText(2, "EXPENSE")
                    }
                    TxType.TRANSFER -> {
                        statement.bindText(2, "TRANSFER")
                    }
                }
                statement.bindText(3, entity.accountId)
                // Each nullable property is copied to a local so that the null check and the bind
                // read the same value; null binds SQL NULL.
                val _tmpCounterAccountId: String? = entity.counterAccountId
                if (_tmpCounterAccountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCounterAccountId)
                }
                // amountMinor is a non-null Long and is bound as it is, with no conversion on the
                // way in.
                statement.bindLong(5, entity.amountMinor)
                val _tmpCounterAmountMinor: Long? = entity.counterAmountMinor
                if (_tmpCounterAmountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCounterAmountMinor)
                }
                val _tmpCategoryId: String? = entity.categoryId
                if (_tmpCategoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCategoryId)
                }
                val _tmpPartyId: String? = entity.partyId
                if (_tmpPartyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPartyId)
                }
                // occurredOn is an Int that is widened to Long because integers go through
                // bindLong; the readers narrow it back with toInt.
                statement.bindLong(9, entity.occurredOn.toLong())
                val _tmpOccurredAtMillis: Long? = entity.occurredAtMillis
                if (_tmpOccurredAtMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpOccurredAtMillis)
                }
                val _tmpNote: String? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpNote)
                }
                // status is stored as CLEARED or PENDING. Several queries filter on the literal
                // 'CLEARED', so renaming that constant would change which rows they match.
                when(entity.status) {
                    TxStatus.CLEARED -> {
                        statement.bindText(12, "CLEARED")
                    }
                    TxStatus.PENDING -> {
                        statement.bindText(12, "PENDING")
                    }
                }
                val _tmpRecurringRuleId: String? = entity.recurringRuleId
                if (_tmpRecurringRuleId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpRecurringRuleId)
                }
                // originDueOn is an Int? that is widened the same way as occurredOn, and null
                // binds NULL.
                val _tmpOriginDueOn: Int? = entity.originDueOn
                if (_tmpOriginDueOn == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpOriginDueOn.toLong())
                }
                val _tmpDebtId: String? = entity.debtId
                if (_tmpDebtId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDebtId)
                }
                // A transaction that belongs to no debt writes NULL here, and the read side passes
                // that NULL on to debtRoleFrom.
                when(entity.debtRole) {
                    DebtRole.DISBURSE -> {
                        statement.bindText(16, "DISBURSE")
                    }
                    DebtRole.REPAY -> {
                        statement.bindText(16, "REPAY")
                    }
                    null -> {
                        statement.bindNull(16)
                    }
                }
                val _tmpDebtAmountMinor: Long? = entity.debtAmountMinor
                if (_tmpDebtAmountMinor == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpDebtAmountMinor)
                }
                val _tmpGoalId: String? = entity.goalId
                if (_tmpGoalId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGoalId)
                }
                val _tmpRoscaEventId: String? = entity.roscaEventId
                if (_tmpRoscaEventId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpRoscaEventId)
                }
                // createdAt and modifiedAt are non-null. deletedAt below stays NULL for live rows,
                // which is what the live-row queries here test with deleted_at IS NULL.
                statement.bindLong(20, entity.createdAt)
                statement.bindLong(21, entity.modifiedAt)
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpDeletedAt)
                }
            }
        }
        // Same 22 bindings as the abort adapter; only the OR IGNORE clause differs, which lets one
        // conflicting row in a batch be skipped without failing the others.
        this.__insertAdapterOfTransactionEntity_1 = object : EntityInsertAdapter<TransactionEntity>() {
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
                // Position 1 again carries the id, which is the value the conflict check meets
                // first when the id already exists.
                statement.bindText(1, entity.id)
                when(entity.type) {
                    TxType.INCOME -> {
                        statement.bindText(2, "INCOME")
                    }
                    TxType.EXPENSE -> {
                        statement.bindText(2, "EXPENSE")
                    }
                    TxType.TRANSFER -> {
                        statement.bindText(2, "TRANSFER")
                    }
                }
                statement.bindText(3, entity.accountId)
                val _tmpCounterAccountId: String? = entity.counterAccountId
                if (_tmpCounterAccountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCounterAccountId)
                }
                statement.bindLong(5, entity.amountMinor)
                val _tmpCounterAmountMinor: Long? = entity.counterAmountMinor
                if (_tmpCounterAmountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCounterAmountMinor)
                }
                val _tmpCategoryId: String? = entity.categoryId
                if (_tmpCategoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCategoryId)
                }
                val _tmpPartyId: String? = entity.partyId
                if (_tmpPartyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPartyId)
                }
                statement.bindLong(9, entity.occurredOn.toLong())
                val _tmpOccurredAtMillis: Long? = entity.occurredAtMillis
                if (_tmpOccurredAtMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpOccurredAtMillis)
                }
                val _tmpNote: String? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpNote)
                }
                when(entity.status) {
                    TxStatus.CLEARED -> {
                        statement.bindText(12, "CLEARED")
                    }
                    TxStatus.PENDING -> {
                        statement.bindText(12, "PENDING")
                    }
                }
                val _tmpRecurringRuleId: String? = entity.recurringRuleId
                if (_tmpRecurringRuleId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpRecurringRuleId)
                }
                val _tmpOriginDueOn: Int? = entity.originDueOn
                if (_tmpOriginDueOn == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpOriginDueOn.toLong())
                }
                val _tmpDebtId: String? = entity.debtId
                if (_tmpDebtId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDebtId)
                }
                when(entity.debtRole) {
                    DebtRole.DISBURSE -> {
                        statement.bindText(16, "DISBURSE")
                    }
                    DebtRole.REPAY -> {
                        statement.bindText(16, "REPAY")
                    }
                    null -> {
                        statement.bindNull(16)
                    }
                }
                val _tmpDebtAmountMinor: Long? = entity.debtAmountMinor
                if (_tmpDebtAmountMinor == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpDebtAmountMinor)
                }
                val _tmpGoalId: String? = entity.goalId
                if (_tmpGoalId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGoalId)
                }
                val _tmpRoscaEventId: String? = entity.roscaEventId
                if (_tmpRoscaEventId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpRoscaEventId)
                }
                // Timestamps bind unchanged; when a row is skipped, the row already in the table
                // keeps its own created_at and modified_at.
                statement.bindLong(20, entity.createdAt)
                statement.bindLong(21, entity.modifiedAt)
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpDeletedAt)
                }
            }
        }
        // Same bindings again. Under REPLACE every column takes the entity's value, created_at
        // included, so a caller that wants to keep the stored created_at has to pass it in the
        // entity.
        this.__insertAdapterOfTransactionEntity_2 = object : EntityInsertAdapter<TransactionEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
                statement.bindText(1, entity.id)
                when(entity.type) {
                    TxType.INCOME -> {
                        statement.bindText(2, "INCOME")
                    }
                    TxType.EXPENSE -> {
                        statement.bindText(2, "EXPENSE")
                    }
                    TxType.TRANSFER -> {
                        statement.bindText(2, "TRANSFER")
                    }
                }
                statement.bindText(3, entity.accountId)
                val _tmpCounterAccountId: String? = entity.counterAccountId
                if (_tmpCounterAccountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCounterAccountId)
                }
                statement.bindLong(5, entity.amountMinor)
                val _tmpCounterAmountMinor: Long? = entity.counterAmountMinor
                if (_tmpCounterAmountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCounterAmountMinor)
                }
                val _tmpCategoryId: String? = entity.categoryId
                if (_tmpCategoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCategoryId)
                }
                val _tmpPartyId: String? = entity.partyId
                if (_tmpPartyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPartyId)
                }
                statement.bindLong(9, entity.occurredOn.toLong())
                val _tmpOccurredAtMillis: Long? = entity.occurredAtMillis
                if (_tmpOccurredAtMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpOccurredAtMillis)
                }
                val _tmpNote: String? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpNote)
                }
                when(entity.status) {
                    TxStatus.CLEARED -> {
                        statement.bindText(12, "CLEARED")
                    }
                    TxStatus.PENDING -> {
                        statement.bindText(12, "PENDING")
                    }
                }
                val _tmpRecurringRuleId: String? = entity.recurringRuleId
                if (_tmpRecurringRuleId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpRecurringRuleId)
                }
                val _tmpOriginDueOn: Int? = entity.originDueOn
                if (_tmpOriginDueOn == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpOriginDueOn.toLong())
                }
                val _tmpDebtId: String? = entity.debtId
                if (_tmpDebtId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDebtId)
                }
                when(entity.debtRole) {
                    DebtRole.DISBURSE -> {
                        statement.bindText(16, "DISBURSE")
                    }
                    DebtRole.REPAY -> {
                        statement.bindText(16, "REPAY")
                    }
                    null -> {
                        statement.bindNull(16)
                    }
                }
                val _tmpDebtAmountMinor: Long? = entity.debtAmountMinor
                if (_tmpDebtAmountMinor == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpDebtAmountMinor)
                }
                val _tmpGoalId: String? = entity.goalId
                if (_tmpGoalId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGoalId)
                }
                val _tmpRoscaEventId: String? = entity.roscaEventId
                if (_tmpRoscaEventId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpRoscaEventId)
                }
                statement.bindLong(20, entity.createdAt)
                statement.bindLong(21, entity.modifiedAt)
                // A non-null deletedAt writes the row already soft-deleted, so the live-row
                // queries will not show it.
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpDeletedAt)
                }
            }
        }
        this.__updateAdapterOfTransactionEntity = object : EntityDeleteOrUpdateAdapter<TransactionEntity>() {
            // SET lists all 22 columns, so fields that are null in the entity overwrite stored
            // values with NULL; nothing is merged with the existing row.
            protected override fun createQuery(): String = "UPDATE OR ABORT `transactions` SET `id` = ?,`type` = ?,`account_id` = ?,`counter_account_id` = ?,`amount_minor` = ?,`counter_amount_minor` = ?,`category_id` = ?,`party_id` = ?,`occurred_on` = ?,`occurred_at_millis` = ?,`note` = ?,`status` = ?,`recurring_rule_id` = ?,`origin_due_on` = ?,`debt_id` = ?,`debt_role` = ?,`debt_amount_minor` = ?,`goal_id` = ?,`rosca_event_id` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
                statement.bindText(1, entity.id)
                when(entity.type) {
                    TxType.INCOME -> {
                        statement.bindText(2, "INCOME")
                    }
                    TxType.EXPENSE -> {
                        statement.bindText(2, "EXPENSE")
                    }
                    TxType.TRANSFER -> {
                        statement.bindText(2, "TRANSFER")
                    }
                }
                statement.bindText(3, entity.accountId)
                val _tmpCounterAccountId: String? = entity.counterAccountId
                if (_tmpCounterAccountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCounterAccountId)
                }
                statement.bindLong(5, entity.amountMinor)
                val _tmpCounterAmountMinor: Long? = entity.counterAmountMinor
                if (_tmpCounterAmountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCounterAmountMinor)
                }
                val _tmpCategoryId: String? = entity.categoryId
                if (_tmpCategoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCategoryId)
                }
                val _tmpPartyId: String? = entity.partyId
                if (_tmpPartyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPartyId)
                }
                statement.bindLong(9, entity.occurredOn.toLong())
                val _tmpOccurredAtMillis: Long? = entity.occurredAtMillis
                if (_tmpOccurredAtMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpOccurredAtMillis)
                }
                val _tmpNote: String? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpNote)
                }
                when(entity.status) {
                    TxStatus.CLEARED -> {
                        statement.bindText(12, "CLEARED")
                    }
                    TxStatus.PENDING -> {
                        statement.bindText(12, "PENDING")
                    }
                }
                val _tmpRecurringRuleId: String? = entity.recurringRuleId
                if (_tmpRecurringRuleId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpRecurringRuleId)
                }
                val _tmpOriginDueOn: Int? = entity.originDueOn
                if (_tmpOriginDueOn == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpOriginDueOn.toLong())
                }
                val _tmpDebtId: String? = entity.debtId
                if (_tmpDebtId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDebtId)
                }
                when(entity.debtRole) {
                    DebtRole.DISBURSE -> {
                        statement.bindText(16, "DISBURSE")
                    }
                    DebtRole.REPAY -> {
                        statement.bindText(16, "REPAY")
                    }
                    null -> {
                        statement.bindNull(16)
                    }
                }
                val _tmpDebtAmountMinor: Long? = entity.debtAmountMinor
                if (_tmpDebtAmountMinor == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpDebtAmountMinor)
                }
                val _tmpGoalId: String? = entity.goalId
                if (_tmpGoalId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGoalId)
                }
                val _tmpRoscaEventId: String? = entity.roscaEventId
                if (_tmpRoscaEventId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpRoscaEventId)
                }
                statement.bindLong(20, entity.createdAt)
                statement.bindLong(21, entity.modifiedAt)
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpDeletedAt)
                }
                // Placeholder 23 is the WHERE key and carries the same id as placeholder 1, so a
                // row's id never changes here, and an entity whose id has no row updates nothing
                // instead of inserting.
                statement.bindText(23, entity.id)
            }
        }
    }

    /**
     * Single-row insert through the abort adapter inside a write transaction; a constraint
     * conflict throws instead of overwriting.
     */
    public override suspend fun insert(tx: TransactionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTransactionEntity.insert(_connection, tx)
    }

    /**
     * The deleted_at IS NULL test in the SQL makes a second delete change nothing, so the first
     * deleted_at stamp is kept. restoreForDebt matches on that exact stamp.
     */
    public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE transactions SET deleted_at = ?, modified_at = ? WHERE id = ? AND deleted_at IS NULL"
        // use closes the statement even if binding or step throws.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // now is bound twice, as deleted_at and as modified_at, so a deleted row carries the
            // same value in both.
            _stmt.bindLong(_argIndex, now)
            _argIndex = 2
            _stmt.bindLong(_argIndex, now)
            _argIndex = 3
            _stmt.bindText(_argIndex, id)
            // step runs the UPDATE; an unknown id or a row that is already deleted changes no rows
            // and raises no error.
            _stmt.step()
        }
    }

  /** Ids in list order; -1 for a row skipped by the unique (recurring_rule_id, origin_due_on) key. */
  public override suspend fun insertAll(txs: List<TransactionEntity>): List<Long> = performSuspending(__db, false, true, TransactionBatchAction(this, ArrayList(txs), 0)) as List<Long>

  /**
   * The whole list is replaced in one transaction through the REPLACE adapter; ArrayList(txs)
   * copies the list so the action holds its own copy.
   */
  public override suspend fun upsert(txs: List<TransactionEntity>): Unit {
    // The action returns Unit for classId 2, so upsert gives back no ids, unlike insertAll.
    performSuspending(__db, false, true, TransactionBatchAction(this, ArrayList(txs), 2))
  }

  /**
   * classId 1 sends TransactionWriteAction to its update branch, so the row with the same id has
   * every column rewritten.
   */
  public override suspend fun update(tx: TransactionEntity): Unit = performSuspending(__db, false, true, TransactionWriteAction(this, tx, 1))

  /**
   * The statement work is handed to DebtDao_Impl.DebtDaoStatementLambda with selector 17; it takes
   * now before debtId, the reverse of this method's parameter order.
   */
  public override suspend fun deleteForDebt(debtId: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(17, now, debtId))

  /**
   * RestoreTransactionAction takes now first, then debtId and deletedAt. deletedAt must equal the
   * stamp the rows were deleted with, or nothing is restored.
   */
  public override suspend fun restoreForDebt(debtId: String, deletedAt: Long, now: Long): Unit = performSuspending(__db, false, true, RestoreTransactionAction(now, debtId, deletedAt))

  /**
   * DebtDaoStatementLambda with selector 18 receives nowMs before id, inside a write transaction.
   */
  public override suspend fun restoreById(id: String, nowMs: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(18, nowMs, id))

  /**
   * DebtDaoStatementLambda with selector 19 receives now before id, inside a write transaction.
   */
  public override suspend fun confirm(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(19, now, id))

  /**
   * classId 0 selects TransactionQuery's first branch: live, cleared rows in the inclusive day
   * range, read without a transaction. Its SQL has no ORDER BY, so row order is left to SQLite;
   * the cast relies on that branch returning entities.
   */
  public override suspend fun between(fromOn: Int, toOn: Int): List<TransactionEntity> = performSuspending(__db, true, false, TransactionQuery(fromOn, toOn, this, 0)) as List<TransactionEntity>

  /**
   * classId 2 falls to TransactionQuery's else branch, which uses the same filter as between but
   * sorts by the newest day and then the newest created_at. createFlow runs it again whenever the
   * transactions table changes.
   */
  public override fun observeBetween(fromOn: Int, toOn: Int): Flow<List<TransactionEntity>> = createFlow(__db, false, arrayOf("transactions"), TransactionQuery(fromOn, toOn, this, 2)) as Flow<List<TransactionEntity>>

  /**
   * The two-Int TransactionQuery constructor always sets classId 1, so minUses is stored in the
   * toOn field and ends up bound to HAVING COUNT(*) >= ?.
   */
  public override suspend fun repeatShapesSince(fromOn: Int, minUses: Int): List<RepeatShapeRow> = performSuspending(__db, true, false, TransactionQuery(fromOn, minUses)) as List<RepeatShapeRow>

  /**
   * The query comes from DaoQueryFunction with selector 52; because transactions is listed as the
   * observed table, the Flow emits a new value after writes to it.
   */
  public override fun observePendingCount(): Flow<Int> = createFlow(__db, false, arrayOf("transactions"), DaoQueryFunction(52)) as Flow<Int>

  /**
   * DaoQueryFunction selector 53, observed on the transactions table only, so changes to other
   * tables alone do not make it emit again.
   */
  public override fun observeDisburse(): Flow<List<DebtAccountRow>> = createFlow(__db, false, arrayOf("transactions"), DaoQueryFunction(53)) as Flow<List<DebtAccountRow>>

  /**
   * DaoQueryFunction selector 54, observed on the transactions table.
   */
  public override fun observeCount(): Flow<Int> = createFlow(__db, false, arrayOf("transactions"), DaoQueryFunction(54)) as Flow<Int>

  /**
   * DaoQueryFunction selector 55, run once as a read-only call without a transaction.
   */
  public override suspend fun getAllForBackup(): List<TransactionEntity> = performSuspending(__db, true, false, DaoQueryFunction(55)) as List<TransactionEntity>

  /**
   * DaoQueryFunction selector 56, observed on the transactions table.
   */
  public override fun observePending(): Flow<List<TransactionEntity>> = createFlow(__db, false, arrayOf("transactions"), DaoQueryFunction(56)) as Flow<List<TransactionEntity>>

  /**
   * Looks the row up by id whatever its deleted_at, so a soft-deleted row is still returned; null
   * when no row has that id.
   */
  public override suspend fun findById(id: String): TransactionEntity? {
    val _sql: String = "SELECT * FROM transactions WHERE id = ?"
    // The statement is prepared inside the connection block and closed in finally, so it never
    // outlives the connection that performSuspending lends.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping; getColumnIndexOrThrow
        // throws when the SELECT * result has no column of that name.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt, "counter_amount_minor")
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
        val _result: TransactionEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: TxType
          // txTypeFrom turns the stored constant name back into a TxType.
          _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          // Each nullable column is checked with isNull before it is read, so SQL NULL comes back
          // as Kotlin null.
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
          // occurred_on is read as a 64-bit integer and narrowed to the Int property with toInt.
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
          // txStatusFrom turns the stored status name back into a TxStatus.
          _tmpStatus = txStatusFrom(_stmt.getText(_columnIndexOfStatus))
          val _tmpRecurringRuleId: String?
          if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
            _tmpRecurringRuleId = null
          } else {
            _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
          }
          // originDueOn is narrowed from Long to Int in the same way as occurredOn.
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
          // The nullable DebtRole? type lets a row that belongs to no debt come back with a null
          // role.
          val _tmpDebtRole: DebtRole?
          _tmpDebtRole = debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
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
          // The arguments are positional and follow the entity's constructor order, so a reordered
          // or added property has to be matched here and in every other reader.
          _result = TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          // When there is no row the result is null, not an exception.
          _result = null
        }
        // Only the first row is stepped; any further rows are never read.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the live DISBURSE transaction of the debt. LIMIT 1 without ORDER BY means that if
   * several rows match, SQLite decides which one comes back.
   */
  public override suspend fun getByDebtId(debtId: String): TransactionEntity? {
    val _sql: String = "SELECT * FROM transactions WHERE debt_id = ? AND debt_role = 'DISBURSE' AND deleted_at IS NULL LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // debtId fills the only placeholder; the role and the deleted_at test are literals in the
        // SQL.
        _stmt.bindText(_argIndex, debtId)
        // Column lookup and row mapping work the same way as in findById.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt, "counter_amount_minor")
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
        val _result: TransactionEntity?
        if (_stmt.step()) {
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
          // The WHERE clause means every row read here has debt_role DISBURSE, so the role comes
          // from that text.
          val _tmpDebtRole: DebtRole?
          _tmpDebtRole = debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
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
          // deleted_at is NULL for every row this query returns, so _tmpDeletedAt ends up null.
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _result = TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        } else {
          // null when the debt has no live DISBURSE row, which includes the case where that row
          // was soft-deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /** The latest origin due day generated for the rule, 0 when none. */
  public override suspend fun lastGeneratedIndex(ruleId: String): Int {
    // MAX over no rows gives NULL, which COALESCE turns into 0. For example, rows with
    // origin_due_on 12 and 15 give 15. Soft-deleted rows count as well, since the query does not
    // filter on deleted_at.
    val _sql: String = "SELECT COALESCE(MAX(origin_due_on), 0) FROM transactions WHERE recurring_rule_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        val _result: Int
        // An aggregate query always yields one row, so the else branch is only a fallback.
        if (_stmt.step()) {
          // getLong(0) reads the single unnamed result column by position.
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
   * Live, cleared rows on or after day, inclusive; row order is left to SQLite. The mapping is
   * shared through __readTransactionEntityList.
   */
  public override suspend fun sinceDay(day: Int): List<TransactionEntity> {
    val _sql: String = "SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'CLEARED' AND occurred_on >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // day is widened to Long for the comparison with occurred_on.
        _stmt.bindLong(_argIndex, day.toLong())
        // The helper steps through every row while the statement is still open; the finally below
        // closes it afterwards.
        __readTransactionEntityList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A row matches when the account is either its own account or its counter account, so a transfer
   * appears in the lists of both accounts. Ties on one day are ordered by the newest created_at.
   */
  public override fun observeForAccountBetween(accountId: String, fromOn: Int, toOn: Int): Flow<List<TransactionEntity>> {
    val _sql: String = "SELECT * FROM transactions WHERE deleted_at IS NULL AND (account_id = ? OR counter_account_id = ?) AND occurred_on BETWEEN ? AND ? ORDER BY occurred_on DESC, created_at DESC"
    return createFlow(__db, false, arrayOf("transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // accountId fills both placeholders of the OR; the two bindings have to stay the same.
        _stmt.bindText(_argIndex, accountId)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountId)
        _argIndex = 3
        // Inclusive bounds: fromOn 10 and toOn 12 match days 10, 11 and 12.
        _stmt.bindLong(_argIndex, fromOn.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, toOn.toLong())
        __readTransactionEntityList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Substring match: SQL wraps the query in % on both sides, so rent matches paid rent. SQLite's
   * LIKE ignores ASCII case by default, rows with a NULL note never match, and results come newest
   * first.
   */
  public override suspend fun search(query: String): List<TransactionEntity> {
    val _sql: String = "SELECT * FROM transactions WHERE deleted_at IS NULL AND note LIKE '%' || ? || '%' ORDER BY occurred_on DESC, created_at DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The raw query text is bound as a parameter and never spliced into the SQL string.
        _stmt.bindText(_argIndex, query)
        __readTransactionEntityList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * At most the 50 newest live rows, sorted by day and then by created_at, both descending.
   */
  public override fun observeRecent(): Flow<List<TransactionEntity>> {
    val _sql: String = "SELECT * FROM transactions WHERE deleted_at IS NULL ORDER BY occurred_on DESC, created_at DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The page size of 50 is bound to LIMIT rather than written into the SQL.
        _stmt.bindLong(_argIndex, 50L)
        __readTransactionEntityList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Soft-deleted rows with deleted_at at or after sinceMs, most recent deletion first; live rows
   * have a NULL deleted_at and never match.
   */
  public override fun observeDeletedSince(sinceMs: Long): Flow<List<TransactionEntity>> {
    val _sql: String = "SELECT * FROM transactions WHERE deleted_at IS NOT NULL AND deleted_at >= ? ORDER BY deleted_at DESC"
    return createFlow(__db, false, arrayOf("transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // sinceMs is compared with deleted_at, so it has to use the same clock units as the now
        // values passed to softDelete.
        _stmt.bindLong(_argIndex, sinceMs)
        __readTransactionEntityList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /** Number of distinct days that have live transactions. */
  public override fun observeDayCount(): Flow<Int> {
    // DISTINCT counts each day once: three live rows on day 10 and one on day 11 give 2.
    val _sql: String = "SELECT COUNT(DISTINCT occurred_on) FROM transactions WHERE deleted_at IS NULL"
    return createFlow(__db, false, arrayOf("transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT always returns one row; 0 is only a fallback.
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

  /** Reads every row of a SELECT * FROM transactions statement. */
  private fun __readTransactionEntityList(_stmt: SQLiteStatement): List<TransactionEntity> {
    // Expects a statement whose result contains every transactions column by name, with its
    // arguments already bound; the caller owns the statement and closes it.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
    val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
    val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
    val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt, "counter_amount_minor")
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
    // The list starts empty, so a query with no rows returns an empty list, not null.
    val _result: MutableList<TransactionEntity> = mutableListOf()
    // Each step moves to the next row, and the loop ends when step returns false.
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
      _tmpDebtRole = debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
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
      // The positional constructor call has to stay in step with findById and TransactionQuery
      // when TransactionEntity changes.
      _item = TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
      _result.add(_item)
    }
    // Rows keep the order in which the query returned them.
    return _result
  }
}
