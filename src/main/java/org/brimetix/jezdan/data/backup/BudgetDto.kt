package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a budget; amounts are in minor units. */
@Serializable
data class BudgetDto(
    val id: String,
    val name: String,
    val period: String,
    @SerialName("start_on") val startOn: Int,
    @SerialName("end_on") val endOn: Int? = null,
    @SerialName("amount_minor") val amountMinor: Long,
    @SerialName("currency_code") val currencyCode: String,
    val rollover: Boolean = false,
    @SerialName("include_subcategories") val includeSubcategories: Boolean = true,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
