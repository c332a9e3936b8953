package org.brimetix.jezdan.data.db.view

/**
 * One signed line of the `ledger_lines` view: a transaction's effect on one account.
 */
data class LedgerLineView(
    val transactionId: String,
    val accountId: String,
    val occurredOn: Int,
    val categoryId: String?,
    val signedMinor: Long,
)
