package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for an exchange rate; the rate is in millionths. */
@Serializable
data class RateDto(
    val id: String,
    @SerialName("base_code") val baseCode: String,
    @SerialName("quote_code") val quoteCode: String,
    @SerialName("rate_type") val rateType: String,
    @SerialName("rate_micro") val rateMicro: Long,
    @SerialName("effective_on") val effectiveOn: Int,
    val source: String = "USER",
    val note: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
