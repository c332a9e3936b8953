/*
 * Renders a Material date picker bound to the captured DatePickerStateImpl, so the picker and
 * whoever holds that state share one object. All three branches run identical code, so variant
 * does not change what is drawn.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.runtime.ComposerImpl

// Date picker content; every variant renders the same picker.
class EntrySheetLambda49(val state: DatePickerStateImpl, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        val changed = changedArg as Int
        // Keeps bits 0 and 4 of changed, and the second shouldExecute argument is false only when
        // they equal 16. For example, changed 16 gives false, while 0 or 17 give true, and 17 also
        // sets bit 0.
        val dirty = changed and 0x11
        when (variant) {
            0 -> {
                if (composer.shouldExecute(changed and 1, dirty != 16)) {
                    DatePicker(state, null, null, null, null, null, false, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, dirty != 16)) {
                    DatePicker(state, null, null, null, null, null, false, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                if (composer.shouldExecute(changed and 1, dirty != 16)) {
                    DatePicker(state, null, null, null, null, null, false, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
