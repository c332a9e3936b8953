/*
 * Zero-argument callback that writes a constant into state, picked by classId: true for 2, 6, 8,
 * 15 and 16, null for 9, 10, 13, 14 and any id outside 0 to 19, and false for the other ids.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.MutableState

class RoscaScreenLambda7(
    private val state: MutableState<Any?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = false
            12 -> state.value = false
            13 -> state.value = null
            14 -> state.value = null
            15 -> state.value = true
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = false
            else -> state.value = null
        }
    }
}
