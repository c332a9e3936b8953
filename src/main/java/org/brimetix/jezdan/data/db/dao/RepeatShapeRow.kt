/*
 * Plain data row holding category, account, amount, type, use count and lastOn.
 */
package org.brimetix.jezdan.data.db.dao

data class RepeatShapeRow(
    val categoryId: String,
    val accountId: String,
    val amountMinor: Long,
    val type: String,
    val uses: Int,
    val lastOn: Int,
)
