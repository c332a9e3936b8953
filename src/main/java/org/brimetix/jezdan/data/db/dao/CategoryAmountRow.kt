package org.brimetix.jezdan.data.db.dao

/**
 * A category and amount of one recent transaction, with its day.
 */
data class CategoryAmountRow(val categoryId: String, val amountMinor: Long, val occurredOn: Int)
