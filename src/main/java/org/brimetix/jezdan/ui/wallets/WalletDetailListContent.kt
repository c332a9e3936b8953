package org.brimetix.jezdan.ui.wallets

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.`JezdanAppKt$$ExternalSyntheticLambda26`
import org.brimetix.jezdan.ui.entry.`EntrySheetKt$$ExternalSyntheticLambda4`
import org.brimetix.jezdan.ui.home.`HomeScreenKt$$ExternalSyntheticLambda14`
import org.brimetix.jezdan.ui.home.`HomeScreenKt$AccountStrip$lambda$0$1$0$$inlined$items$default$4`
import org.brimetix.jezdan.ui.rates.`RatesScreenKt$RatesScreen$lambda$4$0$$inlined$items$default$3`
import org.brimetix.jezdan.ui.reports.`ReportsScreenKt$$ExternalSyntheticLambda13`

/**
 * Compiled form of the wallet detail list (moved here from the library file
 * androidx/compose/foundation/text/CoreTextFieldLambda19.kt, where it was branch 1). It is not
 * compiled; WalletDetailScreen in WalletsScreen.kt is its plain Compose form.
 */
class WalletDetailListContent private constructor(
    private val target: Any?,
    private val flag: Boolean,
    private val info: Any?,
    private val holder: Any?,
    private val payload: Any?,
    private val mapper: Any?
) : (Any?) -> Any? {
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
    ) : this(balance, flag, info, state, model, function)

    override fun invoke(input: Any?): Any? {
        return when (1) {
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
