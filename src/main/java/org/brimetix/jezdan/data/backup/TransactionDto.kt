/*
 * Describes one transaction record as a serializable value; its multi-word properties use
 * snake_case keys set by SerialName, and it holds data only, with no behaviour.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input and then take null or "CLEARED". The
 * properties id, type, accountId, amountMinor, occurredOn, createdAt and modifiedAt have no
 * default, so kotlinx.serialization rejects any input that lacks one of them.
 */
@Serializable
data class TransactionDto(
    val id: String,
    val type: String,
    @SerialName("account_id") val accountId: String,
    @SerialName("counter_account_id") val counterAccountId: String? = null,
    @SerialName("amount_minor") val amountMinor: Long,
    @SerialName("counter_amount_minor") val counterAmountMinor: Long? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("party_id") val partyId: String? = null,
    @SerialName("occurred_on") val occurredOn: Int,
    @SerialName("occurred_at_millis") val occurredAtMillis: Long? = null,
    val note: String? = null,
    val status: String = "CLEARED",
    @SerialName("recurring_rule_id") val recurringRuleId: String? = null,
    @SerialName("origin_due_on") val originDueOn: Int? = null,
    @SerialName("debt_id") val debtId: String? = null,
    @SerialName("debt_role") val debtRole: String? = null,
    @SerialName("debt_amount_minor") val debtAmountMinor: Long? = null,
    @SerialName("goal_id") val goalId: String? = null,
    @SerialName("rosca_event_id") val roscaEventId: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
