/*
 * Shows one filter chip per currency in a lazy list. Tapping a chip either switches the entry to
 * that currency through the view model or, when no account holds it, raises the shared flag that
 * starts creating an account.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import org.brimetix.jezdan.domain.money.CurrencyInfo

// ─── EntrySheetCurrencyRow ─────────────────────────────────────────────────

internal fun LazyListScope.entrySheetCurrencyRowContent(
    items: List<CurrencyInfo>,
    state: EntryUiState,
    model: EntryViewModel,
    creatingForDelegate: MutableState<Boolean>,
) = items(items) { currency ->
    // A currency with no account yet starts account creation instead of being selected.
    val hasAccount = state.accounts.any { it.currency.code == currency.code }
    // Selection is compared by currency code only, matching how accounts are looked up above.
    val isSelected = state.currency.code == currency.code
    FilterChip(
        selected = isSelected,
        onClick = {
            if (hasAccount) {
                model.setCurrency(currency.code)
            } else {
                // Only raises the flag, so the entry's currency stays as it was.
                creatingForDelegate.value = true
            }
        },
        label = { Text("${currency.code} ${currency.symbol}") },
    )
}
