package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/**
 * Room DAO for the `transactions` table. It holds three insert adapters that differ only in their
 * conflict clause, plus one update adapter. The action classes in this package read these public
 * fields directly, so renaming one breaks them.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "DEPRECATION")
public class TransactionDao_Impl(
    __db: RoomDatabase,
) : TransactionDao {
    public val __db: RoomDatabase

    /**
     * INSERT OR ABORT. A row whose id already exists makes the statement fail with a constraint
     * error, and nothing is written for that entity.
     */
    public val __insertAdapterOfTransactionEntity: EntityInsertAdapter<TransactionEntity>

    /**
     * INSERT OR IGNORE. A conflicting entity is skipped without error, and the existing row is
     * left as it was.
     */
    public val __insertAdapterOfTransactionEntity_1: EntityInsertAdapter<TransactionEntity>

    /**
     * INSERT OR REPLACE. A conflicting row is deleted and the new entity is written in its place,
     * so every column, deleted_at included, takes the incoming value.
     */
    public val __insertAdapterOfTransactionEntity_2: EntityInsertAdapter<TransactionEntity>

    /**
     * Full-row update keyed by id. All 22 columns are overwritten, so a caller holding a stale
     * entity reverts any newer changes to that row.
     */
    public val __updateAdapterOfTransactionEntity: EntityUpdateAdapter<TransactionEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfTransactionEntity = object : EntityInsertAdapter<TransactionEntity>() {
            // The 22 columns here and bind indices 1 to 22 below must stay in the same order.
            // Adding a column means changing this list, the placeholder count and every bind block
            // in this file.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
                statement.bindText(1, entity.id)
                // Enums are stored as their constant names. The read side turns this text back
                // through txTypeFrom, so the strings written here must match what it accepts.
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
                // Day values are Int in the entity and widened to Long for SQLite. Reads narrow
                // them back with toInt, which is lossless because only Int values are written.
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
                // Only CLEARED rows are seen by the range and suggestion queries. A PENDING row is
                // stored but stays out of them.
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
                // These adapters never write NULL here, not even for NONE. The read side still
                // accepts a NULL column by passing null to debtRoleFrom.
                when(entity.debtRole) {
                    DebtRole.NONE -> {
                        statement.bindText(16, "NONE")
                    }
                    DebtRole.BORROWED -> {
                        statement.bindText(16, "BORROWED")
                    }
                    DebtRole.LENT -> {
                        statement.bindText(16, "LENT")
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
                // NULL deleted_at marks a live row. Every transactions query in this package
                // filters on deleted_at IS NULL, and softDelete only acts while it is NULL.
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpDeletedAt)
                }
            }
        }
        this.__insertAdapterOfTransactionEntity_1 = object : EntityInsertAdapter<TransactionEntity>() {
            // Used by the batch action that returns row ids, where a skipped entity shows up as
            // -1.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
                    DebtRole.NONE -> {
                        statement.bindText(16, "NONE")
                    }
                    DebtRole.BORROWED -> {
                        statement.bindText(16, "BORROWED")
                    }
                    DebtRole.LENT -> {
                        statement.bindText(16, "LENT")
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
            }
        }
        this.__insertAdapterOfTransactionEntity_2 = object : EntityInsertAdapter<TransactionEntity>() {
            // Replacing removes the old row first. A soft-deleted row with the same id therefore
            // comes back live if the incoming entity has no deleted_at.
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
                    DebtRole.NONE -> {
                        statement.bindText(16, "NONE")
                    }
                    DebtRole.BORROWED -> {
                        statement.bindText(16, "BORROWED")
                    }
                    DebtRole.LENT -> {
                        statement.bindText(16, "LENT")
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
            }
        }
        this.__updateAdapterOfTransactionEntity = object : EntityUpdateAdapter<TransactionEntity>() {
            // The SET list includes id, bound to the same value as the WHERE id, so the primary
            // key never changes through this statement. OR ABORT stops the statement with an error
            // on a constraint failure.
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
                    DebtRole.NONE -> {
                        statement.bindText(16, "NONE")
                    }
                    DebtRole.BORROWED -> {
                        statement.bindText(16, "BORROWED")
                    }
                    DebtRole.LENT -> {
                        statement.bindText(16, "LENT")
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
                // Index 23 is the WHERE id. When no row has this id, the statement changes nothing
                // and raises no error.
                statement.bindText(23, entity.id)
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction. It uses the ABORT adapter, so inserting
     * an id that already exists throws instead of overwriting.
     */
    public override suspend fun insert(tx: TransactionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTransactionEntity.insert(_connection, tx)
    }

    /**
     * Soft delete: the row stays in the table with deleted_at set. The deleted_at IS NULL guard
     * keeps the first deletion time, which RestoreTransactionAction later matches exactly.
     * Example: deleted at 1000, then deleted again at 2000, deleted_at and modified_at both stay
     * 1000. An unknown id changes nothing.
     */
    public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE transactions SET deleted_at = ?, modified_at = ? WHERE id = ? AND deleted_at IS NULL"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Both deleted_at and modified_at receive the same now, so for rows deleted here the
            // two values are equal.
            _stmt.bindLong(_argIndex, now)
            _argIndex = 2
            _stmt.bindLong(_argIndex, now)
            _argIndex = 3
            _stmt.bindText(_argIndex, id)
            _stmt.step()
        }
    }
}
