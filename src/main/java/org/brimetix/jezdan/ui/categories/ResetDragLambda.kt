/*
 * Ends a drag by clearing the dragged id and the offset, then passes the current order to commit
 * with the view model.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

private class ResetDragLambda(
    val draggingId: MutableState<String?>,
    val dragOffset: MutableFloatState,
    val order: MutableState<List<String>>,
    val model: CategoriesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        draggingId.value = null
        dragOffset.floatValue = 0f
        commit(model, order, order.value)
    }
}
