/*
 * Renders one pin suggestion button whose label and click action both follow classId.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R

// classId 0 renders the accept button, any other value the dismiss button.
@Composable
internal fun EntrySheetButton(model: EntryViewModel, classId: Int) {
  // Maps 0 to EntrySheetAction 1, which accepts; other values map to 2, which dismisses.
  TextButton(onClick = remember(model) { EntrySheetAction(model, if (classId == 0) 1 else 2) }) {
    Text(stringResource(if (classId == 0) R.string.entry__pin_yes else R.string.entry__pin_no))
  }
}
