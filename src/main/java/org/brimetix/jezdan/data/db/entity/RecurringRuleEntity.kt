package org.brimetix.jezdan.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.TxType

/**
 * A recurring rule.
 */
@Entity(
    tableName = "recurring_rule",
    foreignKeys = [
        ForeignKey(AccountEntity::class, ["id"], ["accountId"], onDelete = ForeignKey.Companion.RESTRICT, onUpdate = ForeignKey.Companion.NO_ACTION),
        ForeignKey(AccountEntity::class, ["id"], ["counterAccountId"], onDelete = ForeignKey.Companion.RESTRICT, onUpdate = ForeignKey.Companion.NO_ACTION),
        ForeignKey(CategoryEntity::class, ["id"], ["categoryId"], onDelete = ForeignKey.Companion.SET_NULL, onUpdate = ForeignKey.Companion.NO_ACTION),
        ForeignKey(PartyEntity::class, ["id"], ["partyId"], onDelete = ForeignKey.Companion.SET_NULL, onUpdate = ForeignKey.Companion.NO_ACTION),
    ],
    indices = [Index("accountId"), Index("counterAccountId"), Index("categoryId"), Index("partyId"), Index("nextDueOn"), Index("isPaused")],
)
/**
 * Deleting an account fails while any rule still points at it through accountId or
 * counterAccountId. Deleting a category or party instead clears categoryId or partyId here, and
 * the rule row remains. A changed account, category or party id is never carried over to these
 * rows. Amounts are whole minor units held as Long.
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
