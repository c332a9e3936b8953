/*
 * Acts as a callback over one TextFieldSelectionManager, and classId selects the behaviour. Branch
 * 0 returns a new object built from the manager, and branch 1 shows the selection toolbar. Any
 * other classId treats the input as LayoutCoordinates and computes the selection's bounding
 * rectangle. It first builds that rectangle in root coordinates from both handle positions and the
 * cursor tops, then maps it into the caller's local space. The result is null when the field has
 * no layout coordinates, and Rect.Zero when the state is stale or either side is detached.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.unit.DensityKt
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`

class CoreTextFieldLambda7(private val manager: TextFieldSelectionManager, private val classId: Int) : (Any?) -> Any?{
    override fun invoke(input: Any?): Any? {
        return when (classId) {
            0 -> `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(4, manager)
            1 -> {
                manager.`showSelectionToolbar$foundation`()
                Unit
            }
            else -> {
                val coordinates = input as LayoutCoordinates
                var state = manager.state
                var rect = Rect.Zero
                val selectionRect: Rect
                if (state != null) {
                    // A stale layout result is handled the same as a missing state, so
                    // selectionRect stays Rect.Zero.
                    if (state.isLayoutResultStale) {
                        state = null
                    }
                    if (state != null) {
                        val offsetMapping = manager.offsetMapping
                        val selection = manager.`getValue$foundation`().selection
                        // The selection is a packed Long, with the start in the high 32 bits and
                        // the end in the low 32 bits. For example, start 2 and end 5 pack as (2
                        // shl 32) or 5. Both offsets are mapped to transformed offsets so that
                        // cursor rects are looked up in the displayed text.
                        val startOffset = offsetMapping.originalToTransformed((selection shr 32).toInt())
                        val endOffset = manager.offsetMapping.originalToTransformed(
                            (manager.`getValue$foundation`().selection and 0xffffffffL).toInt()
                        )
                        var endHandleRoot = 0L
                        val startCoordinates = manager.state?.layoutCoordinates
                        // Missing layout coordinates leave the handle position at 0L, which
                        // unpacks as x 0f and y 0f.
                        val startHandleRoot = if (startCoordinates != null) {
                            startCoordinates.localToRoot_MK_Hz9U(manager.`getHandlePosition_tuRUvjQ$foundation`(true))
                        } else {
                            0L
                        }
                        val endState = manager.state
                        if (endState != null) {
                            val endCoordinates = endState.layoutCoordinates
                            if (endCoordinates != null) {
                                endHandleRoot = endCoordinates.localToRoot_MK_Hz9U(manager.`getHandlePosition_tuRUvjQ$foundation`(false))
                            }
                        }
                        var endTop = 0.0F
                        val startTopCoordinates = manager.state?.layoutCoordinates
                        val startTop: Float
                        if (startTopCoordinates != null) {
                            val layoutResult = state.layoutResult
                            // Only y is needed here, so the cursor top is packed as y with x set
                            // to 0. The value is converted to root, and the low 32 bits are read
                            // back as the root-space top.
                            val cursorTop = if (layoutResult != null) layoutResult.value.getCursorRect(startOffset).top else 0.0F
                            val zeroBits = 0.0F.toRawBits()
                            // Offset packs x in the high 32 bits and y in the low 32 bits
                            startTop = Float.fromBits(
                                (startTopCoordinates.localToRoot_MK_Hz9U(
                                    (cursorTop.toRawBits().toLong() and 0xffffffffL) or (zeroBits.toLong() shl 32)
                                ) and 0xffffffffL).toInt()
                            )
                        } else {
                            startTop = 0.0F
                        }
                        val endTopState = manager.state
                        if (endTopState != null) {
                            val endTopCoordinates = endTopState.layoutCoordinates
                            if (endTopCoordinates != null) {
                                // The layout result comes from the earlier non-stale state, while
                                // the coordinates come from manager.state read again.
                                val layoutResult = state.layoutResult
                                val cursorTop = if (layoutResult != null) layoutResult.value.getCursorRect(endOffset).top else 0.0F
                                endTop = Float.fromBits(
                                    (endTopCoordinates.localToRoot_MK_Hz9U(
                                        (0.0F.toRawBits().toLong() shl 32) or (cursorTop.toRawBits().toLong() and 0xffffffffL)
                                    ) and 0xffffffffL).toInt()
                                )
                            }
                        }
                        val startX = (startHandleRoot shr 32).toInt()
                        val startXValue = Float.fromBits(startX)
                        val endX = (endHandleRoot shr 32).toInt()
                        // Taking the min and max keeps the rectangle well formed for a reversed
                        // selection. For example, a start x of 120 and an end x of 40 give left 40
                        // and right 120.
                        val left = Math.min(startXValue, Float.fromBits(endX))
                        val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                        val top = Math.min(startTop, endTop)
                        val maxHandleY = Math.max(
                            Float.fromBits((startHandleRoot and 0xffffffffL).toInt()),
                            Float.fromBits((endHandleRoot and 0xffffffffL).toInt())
                        )
                        // The bottom extends 25 density-scaled units below the lower handle. For
                        // example, at density 2.0 with handle y values of 300 and 340, the bottom
                        // is 390.
                        val bottom = state.textDelegate.density.density * 25 + maxHandleY
                        selectionRect = Rect(left, top, right, bottom)
                    } else {
                        selectionRect = rect
                    }
                } else {
                    selectionRect = rect
                }
                val rootState = manager.state
                val layoutCoordinates = rootState?.layoutCoordinates
                if (layoutCoordinates != null) {
                    // The rectangle is moved only when both coordinate sets are attached. In that
                    // case its top-left is mapped from the field's root into the caller's space
                    // and its size is kept. Otherwise Rect.Zero is returned.
                    if (layoutCoordinates.isAttached && coordinates.isAttached) {
                        val topLeft = selectionRect.getTopLeft_F1C5BW0()
                        rect = DensityKt.Rect_tz77jQw(
                            coordinates.localPositionOf_R5De75A(RulerKt.findRootCoordinates(layoutCoordinates), topLeft),
                            selectionRect.getSize_NH_jbRc()
                        )
                    }
                    rect
                } else {
                    null
                }
            }
        }
    }

}
