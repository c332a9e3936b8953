/*
 * Defines the transactions table row that TransactionDao and DebtDao query. Amounts are Long minor
 * units. A row belongs to one account and may also point to a counter account, category, party,
 * debt, goal, rosca event or recurring rule, each of them indexed. The index on recurring_rule_id
 * with origin_due_on is unique, so a rule yields at most one row per due day. SQLite treats NULLs
 * as distinct in unique indexes, so rows without a rule never collide.
 */
package org.brimetix.jezdan.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType

/** One ledger entry; a TRANSFER moves [amountMinor] out of [accountId] into [counterAccountId]. */
@Entity(
    tableName = "transactions",
    indices = [
        Index("occurred_on"), Index("account_id", "occurred_on"), Index("counter_account_id", "occurred_on"),
        Index("category_id", "occurred_on"), Index("party_id"), Index("debt_id"), Index("goal_id"),
        Index("rosca_event_id"), Index("status"), Index("recurring_rule_id", "origin_due_on", unique = true),
    ],
)
/**
 * status defaults to CLEARED, so the CLEARED-only queries count a row unless it is built as
 * PENDING. When debtAmountMinor is set, it takes the place of amountMinor in DebtDao's repaid
 * sums.
 */
data class TransactionEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "type") val type: TxType,
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "counter_account_id") val counterAccountId: String? = null,
    @ColumnInfo(name = "amount_minor") val amountMinor: Long,
    @ColumnInfo(name = "counter_amount_minor") val counterAmountMinor: Long? = null,
    @ColumnInfo(name = "category_id") val categoryId: String? = null,
    @ColumnInfo(name = "party_id") val partyId: String? = null,
    @ColumnInfo(name = "occurred_on") val occurredOn: Int,
    @ColumnInfo(name = "occurred_at_millis") val occurredAtMillis: Long? = null,
    @ColumnInfo(name = "note") val note: String? = null,
    @ColumnInfo(name = "status") val status: TxStatus = TxStatus.CLEARED,
    @ColumnInfo(name = "recurring_rule_id") val recurringRuleId: String? = null,
    @ColumnInfo(name = "origin_due_on") val originDueOn: Int? = null,
    @ColumnInfo(name = "debt_id") val debtId: String? = null,
    @ColumnInfo(name = "debt_role") val debtRole: DebtRole? = null,
    @ColumnInfo(name = "debt_amount_minor") val debtAmountMinor: Long? = null,
    @ColumnInfo(name = "goal_id") val goalId: String? = null,
    @ColumnInfo(name = "rosca_event_id") val roscaEventId: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "modified_at") val modifiedAt: Long,
    @ColumnInfo(name = "deleted_at") val deletedAt: Long? = null,
)
