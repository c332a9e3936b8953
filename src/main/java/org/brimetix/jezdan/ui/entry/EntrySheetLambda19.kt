/*
 * Implements one Function1 that serves ten unrelated callbacks, picked by classId. Five branches
 * (0, 6, 7, 8 and the default) fill a LazyListIntervalContent with header, row and footer items.
 * Case 1 clamps an Animatable on each frame, case 2 feeds a mouse-wheel scroll animation into
 * nested scrolling, case 3 records precomposed item sizes, case 4 starts a text input session, and
 * case 5 adds a back-stack entry. Each constructor puts its captures into the four shared fields
 * in its own slot order, and invoke casts them back in that order, so a constructor and its case
 * must agree.
 */
package org.brimetix.jezdan.ui.entry

import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.ui.JezdanAppLambda26
import org.brimetix.jezdan.ui.home.HomeAccountStripItemLambda
import org.brimetix.jezdan.ui.home.HomeScreenLambda14
import org.brimetix.jezdan.ui.home.HomeScreenLambda4
import org.brimetix.jezdan.ui.rates.RatesItemTypeLambda
import org.brimetix.jezdan.ui.rosca.RoscaScreenLambda3
import org.brimetix.jezdan.ui.transactions.TransactionsViewModel
import org.brimetix.jezdan.ui.transactions.transactionsListFooter
import org.brimetix.jezdan.ui.transfer.TransferWalletRowItemTypeLambda
import org.brimetix.jezdan.ui.wealth.WealthScreenLambda7
import org.brimetix.jezdan.ui.wealth.WealthUiState
import org.brimetix.jezdan.ui.wealth.WealthViewModel
import org.brimetix.jezdan.ui.wealth.wealthListFooter
import org.brimetix.jezdan.ui.wealth.wealthListHeader

// Shared Function1 whose behaviour is picked by [classId]; the captured values
// in [first]..[fourth] mean something different for each id.
class EntrySheetLambda19 : Function1<Any?, Any?> {
  /**
   * Only 0, 3, 6 and 7 are fixed by a dedicated constructor; any other id, including every id
   * outside 0 to 8, goes through the generic constructor, and ids outside 0 to 8 run the wealth
   * list branch.
   */
  val classId: Int

  /**
   * Slots have no fixed type; a wrong pairing of id and values is only caught by a
   * ClassCastException inside invoke, not at construction.
   */
  val first: Any?

  val second: Any?

  val fourth: Any?

  val third: Any?

  constructor(
    sizes: ArrayList<*>,
    counter: Ref.IntRef,
    items: List<*>,
    unused: Int,
    result: LazyGridMeasureResult,
  ) : super() {
    // The Int parameter is not stored; only case 3 reads this layout.
    this.classId = 3
    this.first = sizes
    this.second = counter
    this.fourth = items
    this.third = result
  }

  /**
   * Generic form and the only way to reach ids 1, 2, 4, 5, 8 and the default branch; the parameter
   * order (first, second, fourth, third) matches the field order.
   */
  constructor(
    first: Any?,
    second: Any?,
    fourth: Any?,
    third: Any?,
    classId: Int,
  ) : super() {
    this.classId = classId
    this.first = first
    this.second = second
    this.fourth = fourth
    this.third = third
  }

  constructor(
    transactions: List<*>,
    action: Function2<*, *, *>,
    state: MutableState<*>,
    model: TransactionsViewModel,
  ) : super() {
    // The list goes to first and the action to fourth, which is where case 7 reads them back.
    this.classId = 7
    this.first = transactions
    this.fourth = action
    this.second = state
    this.third = model
  }

  constructor(
    currencies: List<*>,
    state: EntryUiState,
    model: EntryViewModel,
    fxRaw: MutableState<*>,
  ) : super() {
    // The list goes to fourth and the state to first, a different layout from the id 0 constructor
    // even though the parameter types overlap.
    this.classId = 6
    this.fourth = currencies
    this.first = state
    this.third = model
    this.second = fxRaw
  }

  constructor(
    state: EntryUiState,
    onAmountChanged: MutableState<*>,
    model: EntryViewModel,
    fxRaw: MutableState<*>,
  ) : super() {
    // The MutableState named onAmountChanged lands in second, where case 0 hands it to the header
    // item.
    this.classId = 0
    this.first = state
    this.second = onAmountChanged
    this.third = model
    this.fourth = fxRaw
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? {
    return when (classId) {
      0 -> {
        val state = first as EntryUiState
        val onAmountChanged = second as MutableState<*>
        val model = third as EntryViewModel
        val fxRaw = fourth as MutableState<*>
        val content = argument as LazyListIntervalContent
        // The header is added before the rows, so it always sits at index 0 of the list.
        val header = EntrySheetLambda60(onAmountChanged, 0)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1029061508, header, true))
        val items = state.orderedCategories
        val keyOf = HomeScreenLambda14(9)
        val count = items.size
        // Count, key and contentType all derive from the same orderedCategories list, so they stay
        // aligned index by index.
        val key = `Latch$await$2$2`(13, keyOf, items)
        val contentType = RatesItemTypeLambda(9, items)
        // Same row type as case 6, but built with a final argument of 1 instead of 0.
        val row = EntrySheetCurrencyRowItemLambda(items, state, model, fxRaw, 1)
        content.items(count, key, contentType, ComposableLambdaImpl(802480018, row, true))
        Unit
      }
      1 -> {
        val animatable = first as Animatable<Any?, AnimationVector>
        val animationState = second as AnimationState<Any?, AnimationVector>
        val block = fourth as Function1<Any?, Any?>?
        val clamped = third as Ref.BooleanRef
        val scope = argument as AnimationScope<Any?, AnimationVector>
        // Syncs the animatable's internal state from this frame first, so the bounds check sees
        // the latest value.
        ArcSplineKt.updateState(scope, animatable.internalState)
        // Out of bounds, the clamped value differs from the frame value; for example, bounds
        // 0..100 and a frame value of 120 give 100 and enter the branch.
        val bounded = Animatable.`_access$clampToBounds`(animatable, scope.value)
        if (bounded != scope.value) {
          // Writes the clamped value to both states, lets the block observe it, then cancels and
          // sets the flag so the caller can tell the run stopped at a bound.
          animatable.internalState.value = bounded
          animationState.value = bounded
          block?.invoke(animatable)
          scope.cancelAnimation()
          clamped.element = true
        } else {
          // Within bounds the block still runs once per frame.
          block?.invoke(animatable)
        }
        Unit
      }
      2 -> {
        val consumed = first as Ref.FloatRef
        val logic = second as MouseWheelScrollingLogic
        val scrollScope = fourth as `ScrollingLogic$nestedScrollScope$1`
        val shouldStop = third as RoscaScreenLambda3
        val scope = argument as AnimationScope<*, *>
        // Delta is the part of the animated total not yet dispatched; for example, a value of 30
        // with 25 consumed gives 5.
        val delta = (scope.value as Number).toFloat() - consumed.element
        // A tiny delta skips dispatch and leaves consumed unchanged, so it accumulates into later
        // frames.
        if (!MouseWheelScrollableKt.`_access$isLowScrollingDelta`(delta)) {
          // If a non-negligible part of the delta came back unconsumed, scrolling could not take
          // it all, so the animation stops without counting this delta.
          if (!MouseWheelScrollableKt.`_access$isLowScrollingDelta`(
              delta - logic.dispatchMouseWheelScroll(scrollScope, delta)
            )
          ) {
            scope.cancelAnimation()
            return Unit
          }
          // Only a delta that was fully taken adds to the running total.
          consumed.element += delta
        }
        // shouldStop sees the consumed total after each frame and ends the animation when it
        // returns true.
        if (shouldStop.invoke(consumed.element) as Boolean) {
          scope.cancelAnimation()
        }
        Unit
      }
      3 -> {
        val sizes = first as MutableList<Any?>?
        val counter = second as Ref.IntRef
        val items = fourth as List<*>
        val result = third as LazyGridMeasureResult
        val handle = argument as PrefetchHandleProvider.HandleAndRequestImpl
        val slotHandle = handle.precomposeHandle
        // With no precompose handle there are no placeables, and the recorded total stays 0.
        val placeables = slotHandle?.placeablesCount ?: 0
        var total = 0
        for (index in 0 until placeables) {
          val currentHandle = handle.precomposeHandle
          // Vertical lists sum heights, horizontal ones widths.
          total += if (result.orientation == Orientation.Vertical) {
            currentHandle?.getSize(index)?.height ?: 0
          } else {
            currentHandle?.getSize(index)?.width ?: 0
          }
        }
        // Adds one entry per call, in call order; a null list skips recording, but the counter
        // still advances.
        sizes?.add(total)
        // The counter stops at items.size; with 3 items it goes 0, 1, 2, 3 and stays at 3.
        if (counter.element != items.size) {
          counter.element++
        }
        Unit
      }
      4 -> {
        val fieldState = first as LegacyTextFieldState
        val inputService = second as TextInputService
        val fieldValue = fourth as TextFieldValue
        val imeOptions = third as ImeOptions
        // A session is started only while the field has focus; otherwise nothing starts, but a
        // dispose object is still returned.
        if (fieldState.hasFocus) {
          val processor = fieldState.processor
          val onValueChange = fieldState.onValueChange
          val onImeActionPerformed = fieldState.onImeActionPerformed
          // The edit callback gets sessionRef before the session exists; element is filled only
          // after startInput returns.
          val sessionRef = Ref.ObjectRef<Any?>()
          val editCallback = HomeScreenLambda4(processor, onValueChange, sessionRef, 5)
          val platformService = inputService.platformTextInputService
          platformService.startInput(fieldValue, imeOptions, editCallback, onImeActionPerformed)
          val session = TextInputSession(inputService, platformService)
          // The new session is registered as current on the service and also stored on the field
          // state.
          inputService._currentInputSession.set(session)
          sessionRef.element = session
          fieldState.inputSession = session
        }
        // Both branches yield this onDispose object as the callback's result.
        `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
      }
      5 -> {
        val added = first as Ref.BooleanRef
        val controller = second as NavControllerImpl
        val destination = fourth as NavDestination
        val arguments = third as Bundle?
        val entry = argument as NavBackStackEntry
        // The flag is set before the entry is added, recording that this callback ran.
        added.element = true
        controller.addEntryToBackStack(destination, arguments, entry, emptyList())
        Unit
      }
      6 -> {
        val currencies = fourth as List<*>
        val state = first as EntryUiState
        val model = third as EntryViewModel
        val fxRaw = second as MutableState<*>
        val content = argument as LazyListIntervalContent
        // Only currency rows are added, with no header; key and contentType read the same
        // currencies list.
        val keyOf = HomeScreenLambda14(11)
        val count = currencies.size
        val key = `Latch$await$2$2`(14, keyOf, currencies)
        val contentType = RatesItemTypeLambda(10, currencies)
        val row = EntrySheetCurrencyRowItemLambda(currencies, state, model, fxRaw, 0)
        content.items(count, key, contentType, ComposableLambdaImpl(802480018, row, true))
        Unit
      }
      7 -> {
        val transactions = first as List<*>
        val action = fourth as Function2<*, *, *>
        val state = second as MutableState<*>
        val model = third as TransactionsViewModel
        val content = argument as LazyListIntervalContent
        val keyOf = HomeScreenLambda14(16)
        val count = transactions.size
        val key = `Latch$await$2$2`(21, keyOf, transactions)
        val contentType = RatesItemTypeLambda(16, transactions)
        val row = HomeAccountStripItemLambda(transactions, action, state, model, 2)
        content.items(count, key, contentType, ComposableLambdaImpl(802480018, row, true))
        // The footer is appended after all transaction rows.
        LazyListIntervalContent.`item$default`(content, transactionsListFooter)
        Unit
      }
      8 -> {
        val accounts = first as List<*>
        val excludedId = second as String?
        val selectedId = fourth as String?
        val onSelect = third as Function1<*, *>
        val content = argument as LazyListIntervalContent
        // Every account except the one that is excluded.
        val others = ArrayList<Any?>()
        for (account in accounts) {
          // Accounts whose id equals excludedId are dropped, and every element must be an
          // AccountWithBalance or the cast throws.
          if ((account as AccountWithBalance).account.id != excludedId) {
            others.add(account)
          }
        }
        val keyOf = HomeScreenLambda14(17)
        // The filtered list, not accounts, drives count, key, contentType and rows, so their
        // indices line up.
        val count = others.size
        val key = `Latch$await$2$2`(22, keyOf, others)
        val contentType = TransferWalletRowItemTypeLambda(0, others)
        val row = EntrySheetAccountPickerItemLambda(others, selectedId, onSelect, 2)
        content.items(count, key, contentType, ComposableLambdaImpl(802480018, row, true))
        Unit
      }
      else -> {
        val uiState = first as State<*>
        val headerState = second as MutableState<*>
        val rowState = fourth as MutableState<*>
        val model = third as WealthViewModel
        val content = argument as LazyListIntervalContent
        // Item order is header, summary, section, holdings, actions, footer.
        LazyListIntervalContent.`item$default`(content, wealthListHeader)
        val summary = WealthScreenLambda7(uiState, 0)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-1322083975, summary, true))
        val section = EntrySheetLambda60(headerState, 9)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-374917032, section, true))
        // uiState is read once here; null assets leave out all holding rows but keep the actions
        // and the footer.
        val assets = (uiState.value as WealthUiState).assets
        if (assets != null) {
          val holdings = assets.holdings
          for (index in 0 until holdings.size) {
            val holding = holdings[index]
            // Each holding becomes its own single item rather than part of a keyed items block.
            val holdingRow = EntrySheetLambda4(holding, uiState, rowState, 5)
            LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-604706250, holdingRow, true))
          }
        }
        val actions = JezdanAppLambda26(11, model, uiState)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(572249911, actions, true))
        LazyListIntervalContent.`item$default`(content, wealthListFooter)
        Unit
      }
    }
  }
}
