/*
 * Launches setByAmount with a fixed flag in the view model's coroutine scope, so the suspend call
 * is tied to the view model's lifetime.
 */
package org.brimetix.jezdan.ui.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class SetByAmountLambda(val model: CategoriesViewModel, val byAmount: Boolean) : Function0<Unit> {
  override fun invoke() {
    model.viewModelScope.launch { model.setByAmount(byAmount) }
  }
}
