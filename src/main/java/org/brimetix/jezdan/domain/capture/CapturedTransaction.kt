package org.brimetix.jezdan.domain.capture

/**
 * A transaction parsed out of a piece of [rawText].
 *
 * [counterparty] is kept as the text wrote it.
 */
data class CapturedTransaction(
    val amountMinor: Long,
    val currencyCode: String?,
    val isOutgoing: Boolean,
    val counterparty: String?,
    val rawText: String,
    val confidence: Confidence,
)
