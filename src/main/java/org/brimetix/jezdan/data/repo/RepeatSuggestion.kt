package org.brimetix.jezdan.data.repo

/**
 * A category, account, amount and type combination that has been used before, with how often
 * it was used.
 */
data class RepeatSuggestion(
    val categoryId: String,
    val accountId: String,
    val amountMinor: Long,
    /** The record type, kept as a plain string. */
    val type: String,
    val uses: Int,
)
