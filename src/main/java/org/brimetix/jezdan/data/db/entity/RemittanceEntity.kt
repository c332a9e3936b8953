package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.RemittanceSide

/**
 * A remittance leg on a transaction. Amounts are kept in integer minor units, each with its currency
 * code. [channel] and [rateMicro] are informational.
 */
data class RemittanceEntity(
    val id: String,
    val transactionId: String,
    val side: RemittanceSide,
    val partyId: String? = null,
    /** Gross amount, integer minor units. */
    val grossMinor: Long,
    val grossCurrency: String,
    /** Fee, integer minor units. */
    val feeMinor: Long = 0L,
    /** Net amount, integer minor units. */
    val netMinor: Long,
    val netCurrency: String,
    /** Informational FX rate (micro-units), if known. */
    val rateMicro: Long? = null,
    val channel: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
