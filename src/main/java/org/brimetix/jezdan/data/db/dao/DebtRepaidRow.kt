package org.brimetix.jezdan.data.db.dao

/**
 * Repaid total, in minor units, for one debt, keyed by the debt's id.
 */
data class DebtRepaidRow(val debtId: String, val repaidMinor: Long)
