/*
 * Scrolls the list by itself while a row is dragged near the top or bottom edge of the viewport,
 * taking one step per frame until the drag ends. The dragged row's position comes from the shared
 * states for dragged id, order, viewport height, rows offset and drag offset.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.dragAutoScroll(
    rowPx: Float,
    scroll: ScrollState,
    draggingId: MutableState<String?>,
    order: MutableState<List<String>>,
    viewportHeight: MutableIntState,
    rowsTop: MutableFloatState,
    dragOffset: MutableFloatState,
) {
    if (draggingId.value == null) return
    // The edge zone is one row tall, and each frame scrolls at most a quarter row, scaled by how
    // deep the row sits inside the zone.
    val threshold = rowPx
    val maxStep = rowPx / 4f
    while (draggingId.value != null) {
        val id = draggingId.value ?: return
        val index = order.value.indexOf(id)
        // If the dragged id is missing from the order or the viewport is not yet measured, no
        // scroll happens, but the loop keeps waiting for frames.
        if (index >= 0 && viewportHeight.intValue > 0) {
            // Compute dragged row top/bottom in viewport-local coordinates using current scroll.
            val draggedTop = rowsTop.floatValue + index * rowPx + dragOffset.floatValue - scroll.value
            val draggedBottom = draggedTop + rowPx
            val step = when {
                draggedTop < threshold -> {
                    // Example with rowPx 100: a top at 40 gives proximity 0.6 and a step of -15
                    // pixels, scrolling upward.
                    val proximity = ((threshold - draggedTop) / threshold).coerceIn(0f, 1f)
                    -maxStep * proximity
                }

                draggedBottom > viewportHeight.intValue - threshold -> {
                    val proximity =
                        ((draggedBottom - (viewportHeight.intValue - threshold)) / threshold).coerceIn(0f, 1f)
                    maxStep * proximity
                }

                else -> 0f
            }
            if (step != 0f) {
                val consumed = scroll.scrollBy(step)
                // Scrolling shifts the dragged row in viewport space, so the consumed distance
                // is applied as a drag as well.
                if (consumed != 0f) dragBy(rowPx, draggingId, dragOffset, order, consumed)
            }
        }
        // Suspends until the next frame, so the loop runs once per frame instead of spinning.
        withFrameNanos { }
    }
}
