/*
 * Implements one Function1 whose body is picked by classId from six unrelated jobs: filling the
 * Rosca screen's lazy list with a header, an optional empty state, position rows and a trailing
 * item; folding pending mouse-wheel deltas into running totals; drawing a text field cursor line;
 * filling a legacy text input request; toggling the year picker and launching a coroutine; and
 * restoring a saved navigation back stack entry. The five untyped captures and p1 are cast back to
 * the types each branch expects, so a classId paired with captures of other types fails with
 * ClassCastException. Every branch returns Unit except the wheel branch, which returns a Boolean.
 */
package org.brimetix.jezdan.ui.rosca

import android.os.Bundle
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic.MouseWheelScrollDelta
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.isLowScrollingDelta
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.`CombineKt$combineInternal$2$1`
import kotlinx.coroutines.launch
import org.brimetix.jezdan.ui.entry.EntrySheetLambda60
import org.brimetix.jezdan.ui.home.HomeScreenLambda14
import org.brimetix.jezdan.ui.home.HomeScreenLambda4
import org.brimetix.jezdan.ui.rates.RatesScreenItemsLambda3

/**
 * Captures are declared in the order arg0, arg3, arg4, arg1, arg2, so positional calls fill them
 * in that order rather than by the number in each name.
 */
class RoscaScreenLambda3(
    private val arg0: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Builds the positions-list callback with classId 0: expanded goes to arg0, removeTarget to
     * arg3, editTarget to arg4, ui to arg1 and vm to arg2, matching the casts in that branch.
     */
    constructor(
        expanded: MutableState<*>,
        ui: MutableState<*>,
        vm: RoscaViewModel,
        removeTarget: MutableState<*>,
        editTarget: MutableState<*>,
    ) : this(expanded, removeTarget, editTarget, ui, vm, 0)

    /**
     * Builds the year picker callback with classId 4, placing isExpanded in arg0, scope in arg3,
     * listState in arg4, range in arg1 and month in arg2.
     */
    constructor(
        scope: CoroutineScope,
        isExpanded: MutableState<*>,
        listState: LazyListState,
        range: IntRange,
        month: CalendarMonth,
    ) : this(isExpanded, scope, listState, range, month, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            // Rosca positions list
            0 -> {
                val expanded = arg0 as MutableState<*>
                val ui = arg1 as State<*>
                val vm = arg2 as RoscaViewModel
                val removeTarget = arg3 as MutableState<*>
                val editTarget = arg4 as MutableState<*>
                // p1 is the lazy list builder, and items appear in the order they are added below,
                // so the header comes first and the trailing item last.
                val content = p1 as LazyListIntervalContent
                val header = EntrySheetLambda60(expanded, 6)
                content.item(null, null, ComposableLambdaImpl(-388441186, header, true))
                // The empty-state item is added only when there are no positions; then the items
                // call below adds zero rows, leaving header, empty state and trailing item.
                if ((ui.value as RoscaUiState).positions.isEmpty()) {
                    content.item(null, null, emptyPositionsContent)
                }
                // ui.value is read again here, and this one list feeds the count, keys, content
                // types and rows, so for three positions the items call covers indices 0 to 2.
                val positions = (ui.value as RoscaUiState).positions
                val positionKey = HomeScreenLambda14(14)
                val size = positions.size
                val keyAt = `Latch$await$2$2`(18, positionKey, positions)
                val contentTypeAt = RatesScreenItemsLambda3(14, positions)
                val positionItem = `NavHostKt$NavHost$32`(positions, vm, ui, removeTarget, editTarget)
                content.items(size, keyAt, contentTypeAt, ComposableLambdaImpl(802480018, positionItem, true))
                // The trailing item is appended whether or not positions is empty.
                content.item(null, null, trailingContent)
                return Unit
            }
            // Mouse wheel delta accumulation
            1 -> {
                val logic = arg0 as MouseWheelScrollingLogic
                val totalDelta = arg3 as Ref.ObjectRef<MouseWheelScrollDelta>
                val lastDelta = arg4 as Ref.FloatRef
                val scrollingLogic = arg1 as ScrollingLogic
                val continueScroll = arg2 as Ref.BooleanRef
                // incomingChange is only compared against the running total and is never added
                // into it.
                val incomingChange = p1 as Float
                val delta = MouseWheelScrollingLogic.sumOrNull(logic.channel)
                // When sumOrNull yields nothing, all three refs are left untouched and false is
                // returned.
                if (delta != null) {
                    logic.trackVelocity(delta)
                    // totalDelta keeps the sum of every delta taken so far, not only this batch;
                    // lastDelta is that sum after reverseIfNeeded and reduction to a single axis.
                    val newDelta = totalDelta.element.plus(delta)
                    totalDelta.element = newDelta
                    lastDelta.element = scrollingLogic.toSingleAxisDeltaFromAngle(scrollingLogic.reverseIfNeeded(newDelta.value))
                    // continueScroll becomes false when isLowScrollingDelta treats the gap between
                    // the accumulated single-axis delta and incomingChange as low.
                    continueScroll.element = !isLowScrollingDelta(lastDelta.element - incomingChange)
                }
                return delta != null
            }
            // Text field cursor
            2 -> {
                val cursorAnimation = arg0 as CursorAnimationState
                val offsetMapping = arg3 as OffsetMapping
                val value = arg4 as TextFieldValue
                val state = arg1 as LegacyTextFieldState
                val brush = arg2 as SolidColor
                val scope = p1 as LayoutNodeDrawScope
                // Content is drawn first so the cursor line lands on top of the text.
                scope.drawContent()
                val canvasDrawScope = scope.canvasDrawScope
                val alpha = cursorAnimation.cursorAlpha
                // A zero alpha skips all cursor work, including paint setup.
                if (alpha != 0f) {
                    // The selection start is mapped through offsetMapping because the layout
                    // describes the transformed text, not the raw value.
                    val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
                    val layoutResult = state.layoutResult
                    // Without a layout result the cursor rect is empty at the origin, so the line
                    // has zero length at the left edge.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.value.getCursorRect(transformedOffset)
                    } else {
                        Rect(0f, 0f, 0f, 0f)
                    }
                    // Thickness is floored to whole pixels with a minimum of 1; for example 2.75px
                    // becomes 2px and 0.4px becomes 1px.
                    var thickness = floor(with(scope) { DefaultCursorThickness.toPx() })
                    if (thickness < 1f) {
                        thickness = 1f
                    }
                    // These steps clamp the line's centre between half a thickness and the canvas
                    // width minus half a thickness so the whole stroke stays inside; with width
                    // 100 and thickness 3, a cursor left of 99 gives centre 98.5 and a left of -5
                    // gives 1.5.
                    var half = thickness / 2
                    var x = canvasDrawScope.size.width - half
                    val left = cursorRect.left + half
                    if (!(left > x)) {
                        x = left
                    }
                    // From here on half holds the clamped centre x, not half the thickness.
                    if (!(x < half)) {
                        half = x
                    }
                    // Odd widths sit on half pixels to stay crisp
                    val lineX = if (thickness.toInt() % 2 == 1) {
                        // A 3px line centred at 10.2 moves to 10.5 and covers 9 to 12 exactly.
                        floor(half) + 0.5f
                    } else {
                        // Even widths round to a whole pixel, ties to even: a 2px line centred at
                        // 10.5 moves to 10 and covers 9 to 11.
                        Math.rint(half.toDouble()).toFloat()
                    }
                    val start = Offset(lineX, cursorRect.top)
                    val end = Offset(lineX, cursorRect.bottom)
                    val canvas = canvasDrawScope.drawParams.canvas
                    // The stroke paint is cached on canvasDrawScope and created with Stroke style
                    // only the first time, so later cursor draws reuse it.
                    var strokePaint = canvasDrawScope.strokePaint
                    if (strokePaint == null) {
                        strokePaint = Paint()
                        strokePaint.style = PaintingStyle.Stroke
                        canvasDrawScope.strokePaint = strokePaint
                    }
                    val frameworkPaint = strokePaint.asFrameworkPaint()
                    // The brush writes its colour with the cursor alpha into the paint before the
                    // remaining stroke settings are checked.
                    brush.applyTo(alpha, canvasDrawScope.size, strokePaint)
                    // Each setting below is written only when it differs, and each is reset
                    // because the shared paint may still hold values from earlier stroke drawing
                    // through the same scope.
                    if (strokePaint.colorFilter != null) {
                        strokePaint.colorFilter = null
                    }
                    if (strokePaint.blendMode != BlendMode.SrcOver) {
                        strokePaint.blendMode = BlendMode.SrcOver
                    }
                    if (frameworkPaint.strokeWidth != thickness) {
                        strokePaint.strokeWidth = thickness
                    }
                    if (frameworkPaint.strokeMiter != 4f) {
                        frameworkPaint.strokeMiter = 4f
                    }
                    if (strokePaint.strokeCap != StrokeCap.Butt) {
                        strokePaint.strokeCap = StrokeCap.Butt
                    }
                    if (strokePaint.strokeJoin != StrokeJoin.Miter) {
                        strokePaint.strokeJoin = StrokeJoin.Miter
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        strokePaint.filterQuality = FilterQuality.Low
                    }
                    canvas.drawLine(start, end, strokePaint)
                }
                return Unit
            }
            // Legacy text input request setup
            3 -> {
                val newValue = arg0 as TextFieldValue
                val adapter = arg3 as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = arg4 as ImeOptions
                val onEditCommand = arg1 as HomeScreenLambda4
                val onImeActionPerformed = arg2 as (ImeAction) -> Unit
                val request = p1 as LegacyTextInputMethodRequest
                // The modifier node can be null; then the text field state, selection manager and
                // view configuration on the request are all set to null.
                val textInputModifierNode = adapter.textInputModifierNode
                // The new value, IME options and both callbacks are stored on the request as
                // passed.
                request.state = newValue
                request.imeOptions = imeOptions
                request.onEditCommand = onEditCommand
                request.onImeActionPerformed = onImeActionPerformed
                request.legacyTextFieldState = textInputModifierNode?.legacyTextFieldState
                request.textFieldSelectionManager = textInputModifierNode?.textFieldSelectionManager
                request.viewConfiguration = textInputModifierNode?.currentValueOf(LocalViewConfiguration)
                return Unit
            }
            // Year picker toggle and scroll
            4 -> {
                val scope = arg3 as CoroutineScope
                val isExpanded = arg0 as MutableState<Boolean>
                val listState = arg4 as LazyListState
                val range = arg1 as IntRange
                val month = arg2 as CalendarMonth
                val year = p1 as Int
                // The expanded flag flips on every call, before the coroutine is launched, so the
                // picker state changes even if the launched work never finishes.
                isExpanded.value = !isExpanded.value
                // The tapped year, range and month go with listState into the block launched in
                // scope.
                scope.launch(block = `CombineKt$combineInternal$2$1`(listState, year, range, month, null, 1))
                return Unit
            }
            // Restores a saved back stack entry
            else -> {
                val entryReceived = arg0 as Ref.BooleanRef
                val entries = arg3 as ArrayList<NavBackStackEntry>
                val nextIndex = arg4 as Ref.IntRef
                val controller = arg1 as NavControllerImpl
                val args = arg2 as Bundle?
                val entry = p1 as NavBackStackEntry
                // The flag is set for every entry delivered, whether or not it is found in
                // entries.
                entryReceived.element = true
                // When found, restored is the slice from nextIndex through the entry and nextIndex
                // moves past it; with entries A, B, C, D, receiving B then D yields A, B and then
                // C, D, leaving nextIndex at 4.
                val index = entries.indexOf(entry)
                val restored: List<NavBackStackEntry>
                // subList needs the found index to be at least nextIndex minus one, so entries are
                // expected to arrive in list order.
                if (index != -1) {
                    val startIndex = nextIndex.element
                    val endIndex = index + 1
                    restored = entries.subList(startIndex, endIndex)
                    nextIndex.element = endIndex
                } else {
                    // An entry not in the list restores nothing and leaves nextIndex unchanged.
                    restored = emptyList()
                }
                // restored is a subList view over entries, not a separate list.
                controller.addEntryToBackStack(entry.destination, args, entry, restored)
                return Unit
            }
        }
    }
}
