/*
 * Scroll helpers for a list state: one jumps straight to an index, and two animate one item
 * forward or back from the first visible item.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun ScrollScope.snapToItemIndex(
    state: LazyListState,
    index: Int,
) = state.snapToItemIndexInternal(index)

internal suspend inline fun CoroutineScope.animateToNextItem(
    state: LazyListState,
) {
    try {
        // If the first visible index is 3, this targets 4; any IllegalArgumentException from the
        // call is swallowed, so the list stays where it is.
        state.animateScrollToItem(state.firstVisibleItemIndex + 1)
    } catch (ise: IllegalArgumentException) {
        // Out-of-range index: stay on the current item
    }
}

internal suspend inline fun CoroutineScope.animateToPreviousItem(
    state: LazyListState,
) {
    try {
        // From index 0 this asks for -1; the catch below turns that error into no movement.
        state.animateScrollToItem(state.firstVisibleItemIndex - 1)
    } catch (ise: IllegalArgumentException) {
        // Out-of-range index: stay on the current item
    }
}
