package androidx.compose.foundation.text

import androidx.biometric.ErrorUtils
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.`BroadcastFrameClock$withFrameNanos$2$1`
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.MathKt
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.`JezdanAppKt$$ExternalSyntheticLambda26`
import org.brimetix.jezdan.ui.entry.`EntrySheetKt$$ExternalSyntheticLambda4`
import org.brimetix.jezdan.ui.home.`HomeScreenKt$$ExternalSyntheticLambda14`
import org.brimetix.jezdan.ui.home.`HomeScreenKt$AccountStrip$lambda$0$1$0$$inlined$items$default$4`
import org.brimetix.jezdan.ui.rates.`RatesScreenKt$RatesScreen$lambda$4$0$$inlined$items$default$3`
import org.brimetix.jezdan.ui.reports.`ReportsScreenKt$$ExternalSyntheticLambda13`
import org.brimetix.jezdan.ui.wallets.WalletDetailUiState
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel
import org.brimetix.jezdan.ui.wallets.WalletsScreenKt

/**
 * Two unrelated callbacks share one class. classId picks the branch, and the six slots are cast
 * back to the types that branch's constructor stored in them.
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
     * Branch 0 runs on layout changes of a text field. When the floating toolbar is shown, info is
     * cast to LazyWindowInfo, so any other WindowInfo throws there.
     */
    constructor(
        state: LegacyTextFieldState,
        flag: Boolean,
        info: WindowInfo,
        manager: TextFieldSelectionManager,
        value: TextFieldValue,
        mapping: OffsetMapping
    ) : this(0, state, flag, info, manager, value, mapping)

    /**
     * Branch 1 fills a lazy list. Slots hold target=balance, info=currency, holder=state,
     * payload=model, mapper=function.
     */
    constructor(
        balance: AccountWithBalance,
        info: CurrencyInfo,
        state: MutableState<*>,
        model: WalletDetailViewModel,
        flag: Boolean,
        function: Function2<*, *, *>
    ) : this(1, balance, flag, info, state, model, function)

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
                // Coordinates are stored before the layout result is read, so everything below
                // works with the coordinates just delivered.
                state._layoutCoordinates = coordinates
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    layoutResult.innerTextFieldCoordinates = coordinates
                }
                // When flag is false, only the coordinates are recorded. Handles, toolbar and
                // input session are left as they were.
                if (flag) {
                    if (state.handleState == HandleState.Selection) {
                        // Because of short-circuiting, the LazyWindowInfo cast is evaluated only
                        // when the toolbar flag is true.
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
                        // With a selection, the cursor handle shows only when the range is
                        // collapsed (start equals end).
                        showCursorHandle.value = TextRange.getCollapsed_impl(value.selection)
                    } else if (state.handleState == HandleState.Cursor) {
                        // In cursor mode, visibility follows whether the start handle lies in
                        // visible bounds. Any other handle state changes no handle flag.
                        showCursorHandle.value = ErrorUtils.isSelectionHandleInVisibleBound(manager, true)
                    }
                    BasicTextKt.notifyFocusedRect(state, value, mapping)
                    val currentLayoutResult = state.layoutResult
                    if (currentLayoutResult != null) {
                        val inputSession = state.inputSession
                        // The layout is pushed only when a session exists, the field has focus,
                        // the inner coordinates are attached and decoration coordinates are known.
                        // Any missing piece skips the update with no error.
                        if (inputSession != null && state.hasFocus) {
                            val innerCoordinates = currentLayoutResult.innerTextFieldCoordinates
                            if (innerCoordinates != null && innerCoordinates.isAttached) {
                                val decorationCoordinates = currentLayoutResult.decorationBoxCoordinates
                                if (decorationCoordinates != null) {
                                    val textLayout = currentLayoutResult.value
                                    val matrixUpdater = `BroadcastFrameClock$withFrameNanos$2$1`(1, innerCoordinates)
                                    val visibleRect = MathKt.visibleBounds(innerCoordinates)
                                    // The decoration box is expressed in the inner text field's
                                    // own coordinate space.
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
            else -> {
                val balance = target as AccountWithBalance
                val currency = info as CurrencyInfo
                val state = holder as MutableState<*>
                val model = payload as WalletDetailViewModel
                val function = mapper as Function2<*, *, *>
                val content = input as LazyListIntervalContent
                // The order of item calls is the display order: balance, model, currency, optional
                // category block, header, optional empty marker, history rows, footer.
                val balanceItem = `EntrySheetKt$$ExternalSyntheticLambda4`(balance, currency, state, 4)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-2039117418, balanceItem, true))
                val modelItem = `JezdanAppKt$$ExternalSyntheticLambda26`(9, model, state)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-1864870067, modelItem, true))
                val currencyItem = `JezdanAppKt$$ExternalSyntheticLambda26`(10, currency, state)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1161427150, currencyItem, true))
                // The category block needs both rows and a positive total. A total of zero or less
                // omits it even when rows exist.
                if (!(state.value as WalletDetailUiState).categoryRows.isEmpty() &&
                    (state.value as WalletDetailUiState).categoryTotal > 0L
                ) {
                    val categoryItem = `ReportsScreenKt$$ExternalSyntheticLambda13`(flag, state, currency)
                    LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1204500337, categoryItem, true))
                }
                LazyListIntervalContent.`item$default`(content, WalletsScreenKt.`_lambda$_107242929`)
                // An empty history adds this marker, and items() below then receives size 0 and
                // adds nothing.
                if ((state.value as WalletDetailUiState).history.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, WalletsScreenKt.`lambda$1400502888`)
                }
                // Size, keys, content types and row content all come from this one list, so every
                // index they see is in range.
                val history = (state.value as WalletDetailUiState).history
                val historyKeyOf = `HomeScreenKt$$ExternalSyntheticLambda14`(18)
                val size = history.size
                val keyAt = `Latch$await$2$2`(23, historyKeyOf, history)
                val contentTypeAt = `RatesScreenKt$RatesScreen$lambda$4$0$$inlined$items$default$3`(17, history)
                val historyRow = `HomeScreenKt$AccountStrip$lambda$0$1$0$$inlined$items$default$4`(
                    history,
                    currency,
                    function,
                    state,
                    3
                )
                content.items(size, keyAt, contentTypeAt, ComposableLambdaImpl(802480018, historyRow, true))
                LazyListIntervalContent.`item$default`(content, WalletsScreenKt.`_lambda$_1375913008`)
                Unit
            }
        }
    }
}
