/*
 * Wraps one no-argument action over a single shared MutableState, chosen by classId. Most ids
 * write a fixed value (true, false, null or a BudgetPeriod) or flip a Boolean. Others read the
 * value, cast it to a Compose lazy-layout or layout type, and return it or something built from
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package org.brimetix.jezdan

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import org.brimetix.jezdan.data.db.BudgetPeriod

// Small actions that read or write a single state; classId selects the action.
internal class MainActivityStateLambda(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                state.value = true
                Unit
            }
            1 -> LazyListIntervalContent(state.value as LazyListScope.() -> Unit)
            2 -> LazyGridIntervalContent(state.value as LazyGridScope.() -> Unit)
            3 -> (state.value as () -> LazyLayoutItemProvider).invoke()
            4 -> state.value as Boolean
            // checkNotNull throws IllegalStateException when no coordinates are stored yet, so
            // these ids need the state set before they are invoked.
            5 -> checkNotNull(state.value as LayoutCoordinates?)
            6 -> checkNotNull(state.value as LayoutCoordinates?)
            7 -> checkNotNull(state.value as LayoutCoordinates?)
            8 -> {
                // The cast fails on null or on a non-Boolean value, so this toggle needs a Boolean
                // already stored.
                state.value = !(state.value as Boolean)
                Unit
            }
            9 -> state.value as LayoutCoordinates?
            17 -> {
                state.value = false
                Unit
            }
            10, 11, 13, 18, 19, 24 -> {
                state.value = false
                Unit
            }
            12, 16, 20, 21 -> {
                state.value = true
                Unit
            }
            14 -> {
                state.value = BudgetPeriod.MONTHLY
                Unit
            }
            15 -> {
                state.value = BudgetPeriod.WEEKLY
                Unit
            }
            25 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            else -> {
                // Any id not listed, for example 22 or 23, clears the state to null.
                state.value = null
                Unit
            }
        }
    }
}
