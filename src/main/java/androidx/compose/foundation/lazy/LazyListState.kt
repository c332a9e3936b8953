/*
 * Supplies a zero-sized, itemless list layout result for use before any real measurement, and a
 * composable that creates a list state and keeps it across recreation. The composable routes
 * saving and restoring through the state's saver.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Describes a list with nothing in it: no first item, zero offsets, counts and padding, no forward
 * scrolling, and a 0 by 0 layout.
 */
val EmptyLazyListMeasureResult: LazyListMeasureResult = LazyListMeasureResult(
    firstVisibleItem = null,
    firstVisibleItemScrollOffset = 0,
    canScrollForward = false,
    consumedScroll = 0f,
    measureResult = object : MeasureResult {
        override val width: Int = 0
        override val height: Int = 0
        override val alignmentLines: Map<AlignmentLine, Int> = emptyMap()
        // There are no items, so placement has nothing to do.
        override fun placeChildren() {}
    },
    scrollBackAmount = 0f,
    isVertical = false,
    coroutineScope = CoroutineScope(EmptyCoroutineContext),
    density = Density(1f),
    constraints = Constraints(),
    visibleItemsInfo = emptyList(),
    totalItemsCount = 0,
    viewportStartOffset = 0,
    viewportEndOffset = 0,
    orientation = Orientation.Vertical,
    afterContentPadding = 0,
    mainAxisItemSpacing = 0
)

@Composable
fun rememberLazyListState(
    initialFirstVisibleItemIndex: Int = 0
) = rememberSaveable(saver = LazyListState.Saver) {
    // The initial index is used only when no saved value exists; after recreation the saver's
    // restored state is returned instead.
    LazyListState(initialFirstVisibleItemIndex)
}
