/*
 * Renders one entry-sheet section: it casts the composer and calls CategoryPicker, AccountPicker,
 * CurrencyRow or DateRow with the stored state and model.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater

// Recomposes one section of the entry sheet; [classId] picks the section.
class EntrySheetLambda20(
  val state: EntryUiState,
  val model: EntryViewModel,
  unused: Int,
  val classId: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * The incoming Int is ignored, and each call passes updateChangedFlags(1) as fresh flags. Ids 2
   * and 3 both render CurrencyRow, and ids outside 0 to 3 render DateRow.
   */
  override fun invoke(composer: Composer?, it: Int) {
    val composerImpl = composer as ComposerImpl
    when (classId) {
      0 -> {
        val changed = Updater.updateChangedFlags(1)
        CategoryPicker(state, model, composerImpl, changed)
      }
      1 -> {
        val changed = Updater.updateChangedFlags(1)
        AccountPicker(state, model, composerImpl, changed)
      }
      2 -> {
        val changed = Updater.updateChangedFlags(1)
        CurrencyRow(state, model, composerImpl, changed)
      }
      3 -> {
        val changed = Updater.updateChangedFlags(1)
        CurrencyRow(state, model, composerImpl, changed)
      }
      else -> {
        val changed = Updater.updateChangedFlags(1)
        DateRow(state, model, composerImpl, changed)
      }
    }
  }
}
