/*
 * Routes one-argument callbacks through a single class, where the constructor's label picks the
 * branch that handles the argument. Most branches cast the argument and write it into the shared
 * state holder. Label 1 instead treats the state as a function and calls it. Label 2 likewise
 * treats the state as a function. Label 6 reads the state to add an error to a semantics receiver.
 * A wrong argument type in any branch throws ClassCastException.
 */
package org.brimetix.jezdan.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Shared single-argument callback; [label] selects which state update runs.
 */
class JezdanAppLambda14(
    private val state: MutableState<Any?>,
    private val label: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(`it`: Any?): Any? {
        // Labels 0 to 28 have their own branches; any other label, including negative ones, falls
        // into the else branch.
        when (label) {
            0 -> {
                // The cast only checks the argument's type and the text is discarded; whatever was
                // typed, the state becomes false.
                `it` as String
                state.value = false
            }
            1 -> {
                val value = `it` as Float
                // The state must hold a one-argument function here, and its result must be a
                // Number. For example, a function returning the Int 3 yields 3.0f. This is the
                // only branch that returns something other than Unit.
                val transform = state.value as (Float) -> Any?
                return (transform(value) as Number).toFloat()
            }
            2 -> {
                val offset = `it` as Offset
                val onOffset = state.value as (Offset) -> Any?
                onOffset(offset)
            }
            3 -> {
                // Labels 3, 4, 5 and 7 behave the same, each storing the latest coordinates in its
                // own state.
                state.value = `it` as LayoutCoordinates
            }
            4 -> {
                state.value = `it` as LayoutCoordinates
            }
            5 -> {
                state.value = `it` as LayoutCoordinates
            }
            6 -> {
                val receiver = `it` as SemanticsPropertyReceiver
                // The state must hold a String; when it is empty or only whitespace, no Error
                // property is set.
                if (!(state.value as CharSequence).isBlank()) {
                    receiver[SemanticsProperties.Error] = state.value as String
                }
            }
            7 -> {
                state.value = `it` as LayoutCoordinates
            }
            8 -> {
                // Same as label 0: the text is checked as a String and then discarded.
                `it` as String
                state.value = false
            }
            9 -> {
                state.value = `it` as String
            }
            10 -> {
                state.value = `it` as String
            }
            11 -> {
                state.value = `it` as String
            }
            12 -> {
                val text = `it` as String
                // Input longer than 30 characters is cut to its first 30; shorter input is stored
                // unchanged.
                state.value = text.take(30)
            }
            13 -> {
                state.value = `it` as String
            }
            14 -> {
                state.value = `it` as String
            }
            15 -> {
                state.value = `it` as String
            }
            16 -> {
                state.value = `it` as String
            }
            17 -> {
                val text = `it` as String
                state.value = text.take(30)
            }
            18 -> {
                state.value = `it` as String
            }
            19 -> {
                state.value = `it` as String
            }
            20 -> {
                state.value = `it` as String
            }
            21 -> {
                state.value = `it` as String
            }
            22 -> {
                state.value = `it` as String
            }
            23 -> {
                state.value = `it` as String
            }
            24 -> {
                val text = `it` as String
                // Non-digits are dropped before the cut, so "a1b23" becomes "123" and then "12".
                val digits = text.filter(Char::isDigit)
                state.value = digits.take(2)
            }
            25 -> {
                val text = `it` as String
                val digits = text.filter(Char::isDigit)
                state.value = digits.take(2)
            }
            26 -> {
                // The only branch that stores a Boolean taken from the argument.
                state.value = `it` as Boolean
            }
            27 -> {
                state.value = `it` as String
            }
            28 -> {
                state.value = `it` as String
            }
            else -> {
                val text = `it` as String
                val digits = text.filter(Char::isDigit)
                // Keeps at most 12 digits, so "12-34-56-78-90-12-34" becomes "123456789012".
                state.value = digits.take(12)
            }
        }
        return Unit
    }

}
