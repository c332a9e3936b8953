package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A remittance leg as written to a backup file. */
@Serializable
data class RemittanceDto(
    val id: String,
    @SerialName("transaction_id") val transactionId: String,
    val side: String,
    @SerialName("party_id") val partyId: String? = null,
    @SerialName("gross_minor") val grossMinor: Long,
    @SerialName("gross_currency") val grossCurrency: String,
    @SerialName("fee_minor") val feeMinor: Long = 0,
    @SerialName("net_minor") val netMinor: Long,
    @SerialName("net_currency") val netCurrency: String,
    @SerialName("rate_micro") val rateMicro: Long? = null,
    val channel: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
