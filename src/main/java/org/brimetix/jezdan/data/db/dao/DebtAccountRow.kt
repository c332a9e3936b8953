package org.brimetix.jezdan.data.db.dao

/**
 * The account a debt was disbursed from, keyed by the debt's id.
 */
data class DebtAccountRow(val debtId: String, val accountId: String)
