package org.brimetix.jezdan.ui.categories

import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.entity.CategoryEntity

/** What the categories screen shows: the chosen kind's categories in order, and the chip order. */
data class CategoriesUiState(
    val kind: CategoryKind = CategoryKind.EXPENSE,
    val categories: List<CategoryEntity> = emptyList(),
    val chipsByUsage: Boolean = false,
    /** False until the first load, so the empty text does not flash. */
    val loaded: Boolean = false,
)
