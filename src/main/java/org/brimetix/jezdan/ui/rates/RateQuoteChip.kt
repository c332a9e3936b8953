/*
 * Filter chips that write a selection into caller-owned MutableState and read their selected
 * status back from that same state, so chips sharing one state stay in sync when it recomposes.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.QuoteChip(
    code: String,
    quote: MutableState<String>,
) {
    // The click handler is remembered per code and rebuilt only when the code changes; it makes
    // this chip's code the quote.
    val handle = remember(code) { { quote.value = code } }
    FilterChip(
        selected = quote.value == code,
        onClick = handle,
        label = {
            Text(code)
        },
    )
}

/** Chip that adds or removes its code from a multi-selection. */
@Composable
internal fun LazyItemScope.ToggleChip(
    option: Pair<String, String>,
    selection: MutableState<Set<String>>,
) {
    val code = option.first
    val label = option.second
    val handle = remember(code) {
        {
            // Toggles membership: with selection {USD} and code EUR, a click gives {USD, EUR} and
            // a second click returns {USD}. A new set is assigned each time instead of mutating
            // the old one, so the state write is observed.
            selection.value = if (code in selection.value) selection.value - code else selection.value + code
        }
    }
    FilterChip(
        selected = code in selection.value,
        onClick = handle,
        label = {
            Text(label)
        },
    )
}

/** Chip that makes its code the single selection. */
@Composable
internal fun LazyItemScope.OptionChip(
    option: Pair<String, String>,
    selection: MutableState<String>,
) {
    val code = option.first
    val label = option.second
    val handle = remember(code) { { selection.value = code } }
    FilterChip(
        selected = selection.value == code,
        onClick = handle,
        label = {
            Text(label)
        },
    )
}
