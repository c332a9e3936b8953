package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.MutableState

/**
 * Sets [state] to [value] when invoked.
 */
class StateSetter(
    private val value: String,
    private val state: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Every call writes the same captured value, so repeated calls change nothing further.
        state.value = value
    }
}
