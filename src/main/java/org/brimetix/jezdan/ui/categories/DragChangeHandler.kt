/*
 * Acts as the pointer drag callback: it consumes each change and passes only the vertical movement
 * to dragBy along with the shared drag states, so horizontal movement is ignored.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

private class DragChangeHandler(
    val rowPx: Float,
    val draggingId: MutableState<String?>,
    val dragOffset: MutableFloatState,
    val order: MutableState<List<String>>,
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(changes: PointerInputChange, dragAmount: Offset) {
        changes.consume()
        dragBy(rowPx, draggingId, dragOffset, order, dragAmount.y)
    }
}
