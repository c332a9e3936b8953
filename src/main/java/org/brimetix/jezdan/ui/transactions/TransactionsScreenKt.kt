/*
 * Draws the transactions screen: a search field, a row of tab chips, and then either an
 * empty-state message or a lazy list of rows for the chosen tab. Everything is read from the view
 * model's state flow, collected with lifecycle awareness. Query edits go to setQuery, and chip
 * clicks write the view model's tab directly. The state's tab field picks which of its three lists
 * is shown. Row taps are passed up with the current tab, and rows on the pending tab also get
 * dismiss and confirm buttons backed by TransactionConfirmAction.
 */
package org.brimetix.jezdan.ui.transactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * The caller decides what a tap does; the tab is passed along so it can tell where the tapped row
 * came from.
 */
@Composable
public fun TransactionsScreen(onTransactionClick: (TransactionEntity, TransactionsTab) -> Unit, viewModel: TransactionsViewModel = hiltViewModel()) {
  // Collection pauses while the lifecycle is below started, and each read of state.value below
  // makes that part recompose on new emissions.
  val state: State<TransactionsUiState> = viewModel.state.collectAsStateWithLifecycle()
  Column(Modifier.fillMaxSize()) {
    OutlinedTextField(value = state.value
        .query, onValueChange = viewModel::setQuery, modifier = Modifier.fillMaxWidth().padding(horizontal =
        JezdanSpacing.screen, vertical = JezdanSpacing.sm), label = { Text(stringResource(id = R.string.transactions__search)) },
        singleLine = true, placeholder = { Text(stringResource(id = R.string.transactions__search_hint)) })
    Row(modifier = Modifier.padding(horizontal = JezdanSpacing.screen), horizontalArrangement =
        Arrangement.spacedBy(JezdanSpacing.sm), verticalAlignment = Alignment.Top) {
      // The chip's selected flag reads the tab back from the collected state, not from
      // viewModel.tab, so it only moves once the view model emits the new tab.
      FilterChip(selected = state.value.tab == TransactionsTab.ALL, onClick = { viewModel.tab.value =
          TransactionsTab.ALL }, label = { Text(stringResource(id = R.string.transactions__tab_all)) })
      // The pending tab is only offered while there is something to review.
      if (state.value.pending.isNotEmpty()) {
        FilterChip(selected = state.value.tab == TransactionsTab.PENDING, onClick = {
            viewModel.tab.value = TransactionsTab.PENDING }, label = { Text(stringResource(id = R.string.transactions__tab_pending)) })
      }
      FilterChip(selected = state.value.tab == TransactionsTab.TRASH, onClick = {
          viewModel.tab.value = TransactionsTab.TRASH }, label = { Text(stringResource(id = R.string.transactions__tab_trash)) })
    }
    // This when has no else branch, so a new TransactionsTab constant will not compile until it
    // gets a branch here.
    val list: List<TransactionEntity> = when(state.value.tab) {
      org.brimetix.jezdan.ui.transactions.TransactionsTab.ALL -> state.value.transactions
      org.brimetix.jezdan.ui.transactions.TransactionsTab.PENDING -> state.value.pending
      org.brimetix.jezdan.ui.transactions.TransactionsTab.TRASH -> state.value.trash
    }
    if (list.isEmpty()) {
      // weight(1f) gives this column the height left under the field and chips, so the message is
      // centered in that space.
      Column(modifier = Modifier.fillMaxWidth().weight(1f).padding(JezdanSpacing.xl),
          verticalArrangement = Arrangement.Center, horizontalAlignment =
          Alignment.CenterHorizontally) {
        // If the pending list empties while PENDING is selected, its chip is hidden but the tab
        // stays PENDING. This branch then shows the shared empty text, not the trash one.
        Text(text = if(state.value.tab == TransactionsTab.TRASH) stringResource(id = R.string.transactions__trash_empty) else stringResource(id = R.string.transactions__empty), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
      }
    } else {
      if (state.value.tab == TransactionsTab.TRASH) {
          Text(text = stringResource(id = R.string.transactions__trash_note), modifier = Modifier.padding(horizontal = JezdanSpacing.screen, vertical = JezdanSpacing.xs), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
      }
      val listContent: LazyListScope.() -> Unit = listContent@ {
          // Using the id as the key keeps row identity stable when the list changes. Ids must be
          // unique within the list, because lazy lists reject duplicate keys.
          items(items = list, key = {
              it.id
          }) { tx: TransactionEntity ->
            Row(modifier = Modifier.fillMaxWidth().clickable { onTransactionClick(tx, state.value.tab) }.padding(vertical = JezdanSpacing.sm), verticalAlignment = Alignment.CenterVertically) {
              Column(modifier = Modifier.weight(1f)) {
                Text(text = txDescription(tx = tx), style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                Text(text = txCategory(tx = tx), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
              }
              // The sign picks the colour: -1250 cents is drawn in the error colour, while 0 and
              // positive amounts use primary.
              Text(text = txFormatted(tx = tx), style = MaterialTheme.typography.titleMedium, color = if(tx.amountUsdCents < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
              if (state.value.tab == TransactionsTab.PENDING) {
                // A new action object is built on every composition. The close icon dismisses the
                // transaction and the check icon confirms it, both by id.
                IconButton(onClick = TransactionConfirmAction(viewModel = viewModel, tx = tx, confirm = false)) {
                  Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                IconButton(onClick = TransactionConfirmAction(viewModel = viewModel, tx = tx, confirm = true)) {
                  Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
              }
            }
          }
        }

      // The horizontal screen padding is applied here once, because each row pads only vertically.
      LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen), content = listContent)
    }
  }
}
