package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity

/** Asset holdings with their total value in one currency and pure gold/silver weights. */
data class AssetsSnapshot(
    val holdings: ArrayList<AssetHoldingEntity>,
    val currencyCode: String,
    /** Σ holding value for the chosen currency, in minor units. */
    val totalValueMinor: Long,
    /** Kinds that couldn't be valued. */
    val unvaluedKinds: List<AssetKind>,
    val totalPureGoldGrams: Double,
    val totalPureSilverGrams: Double,
)
