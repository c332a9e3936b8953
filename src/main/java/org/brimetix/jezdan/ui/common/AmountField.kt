package org.brimetix.jezdan.ui.common

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

/** Longest amount text the field keeps. */
private const val AMOUNT_MAX_LENGTH = 18

/**
 * A decimal amount field: typed text is sanitized by [AmountFieldValueChange] and shown with
 * thousands grouping ([ThousandsGrouping]); [onValueChange] gets the plain text.
 */
@Composable
fun AmountField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    textStyle: TextStyle? = null,
    isError: Boolean = false,
    allowNegative: Boolean = false,
    imeAction: ImeAction = ImeAction.Done,
    placeholder: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
) {
    val fieldState = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // Texts this field reported earlier (which may still arrive as [value]) and the last one.
    val sentState = remember { mutableStateOf<Pair<Set<String>, String>>(emptySet<String>() to value) }
    val synced = value == sentState.value.second
    if (!synced && value !in sentState.value.first && value != fieldState.value.text) {
        // Changed from outside (a template, a swap): the field takes it, cursor at the end.
        fieldState.value = TextFieldValue(value, TextRange(value.length))
        sentState.value = emptySet<String>() to value
    }
    OutlinedTextField(
        value = fieldState.value,
        onValueChange = AmountFieldValueChange(
            fieldState.value, allowNegative, AMOUNT_MAX_LENGTH, fieldState.value.text, synced,
            sentState.value, onValueChange, fieldState, sentState,
        ),
        modifier = modifier,
        textStyle = textStyle ?: LocalTextStyle.current,
        label = label,
        placeholder = placeholder,
        suffix = suffix,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = ThousandsGrouping,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = imeAction),
        singleLine = true,
    )
}
