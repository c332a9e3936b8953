/*
 * Builds the home screen's recent transactions card. RecentLedgerContent holds the state and the
 * two callbacks. RecentColumnContent lays out a header with the title and a view-all button, then
 * one TransactionRow per entry in state.recent, with dividers between them. RecentLedgerItem hands
 * the same state and callbacks to RecentLedgerCard for use inside a lazy list.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Content of the recent transactions card: a header row with a
 * "view all" button followed by the recent ledger rows, plus the
 * lazy-list item that hosts the card.
 */
internal class RecentLedgerContent(
    private val state: HomeUiState,
    private val onViewAll: () -> Unit,
    private val onRowAction: (TransactionEntity) -> Unit,
) {
    @Composable
    @Suppress("LambdaNotUsedInline")
    fun ColumnScope.RecentColumnContent() {
        // The whole column gets vertical sm padding; rows and dividers add md horizontal padding
        // so they line up with the header's start edge.
        Column(modifier = Modifier.padding(vertical = JezdanSpacing.sm)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = JezdanSpacing.md, end = JezdanSpacing.sm),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.home__recent),
                    style = MaterialTheme.typography.titleMedium,
                )
                // The view-all button calls onViewAll as passed, with no wrapper.
                TextButton(onClick = onViewAll) { Text(stringResource(R.string.home__see_all)) }
            }
            // Dividers go only between rows. With three transactions, indexes 1 and 2 each get
            // one, so two dividers in all; an empty list draws only the header.
            state.recent.forEachIndexed { index, tx ->
                if (index > 0) {
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.outlineVariant,
                        modifier = Modifier.padding(horizontal = JezdanSpacing.md),
                    )
                }
                // Each row's click lambda is remembered per callback and transaction, so it is
                // rebuilt only when one of them changes, and it calls onRowAction with that row's
                // entity.
                TransactionRow(
                    entity = tx,
                    state = state,
                    onClick = remember(onRowAction, tx) {
                        { onRowAction(tx) }
                    },
                    modifier = Modifier.padding(horizontal = JezdanSpacing.md),
                )
            }
        }
    }

    @Composable
    fun LazyItemScope.RecentLedgerItem() {
        // Passes the held state and both callbacks to RecentLedgerCard in the order state, row
        // action, view-all.
        RecentLedgerCard(state, onRowAction, onViewAll)
    }
}
