/*
 * Renders the rates as a lazily composed vertical list, passing each row and the shared view model
 * to RateRowItem.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

@Composable
internal fun RatesList(
    rows: List<RateRow>,
    vm: RatesViewModel,
) = LazyColumn {
    items(
        items =
            rows,
    ) { row ->
        RateRowItem(row, vm)
    }
}
