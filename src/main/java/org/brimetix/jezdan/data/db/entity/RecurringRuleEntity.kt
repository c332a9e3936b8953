package org.brimetix.jezdan.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.TxType

/**
 * A recurring rule.
 */
@Entity(
    tableName = "recurring_rules",
    indices = [Index("is_paused", "next_due_on"), Index("account_id")],
)
/**
 * No foreign keys: the account, category and party ids are not checked, and deleting one of those
 * rows leaves the rule as it was. Amounts are whole minor units held as Long.
 */
data class RecurringRuleEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: TxType,
    val accountId: String,
    val counterAccountId: String? = null,
    val amountMinor: Long,
    val counterAmountMinor: Long? = null,
    val categoryId: String? = null,
    val partyId: String? = null,
    val note: String? = null,
    val freq: RecurrenceFreq,
    val interval: Int = 1,
    val byMonthDay: Int? = null,
    val byWeekDays: Int = 0,
    val startOn: Int,
    val endOn: Int? = null,
    val maxCount: Int? = null,
    val mode: RecurrenceMode = RecurrenceMode.REMIND,
    val nextDueOn: Int? = null,
    val lastRunOn: Int? = null,
    val generatedCount: Int = 0,
    val isPaused: Boolean = false,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
