/*
 * Serialized form of one recurring rule, using kotlinx.serialization with snake_case keys; the
 * rule's type, frequency and mode are carried as plain strings.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input and then take those values, so an absent
 * interval reads as 1 and an absent mode as REMIND; id, name, type, accountId, amountMinor, freq,
 * startOn, createdAt and modifiedAt have no default and must be present.
 */
@Serializable
data class RecurringRuleDto(
    val id: String,
    val name: String,
    val type: String,
    @SerialName("account_id") val accountId: String,
    @SerialName("counter_account_id") val counterAccountId: String? = null,
    @SerialName("amount_minor") val amountMinor: Long,
    @SerialName("counter_amount_minor") val counterAmountMinor: Long? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("party_id") val partyId: String? = null,
    val note: String? = null,
    val freq: String,
    val interval: Int = 1,
    @SerialName("by_month_day") val byMonthDay: Int? = null,
    @SerialName("by_week_days") val byWeekDays: Int = 0,
    @SerialName("start_on") val startOn: Int,
    @SerialName("end_on") val endOn: Int? = null,
    @SerialName("max_count") val maxCount: Int? = null,
    val mode: String = "REMIND",
    @SerialName("next_due_on") val nextDueOn: Int? = null,
    @SerialName("last_run_on") val lastRunOn: Int? = null,
    @SerialName("generated_count") val generatedCount: Int = 0,
    @SerialName("is_paused") val isPaused: Boolean = false,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
