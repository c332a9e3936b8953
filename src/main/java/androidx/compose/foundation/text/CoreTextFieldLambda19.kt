/*
 * Acts as a one-argument callback that takes the text field's new LayoutCoordinates, records them
 * on the LegacyTextFieldState, and, only when flag is set, refreshes the selection toolbar, the
 * handle visibility flags and the platform input session's view of the layout. Any classId other
 * than 0 returns Unit and does nothing. All of the branch's inputs are fixed at construction, so
 * each call only supplies the coordinates and reads the state's current fields.
 */
package androidx.compose.foundation.text

import androidx.biometric.ErrorUtils
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.`BroadcastFrameClock$withFrameNanos$2$1`
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.MathKt

/**
 * classId picks the branch, and the six slots are cast back to the types that branch's constructor
 * stored in them. (Branch 1, the wallet detail list, moved to ui/wallets/WalletDetailListContent.kt.)
 */
class CoreTextFieldLambda19 private constructor(
    private val classId: Int,
    private val target: Any?,
    private val flag: Boolean,
    private val info: Any?,
    private val holder: Any?,
    private val payload: Any?,
    private val mapper: Any?
) : (Any?) -> Any? {
    /**
     * This is the only public constructor and it always passes classId 0, so instances built this
     * way always take the text-field branch.
     */
    constructor(
        state: LegacyTextFieldState,
        flag: Boolean,
        info: WindowInfo,
        manager: TextFieldSelectionManager,
        value: TextFieldValue,
        mapping: OffsetMapping
    ) : this(0, state, flag, info, manager, value, mapping)


    override fun invoke(input: Any?): Any? {
        return when (classId) {
            0 -> {
                val state = target as LegacyTextFieldState
                val showCursorHandle = state.`showCursorHandle$delegate`
                val windowInfo = info as WindowInfo
                val manager = holder as TextFieldSelectionManager
                val value = payload as TextFieldValue
                val mapping = mapper as OffsetMapping
                val coordinates = input as LayoutCoordinates
                // The coordinates are stored before anything else, so the reads further down in
                // this same call see the new position. They are also copied onto the current
                // layout result, if there is one.
                state._layoutCoordinates = coordinates
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    layoutResult.innerTextFieldCoordinates = coordinates
                }
                // When flag is false, the call only records coordinates, and the toolbar, handles
                // and input session are left untouched.
                if (flag) {
                    if (state.handleState == HandleState.Selection) {
                        // The toolbar is shown only when both the state's floating-toolbar flag
                        // and window focus are true. If either is false, it is hidden.
                        if ((state.`showFloatingToolbar$delegate`.value as Boolean) &&
                            ((windowInfo as LazyWindowInfo).`isWindowFocused$delegate`.value as Boolean)
                        ) {
                            manager.`showSelectionToolbar$foundation`()
                        } else {
                            manager.`hideSelectionToolbar$foundation`()
                        }
                        val startHandleVisible = ErrorUtils.isSelectionHandleInVisibleBound(manager, true)
                        state.`showSelectionHandleStart$delegate`.value = startHandleVisible
                        val endHandleVisible = ErrorUtils.isSelectionHandleInVisibleBound(manager, false)
                        state.`showSelectionHandleEnd$delegate`.value = endHandleVisible
                        // In Selection mode the cursor-handle flag follows whether the selection
                        // is collapsed. For example, a selection of 3..3 gives true and 3..7 gives
                        // false.
                        showCursorHandle.value = TextRange.getCollapsed_impl(value.selection)
                    } else if (state.handleState == HandleState.Cursor) {
                        // In Cursor mode, the start-handle visibility check is reused for the
                        // cursor handle. In any other handle state, no handle flag is changed.
                        showCursorHandle.value = ErrorUtils.isSelectionHandleInVisibleBound(manager, true)
                    }
                    BasicTextKt.notifyFocusedRect(state, value, mapping)
                    // The layout result is read again after notifyFocusedRect. The update is sent
                    // only if a layout result and input session exist, the field has focus, the
                    // inner coordinates are attached and the decoration coordinates are known. If
                    // any of these is missing, the update is skipped without error.
                    val currentLayoutResult = state.layoutResult
                    if (currentLayoutResult != null) {
                        val inputSession = state.inputSession
                        if (inputSession != null && state.hasFocus) {
                            val innerCoordinates = currentLayoutResult.innerTextFieldCoordinates
                            if (innerCoordinates != null && innerCoordinates.isAttached) {
                                val decorationCoordinates = currentLayoutResult.decorationBoxCoordinates
                                if (decorationCoordinates != null) {
                                    val textLayout = currentLayoutResult.value
                                    val matrixUpdater = `BroadcastFrameClock$withFrameNanos$2$1`(1, innerCoordinates)
                                    val visibleRect = MathKt.visibleBounds(innerCoordinates)
                                    // The decoration box bounds are expressed in the inner text
                                    // field's local space, while visibleRect comes from the inner
                                    // coordinates alone.
                                    val decorationRect = innerCoordinates.localBoundingBoxOf(decorationCoordinates, false)
                                    // Only the session that is still current may push layout updates
                                    if (inputSession.textInputService._currentInputSession.get() == inputSession) {
                                        inputSession.platformTextInputService.updateTextLayoutResult(
                                            value,
                                            mapping,
                                            textLayout,
                                            matrixUpdater,
                                            visibleRect,
                                            decorationRect
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
