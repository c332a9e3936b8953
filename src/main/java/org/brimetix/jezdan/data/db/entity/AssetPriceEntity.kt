package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.AssetKind

/** Unit price of an asset kind in a currency, from a given day on. */
data class AssetPriceEntity(
    val id: String,
    val kind: AssetKind,
    val currencyCode: String,
    val unitPriceMinor: Long,          // price per unit, minor units of currencyCode
    val effectiveOn: Int,
    val note: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
