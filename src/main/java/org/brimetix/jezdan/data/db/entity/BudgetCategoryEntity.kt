package org.brimetix.jezdan.data.db.entity

/** Links a budget to a category it tracks. */
data class BudgetCategoryEntity(
    val budgetId: String,
    val categoryId: String,
)
