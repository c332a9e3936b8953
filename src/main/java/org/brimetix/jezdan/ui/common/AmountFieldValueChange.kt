package org.brimetix.jezdan.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.brimetix.jezdan.domain.money.AmountInput

/**
 * Value-change handler for [AmountField]'s text field.
 *
 * Sanitizes edited text through [AmountInput.sanitize], stores the result in [fieldState] and, when
 * the sanitized text differs from [invalidInput], records the carried set plus [invalidInput]
 * together with the new text in [errorsState] before reporting the new text to [onValueChange].
 */
internal class AmountFieldValueChange(
    private val current: TextFieldValue,
    private val allowNegative: Boolean,
    private val maxLength: Int,
    private val invalidInput: String,
    private val resetErrors: Boolean,
    private val previous: Pair<Set<String>, String>?,
    private val onValueChange: (String) -> Unit,
    private val fieldState: MutableState<TextFieldValue>,
    private val errorsState: MutableState<Pair<Set<String>, String>>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        val text = value.text
        if (text == current.text) {
            // Text unchanged (only selection or composition moved): keep the value as it is.
            fieldState.value = value
            return
        }
        val edit = AmountInput.sanitize(text, value.selection.end, allowNegative, maxLength)
        // The field always shows the sanitized text with a collapsed cursor at edit.cursor, even
        // when that text equals invalidInput.
        fieldState.value = TextFieldValue(edit.text, TextRange(edit.cursor))
        // Sanitized text equal to invalidInput updates only the field; errorsState and
        // onValueChange stay untouched.
        if (edit.text != invalidInput) {
            // On reset, or with nothing recorded yet, start from an empty set; otherwise carry the
            // previously recorded set and text forward.
            val carried = if (resetErrors || previous == null) {
                emptySet()
            } else {
                previous.first + previous.second
            }
            // E.g. previous ({"1"}, "12"), invalidInput "0", no reset: the stored pair becomes
            // ({"1", "12", "0"}, new text).
            errorsState.value = (carried + invalidInput) to edit.text
            onValueChange(edit.text)
        }
    }
}
