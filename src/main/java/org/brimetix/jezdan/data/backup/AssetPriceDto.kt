package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for an asset unit price in a currency from a given day on. */
@Serializable
data class AssetPriceDto(
    val id: String,
    val kind: String,
    @SerialName("currency_code") val currencyCode: String,
    @SerialName("unit_price_minor") val unitPriceMinor: Long,
    @SerialName("effective_on") val effectiveOn: Int,
    val note: String? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
