package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.RateTypeDb

/** An exchange rate from [baseCode] to [quoteCode] of a given [rateType], effective on [effectiveOn]. */
data class ExchangeRateEntity(
    val id: String,
    val baseCode: String,
    val quoteCode: String,
    val rateType: RateTypeDb,
    val rateMicro: Long,
    val effectiveOn: Int,
    val source: String = "USER",
    val note: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
