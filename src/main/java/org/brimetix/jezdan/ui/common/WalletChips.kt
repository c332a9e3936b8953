/*
 * Renders a scrolling row of filter chips for choosing one wallet or all of them: the first chip
 * reports null to onSelected, each later chip its wallet id. The caller owns the selection and
 * passes it back as selectedWalletId, which checks the matching chip.
 */
package org.brimetix.jezdan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R

/** An "all wallets" chip (null) followed by one chip per wallet; the selected one is checked. */
@Composable
fun WalletChips(
    wallets: List<WalletChip>,
    selectedWalletId: String?,
    onSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            FilterChip(
                selected = selectedWalletId == null,
                onClick = { onSelected(null) },
                label = { Text(stringResource(R.string.common__all)) },
            )
        }
        // Keyed by id, so two wallets with the same id make the row throw.
        items(wallets, key = { it.id }) { chip ->
            FilterChip(
                selected = selectedWalletId == chip.id,
                onClick = { onSelected(chip.id) },
                label = { Text(chip.label) },
            )
        }
    }
}
