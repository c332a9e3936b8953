/*
 * Runs one of three fixed SELECTs on a connection it is handed and maps the result to
 * TransactionEntity rows or RepeatShapeRow aggregates. The two Int fields are shared: for the
 * range queries they are the inclusive day bounds, and for the shape query they are the start day
 * and the minimum use count. The constructor picks the branch by setting classId: the two-argument
 * form always chooses the shape query, and the four-argument form takes classId from its caller.
 * Each branch builds its whole list before returning and closes its statement in finally.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.debtRoleFrom
import org.brimetix.jezdan.data.db.txStatusFrom
import org.brimetix.jezdan.data.db.txTypeFrom
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/**
 * classId 0: cleared transactions between [fromOn] and [toOn].
 * classId 1: repeated category/account/amount/type shapes since [fromOn], used at least [toOn] times.
 * Otherwise: cleared transactions between [fromOn] and [toOn], newest first.
 */
class TransactionQuery : Function1<SQLiteConnection, List<Any>> {
  /**
   * Lower day bound, inclusive, in every branch.
   */
  val fromOn: Int

  /**
   * Upper day bound in the range queries; the minimum use count in the shape query.
   */
  val toOn: Int

  /**
   * Chooses the branch in invoke and is fixed at construction.
   */
  val classId: Int

  /**
   * Shape-query constructor: its second argument becomes the minimum use count, and classId is
   * always 1.
   */
  constructor(fromOn: Int, toOn: Int) : super() {
    this.fromOn = fromOn
    this.toOn = toOn
    this.classId = 1
  }

  /**
   * Range-query constructor; the DAO passes 0 for the unordered query and 2 for the newest-first
   * one.
   */
  constructor(
    fromOn: Int,
    toOn: Int,
    dao: TransactionDao_Impl,
    classId: Int,
  ) : super() {
    this.fromOn = fromOn
    this.toOn = toOn
    this.classId = classId
  }

  /**
   * The List<Any> return covers both entity and shape rows, and callers cast it to the element
   * type they expect.
   */
  override fun invoke(p1: SQLiteConnection): List<Any> {
    when (this.classId) {
      0 -> {
        // trimMargin removes everything up to each margin bar, leaving SQL that starts with a
        // blank line; the whitespace does not change the query.
        val result = p1.prepare("""
        |
        |        SELECT * FROM transactions
        |         WHERE deleted_at IS NULL AND status = 'CLEARED'
        |           AND occurred_on BETWEEN ? AND ?
        |        
        """.trimMargin())
        try {
          var _argIndex = 1
          // BETWEEN is inclusive: fromOn 5 and toOn 7 select days 5, 6 and 7, and a fromOn greater
          // than toOn selects nothing.
          result.bindLong(_argIndex, fromOn.toLong())
          _argIndex = 2
          result.bindLong(_argIndex, toOn.toLong())
          // Columns are found by name because the column order of SELECT * follows the table.
          val _columnIndexOfId = getColumnIndexOrThrow(result, "id")
          val _columnIndexOfType = getColumnIndexOrThrow(result, "type")
          val _columnIndexOfAccountId = getColumnIndexOrThrow(result, "account_id")
          val _columnIndexOfCounterAccountId = getColumnIndexOrThrow(result, "counter_account_id")
          val _columnIndexOfAmountMinor = getColumnIndexOrThrow(result, "amount_minor")
          val _columnIndexOfCounterAmountMinor = getColumnIndexOrThrow(result, "counter_amount_minor")
          val _columnIndexOfCategoryId = getColumnIndexOrThrow(result, "category_id")
          val _columnIndexOfPartyId = getColumnIndexOrThrow(result, "party_id")
          val _columnIndexOfOccurredOn = getColumnIndexOrThrow(result, "occurred_on")
          val _columnIndexOfOccurredAtMillis = getColumnIndexOrThrow(result, "occurred_at_millis")
          val _columnIndexOfNote = getColumnIndexOrThrow(result, "note")
          val _columnIndexOfStatus = getColumnIndexOrThrow(result, "status")
          val _columnIndexOfRecurringRuleId = getColumnIndexOrThrow(result, "recurring_rule_id")
          val _columnIndexOfOriginDueOn = getColumnIndexOrThrow(result, "origin_due_on")
          val _columnIndexOfDebtId = getColumnIndexOrThrow(result, "debt_id")
          val _columnIndexOfDebtRole = getColumnIndexOrThrow(result, "debt_role")
          val _columnIndexOfDebtAmountMinor = getColumnIndexOrThrow(result, "debt_amount_minor")
          val _columnIndexOfGoalId = getColumnIndexOrThrow(result, "goal_id")
          val _columnIndexOfRoscaEventId = getColumnIndexOrThrow(result, "rosca_event_id")
          val _columnIndexOfCreatedAt = getColumnIndexOrThrow(result, "created_at")
          val _columnIndexOfModifiedAt = getColumnIndexOrThrow(result, "modified_at")
          val _columnIndexOfDeletedAt = getColumnIndexOrThrow(result, "deleted_at")
          val _result = mutableListOf<TransactionEntity>()
          // The loop ends when step returns false; an empty range gives an empty list.
          while (result.step()) {
            val _item: TransactionEntity
            val _tmpId: String
            _tmpId = result.getText(_columnIndexOfId)
            val _tmpType: TxType
            _tmpType = txTypeFrom(result.getText(_columnIndexOfType))
            val _tmpAccountId: String
            _tmpAccountId = result.getText(_columnIndexOfAccountId)
            val _tmpCounterAccountId: String?
            if (result.isNull(_columnIndexOfCounterAccountId)) {
              _tmpCounterAccountId = null
            } else {
              _tmpCounterAccountId = result.getText(_columnIndexOfCounterAccountId)
            }
            val _tmpAmountMinor: Long
            _tmpAmountMinor = result.getLong(_columnIndexOfAmountMinor)
            val _tmpCounterAmountMinor: Long?
            if (result.isNull(_columnIndexOfCounterAmountMinor)) {
              _tmpCounterAmountMinor = null
            } else {
              _tmpCounterAmountMinor = result.getLong(_columnIndexOfCounterAmountMinor)
            }
            val _tmpCategoryId: String?
            if (result.isNull(_columnIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = result.getText(_columnIndexOfCategoryId)
            }
            val _tmpPartyId: String?
            if (result.isNull(_columnIndexOfPartyId)) {
              _tmpPartyId = null
            } else {
              _tmpPartyId = result.getText(_columnIndexOfPartyId)
            }
            val _tmpOccurredOn: Int
            // The day is narrowed from the stored 64-bit integer to the Int property.
            _tmpOccurredOn = result.getLong(_columnIndexOfOccurredOn).toInt()
            val _tmpOccurredAtMillis: Long?
            if (result.isNull(_columnIndexOfOccurredAtMillis)) {
              _tmpOccurredAtMillis = null
            } else {
              _tmpOccurredAtMillis = result.getLong(_columnIndexOfOccurredAtMillis)
            }
            val _tmpNote: String?
            if (result.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = result.getText(_columnIndexOfNote)
            }
            val _tmpStatus: TxStatus
            _tmpStatus = txStatusFrom(result.getText(_columnIndexOfStatus))
            val _tmpRecurringRuleId: String?
            if (result.isNull(_columnIndexOfRecurringRuleId)) {
              _tmpRecurringRuleId = null
            } else {
              _tmpRecurringRuleId = result.getText(_columnIndexOfRecurringRuleId)
            }
            val _tmpOriginDueOn: Int?
            if (result.isNull(_columnIndexOfOriginDueOn)) {
              _tmpOriginDueOn = null
            } else {
              _tmpOriginDueOn = result.getLong(_columnIndexOfOriginDueOn).toInt()
            }
            val _tmpDebtId: String?
            if (result.isNull(_columnIndexOfDebtId)) {
              _tmpDebtId = null
            } else {
              _tmpDebtId = result.getText(_columnIndexOfDebtId)
            }
            // The nullable role type lets rows that belong to no debt come back with a null role.
            val _tmpDebtRole: DebtRole?
            _tmpDebtRole = debtRoleFrom(if (result.isNull(_columnIndexOfDebtRole)) null else result.getText(_columnIndexOfDebtRole))
            val _tmpDebtAmountMinor: Long?
            if (result.isNull(_columnIndexOfDebtAmountMinor)) {
              _tmpDebtAmountMinor = null
            } else {
              _tmpDebtAmountMinor = result.getLong(_columnIndexOfDebtAmountMinor)
            }
            val _tmpGoalId: String?
            if (result.isNull(_columnIndexOfGoalId)) {
              _tmpGoalId = null
            } else {
              _tmpGoalId = result.getText(_columnIndexOfGoalId)
            }
            val _tmpRoscaEventId: String?
            if (result.isNull(_columnIndexOfRoscaEventId)) {
              _tmpRoscaEventId = null
            } else {
              _tmpRoscaEventId = result.getText(_columnIndexOfRoscaEventId)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = result.getLong(_columnIndexOfCreatedAt)
            val _tmpModifiedAt: Long
            _tmpModifiedAt = result.getLong(_columnIndexOfModifiedAt)
            val _tmpDeletedAt: Long?
            if (result.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = result.getLong(_columnIndexOfDeletedAt)
            }
            // The positional arguments follow TransactionEntity's constructor order and must match
            // the reader in the DAO.
            _item =
                TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
            _result.add(_item)
          }
          // Returning inside try still runs the finally below, so the statement is closed after
          // the list is complete.
          return _result
        } finally {
          result.close()
        }
      }
      1 -> {
        // Groups live, cleared, non-transfer rows that have a category by category, account,
        // amount and type. For example, three EXPENSE rows of 500 in the same category and account
        // since fromOn, with toOn 3, form one row with uses 3 and a last_on equal to their latest
        // day. Shapes are ranked by uses and then by recency.
        val result = p1.prepare("""
        |
        |        SELECT t.category_id AS category_id, t.account_id AS account_id,
        |               t.amount_minor AS amount_minor, t.type AS type,
        |               COUNT(*) AS uses, MAX(t.occurred_on) AS last_on
        |          FROM transactions t
        |         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED'
        |           AND t.category_id IS NOT NULL AND t.occurred_on >= ? AND t.type != 'TRANSFER'
        |         GROUP BY t.category_id, t.account_id, t.amount_minor, t.type
        |        HAVING COUNT(*) >= ?
        |         ORDER BY uses DESC, last_on DESC
        |         LIMIT ?
        |        
        """.trimMargin())
        try {
          var _argIndex = 1
          result.bindLong(_argIndex, fromOn.toLong())
          _argIndex = 2
          result.bindLong(_argIndex, toOn.toLong())
          _argIndex = 3
          // LIMIT is fixed at 5, so at most the top five shapes come back.
          result.bindLong(_argIndex, 5)
          // Indexes are positional and follow the SELECT list, category_id at 0 through last_on at
          // 5; reordering the SELECT means changing these.
          val _columnIndexOfCategoryId = 0
          val _columnIndexOfAccountId = 1
          val _columnIndexOfAmountMinor = 2
          val _columnIndexOfType = 3
          val _columnIndexOfUses = 4
          val _columnIndexOfLastOn = 5
          val _result = mutableListOf<RepeatShapeRow>()
          while (result.step()) {
            val _item: RepeatShapeRow
            val _tmpCategoryId: String
            // category_id is read as non-null text because the WHERE clause keeps NULL categories
            // out.
            _tmpCategoryId = result.getText(_columnIndexOfCategoryId)
            val _tmpAccountId: String
            _tmpAccountId = result.getText(_columnIndexOfAccountId)
            val _tmpAmountMinor: Long
            _tmpAmountMinor = result.getLong(_columnIndexOfAmountMinor)
            val _tmpType: String
            // type stays as its stored text and is not turned into a TxType.
            _tmpType = result.getText(_columnIndexOfType)
            val _tmpUses: Int
            // COUNT and MAX arrive as 64-bit integers and are narrowed to Int.
            _tmpUses = result.getLong(_columnIndexOfUses).toInt()
            val _tmpLastOn: Int
            _tmpLastOn = result.getLong(_columnIndexOfLastOn).toInt()
            _item =
                RepeatShapeRow(categoryId=_tmpCategoryId,accountId=_tmpAccountId,amountMinor=_tmpAmountMinor,type=_tmpType,uses=_tmpUses,lastOn=_tmpLastOn)
            _result.add(_item)
          }
          return _result
        } finally {
          result.close()
        }
      }
      else -> {
        // Reached with classId 2 from observeBetween. The ORDER BY puts the later day first and,
        // within one day, the later created_at first.
        val result = p1.prepare("""
        |
        |        SELECT * FROM transactions
        |         WHERE deleted_at IS NULL AND status = 'CLEARED'
        |           AND occurred_on BETWEEN ? AND ?
        |         ORDER BY occurred_on DESC, created_at DESC
        |        
        """.trimMargin())
        try {
          var _argIndex = 1
          // The bounds are bound the same way as in branch 0.
          result.bindLong(_argIndex, fromOn.toLong())
          _argIndex = 2
          result.bindLong(_argIndex, toOn.toLong())
          val _columnIndexOfId = getColumnIndexOrThrow(result, "id")
          val _columnIndexOfType = getColumnIndexOrThrow(result, "type")
          val _columnIndexOfAccountId = getColumnIndexOrThrow(result, "account_id")
          val _columnIndexOfCounterAccountId = getColumnIndexOrThrow(result, "counter_account_id")
          val _columnIndexOfAmountMinor = getColumnIndexOrThrow(result, "amount_minor")
          val _columnIndexOfCounterAmountMinor = getColumnIndexOrThrow(result, "counter_amount_minor")
          val _columnIndexOfCategoryId = getColumnIndexOrThrow(result, "category_id")
          val _columnIndexOfPartyId = getColumnIndexOrThrow(result, "party_id")
          val _columnIndexOfOccurredOn = getColumnIndexOrThrow(result, "occurred_on")
          val _columnIndexOfOccurredAtMillis = getColumnIndexOrThrow(result, "occurred_at_millis")
          val _columnIndexOfNote = getColumnIndexOrThrow(result, "note")
          val _columnIndexOfStatus = getColumnIndexOrThrow(result, "status")
          val _columnIndexOfRecurringRuleId = getColumnIndexOrThrow(result, "recurring_rule_id")
          val _columnIndexOfOriginDueOn = getColumnIndexOrThrow(result, "origin_due_on")
          val _columnIndexOfDebtId = getColumnIndexOrThrow(result, "debt_id")
          val _columnIndexOfDebtRole = getColumnIndexOrThrow(result, "debt_role")
          val _columnIndexOfDebtAmountMinor = getColumnIndexOrThrow(result, "debt_amount_minor")
          val _columnIndexOfGoalId = getColumnIndexOrThrow(result, "goal_id")
          val _columnIndexOfRoscaEventId = getColumnIndexOrThrow(result, "rosca_event_id")
          val _columnIndexOfCreatedAt = getColumnIndexOrThrow(result, "created_at")
          val _columnIndexOfModifiedAt = getColumnIndexOrThrow(result, "modified_at")
          val _columnIndexOfDeletedAt = getColumnIndexOrThrow(result, "deleted_at")
          val _result = mutableListOf<TransactionEntity>()
          while (result.step()) {
            // The locals with the _1 suffix map each row exactly as branch 0 does.
            val _item_1: TransactionEntity
            val _tmpId_1: String
            _tmpId_1 = result.getText(_columnIndexOfId)
            val _tmpType_1: TxType
            _tmpType_1 = txTypeFrom(result.getText(_columnIndexOfType))
            val _tmpAccountId_1: String
            _tmpAccountId_1 = result.getText(_columnIndexOfAccountId)
            val _tmpCounterAccountId_1: String?
            if (result.isNull(_columnIndexOfCounterAccountId)) {
              _tmpCounterAccountId_1 = null
            } else {
              _tmpCounterAccountId_1 = result.getText(_columnIndexOfCounterAccountId)
            }
            val _tmpAmountMinor_1: Long
            _tmpAmountMinor_1 = result.getLong(_columnIndexOfAmountMinor)
            val _tmpCounterAmountMinor_1: Long?
            if (result.isNull(_columnIndexOfCounterAmountMinor)) {
              _tmpCounterAmountMinor_1 = null
            } else {
              _tmpCounterAmountMinor_1 = result.getLong(_columnIndexOfCounterAmountMinor)
            }
            val _tmpCategoryId_1: String?
            if (result.isNull(_columnIndexOfCategoryId)) {
              _tmpCategoryId_1 = null
            } else {
              _tmpCategoryId_1 = result.getText(_columnIndexOfCategoryId)
            }
            val _tmpPartyId_1: String?
            if (result.isNull(_columnIndexOfPartyId)) {
              _tmpPartyId_1 = null
            } else {
              _tmpPartyId_1 = result.getText(_columnIndexOfPartyId)
            }
            val _tmpOccurredOn_1: Int
            _tmpOccurredOn_1 = result.getLong(_columnIndexOfOccurredOn).toInt()
            val _tmpOccurredAtMillis_1: Long?
            if (result.isNull(_columnIndexOfOccurredAtMillis)) {
              _tmpOccurredAtMillis_1 = null
            } else {
              _tmpOccurredAtMillis_1 = result.getLong(_columnIndexOfOccurredAtMillis)
            }
            val _tmpNote_1: String?
            if (result.isNull(_columnIndexOfNote)) {
              _tmpNote_1 = null
            } else {
              _tmpNote_1 = result.getText(_columnIndexOfNote)
            }
            val _tmpStatus_1: TxStatus
            _tmpStatus_1 = txStatusFrom(result.getText(_columnIndexOfStatus))
            val _tmpRecurringRuleId_1: String?
            if (result.isNull(_columnIndexOfRecurringRuleId)) {
              _tmpRecurringRuleId_1 = null
            } else {
              _tmpRecurringRuleId_1 = result.getText(_columnIndexOfRecurringRuleId)
            }
            val _tmpOriginDueOn_1: Int?
            if (result.isNull(_columnIndexOfOriginDueOn)) {
              _tmpOriginDueOn_1 = null
            } else {
              _tmpOriginDueOn_1 = result.getLong(_columnIndexOfOriginDueOn).toInt()
            }
            val _tmpDebtId_1: String?
            if (result.isNull(_columnIndexOfDebtId)) {
              _tmpDebtId_1 = null
            } else {
              _tmpDebtId_1 = result.getText(_columnIndexOfDebtId)
            }
            val _tmpDebtRole_1: DebtRole?
            _tmpDebtRole_1 = debtRoleFrom(if (result.isNull(_columnIndexOfDebtRole)) null else result.getText(_columnIndexOfDebtRole))
            val _tmpDebtAmountMinor_1: Long?
            if (result.isNull(_columnIndexOfDebtAmountMinor)) {
              _tmpDebtAmountMinor_1 = null
            } else {
              _tmpDebtAmountMinor_1 = result.getLong(_columnIndexOfDebtAmountMinor)
            }
            val _tmpGoalId_1: String?
            if (result.isNull(_columnIndexOfGoalId)) {
              _tmpGoalId_1 = null
            } else {
              _tmpGoalId_1 = result.getText(_columnIndexOfGoalId)
            }
            val _tmpRoscaEventId_1: String?
            if (result.isNull(_columnIndexOfRoscaEventId)) {
              _tmpRoscaEventId_1 = null
            } else {
              _tmpRoscaEventId_1 = result.getText(_columnIndexOfRoscaEventId)
            }
            val _tmpCreatedAt_1: Long
            _tmpCreatedAt_1 = result.getLong(_columnIndexOfCreatedAt)
            val _tmpModifiedAt_1: Long
            _tmpModifiedAt_1 = result.getLong(_columnIndexOfModifiedAt)
            val _tmpDeletedAt_1: Long?
            if (result.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt_1 = null
            } else {
              _tmpDeletedAt_1 = result.getLong(_columnIndexOfDeletedAt)
            }
            // The same positional constructor order as branch 0.
            _item_1 =
                TransactionEntity(_tmpId_1,_tmpType_1,_tmpAccountId_1,_tmpCounterAccountId_1,_tmpAmountMinor_1,_tmpCounterAmountMinor_1,_tmpCategoryId_1,_tmpPartyId_1,_tmpOccurredOn_1,_tmpOccurredAtMillis_1,_tmpNote_1,_tmpStatus_1,_tmpRecurringRuleId_1,_tmpOriginDueOn_1,_tmpDebtId_1,_tmpDebtRole_1,_tmpDebtAmountMinor_1,_tmpGoalId_1,_tmpRoscaEventId_1,_tmpCreatedAt_1,_tmpModifiedAt_1,_tmpDeletedAt_1)
            _result.add(_item_1)
          }
          return _result
        } finally {
          result.close()
        }
      }
    }
  }
}
