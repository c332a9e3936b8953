/*
 * Shows one text label from entry state: classId 0 gives the currency symbol, any other value the
 * formatted occurrence date.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.brimetix.jezdan.ui.common.formatDate

@Composable
internal fun EntrySheetLabel(state: EntryUiState, classId: Int) {
  if (classId == 0) {
    Text(state.currency.symbol)
  } else {
    Text(formatDate(state.occurredOn))
  }
}
