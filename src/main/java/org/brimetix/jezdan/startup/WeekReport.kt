/*
 * Immutable weekly spending summary: week bounds, currency, minor-unit total, top category,
 * transaction count.
 */
package org.brimetix.jezdan.startup

import org.brimetix.jezdan.domain.money.CurrencyInfo

data class WeekReport(
    val weekStart: Int,
    val weekEnd: Int,
    val currency: CurrencyInfo,
    val spentMinor: Long,
    val topCategory: String?,
    val transactionCount: Int,
)
