/*
 * Moves a category name one place up or down in the order held in state, then hands the new list
 * to commit along with the view model.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.runtime.MutableState
import kotlin.collections.toMutableList

private class MoveCategoryLambda(val name: String, val state: MutableState<List<String>>, val model: CategoriesViewModel, val up: Boolean) : Function0<Unit> {
  override fun invoke() {
    // A name not in the list gives -1, which fails both bound checks; the first name cannot move
    // up and the last cannot move down.
    val index = state.value.indexOf(name)
    if (up) {
      if (index > 0) {
        val mutable = state.value.toMutableList()
        mutable.add(index - 1, mutable.removeAt(index))
        commit(model, state, mutable)
      }
    } else {
      if (index >= 0 && index < state.value.lastIndex) {
        val mutable = state.value.toMutableList()
        mutable.add(index + 1, mutable.removeAt(index))
        commit(model, state, mutable)
      }
    }
  }
}
