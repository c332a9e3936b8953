package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.BudgetPeriod

/**
 * A budget: a cap on spend in [currencyCode] for a period, optionally including subcategories
 * ([includeSubcategories]). Marked deleted via [deletedAt].
 */
data class BudgetEntity(
    val id: String,
    val name: String,
    val period: BudgetPeriod = BudgetPeriod.MONTHLY,
    val startOn: Int,
    val endOn: Int? = null,
    val amountMinor: Long,
    val currencyCode: String,
    val rollover: Boolean = false,
    val includeSubcategories: Boolean = true,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
