/*
 * Holds every argument for CategoryRow, fixed when the object is built, so the row can later be
 * drawn through a single argument-free composable call.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.brimetix.jezdan.data.db.entity.CategoryEntity

private class CategoryRowLambda(val entity: CategoryEntity, val dragging: Boolean, val canMoveUp: Boolean, val canMoveDown: Boolean, val modifier: Modifier, val handleModifier: Modifier, val onEdit: Function0<Unit>, val onDelete: Function0<Unit>, val onMoveUp: Function0<Unit>, val onMoveDown: Function0<Unit>) {
  @Composable
  operator fun invoke() {
    CategoryRow(entity, dragging, canMoveUp, canMoveDown, modifier, handleModifier, onEdit, onDelete, onMoveUp, onMoveDown)
  }
}
