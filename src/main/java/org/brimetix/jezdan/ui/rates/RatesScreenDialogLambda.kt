package org.brimetix.jezdan.ui.rates

import androidx.compose.runtime.MutableState

// Kind 1 toggles the value in a set state; every other kind stores the value in a string state
class RatesScreenDialogLambda(private val kind: Int, private val value: String, private val state: MutableState<*>) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (kind) {
            1 -> {
                val setState = state as MutableState<Set<String>>
                // The value is removed if present and added if absent. Assigning a new set lets
                // Compose notice the change.
                setState.value = if (setState.value.contains(value)) setState.value - value else setState.value + value
            }
            else -> {
                (state as MutableState<String>).value = value
            }
        }
    }
}
