package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a wallet (accounts table); amounts are in minor units. */
@Serializable
data class AccountDto(
    val id: String,
    val name: String,
    val type: String,
    @SerialName("currency_code") val currencyCode: String,
    @SerialName("opening_balance_minor") val openingBalanceMinor: Long = 0,
    @SerialName("opening_on") val openingOn: Int? = null,
    val icon: String? = null,
    val color: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("is_archived") val isArchived: Boolean = false,
    @SerialName("exclude_from_totals") val excludeFromTotals: Boolean = false,
    val note: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
