package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity

/** A holding with its latest price and the resulting current value. */
data class ValuedHolding(
    val holding: AssetHoldingEntity,
    /** Current value in minor units. */
    val valueMinor: Long?,
    /** Latest price per unit. */
    val unitPriceMinor: Long?,
    val priceDate: Int?,
)
