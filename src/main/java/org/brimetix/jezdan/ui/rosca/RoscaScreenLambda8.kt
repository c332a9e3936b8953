/*
 * Submit callback for the setup form: passes all seven values unchanged to vm.create, then sets
 * showSetup to false.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.MutableState

class RoscaScreenLambda8(
    private val vm: RoscaViewModel,
    private val showSetup: MutableState<Boolean>,
) : (String, Long, String, Int, Int?, Boolean, List<String>) -> Unit {
    override fun invoke(
        name: String,
        contribution: Long,
        frequency: String,
        memberCount: Int,
        assignedSlot: Int?,
        useHijri: Boolean,
        pastDates: List<String>,
    ) {
        vm.create(name, contribution, frequency, memberCount, assignedSlot, useHijri, pastDates)
        // The flag is cleared only after create returns, so if create throws, showSetup stays
        // true.
        showSetup.value = false
    }
}
