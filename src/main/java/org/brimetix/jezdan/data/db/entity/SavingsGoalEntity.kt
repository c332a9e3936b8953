package org.brimetix.jezdan.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.GoalStatus

/** A savings target in one currency, optionally tied to an account and a date. */
@Entity(tableName = "savings_goals", indices = [Index("status"), Index("account_id")])
data class SavingsGoalEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "target_minor") val targetMinor: Long,
    @ColumnInfo(name = "currency_code") val currencyCode: String,
    @ColumnInfo(name = "target_on") val targetOn: Int? = null,
    @ColumnInfo(name = "account_id") val accountId: String? = null,
    @ColumnInfo(name = "icon") val icon: String? = null,
    @ColumnInfo(name = "color") val color: Int? = null,
    @ColumnInfo(name = "status") val status: GoalStatus = GoalStatus.ACTIVE,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "modified_at") val modifiedAt: Long,
    @ColumnInfo(name = "deleted_at") val deletedAt: Long? = null,
)
