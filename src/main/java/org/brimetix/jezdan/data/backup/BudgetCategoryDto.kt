package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry linking a budget to a category by their ids. */
@Serializable
data class BudgetCategoryDto(
    @SerialName("budget_id") val budgetId: String,
    @SerialName("category_id") val categoryId: String,
)
