/*
 * Acts as a click callback that stores the given category in the shared selection state.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.runtime.MutableState
import org.brimetix.jezdan.data.db.entity.CategoryEntity

private class SelectCategoryLambda(val entity: CategoryEntity, val state: MutableState<CategoryEntity?>) : Function0<Unit> {
  override fun invoke() {
    state.value = entity
  }
}
