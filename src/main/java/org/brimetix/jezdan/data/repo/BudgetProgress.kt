package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.entity.BudgetEntity

/**
 * Pairs a budget with its spend across covered categories and period.
 */
data class BudgetProgress(
    val budget: BudgetEntity,
    /** Categories the budget covers. */
    val categoryIds: Set<String>,
    val spentMinor: Long,
    /** Period the spend was counted over. */
    val periodStart: Int,
    val periodEnd: Int,
)
