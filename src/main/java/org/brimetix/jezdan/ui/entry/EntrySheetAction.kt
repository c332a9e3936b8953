package org.brimetix.jezdan.ui.entry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// classId 1 accepts the pending pin suggestion; every other value dismisses it.
internal class EntrySheetAction(
  private val model: EntryViewModel,
  private val classId: Int,
) : () -> Unit {
  override fun invoke() {
  when (classId) {
      0 -> { model.dismissPinSuggestion() }
      1 -> {
            val suggestion = model.local.value.pinSuggestion ?: return
            // Cleared before launching, so a repeated tap finds no suggestion and returns, and the
            // suggestion is accepted only once.
            model.local.value = model.local.value.copy(pinSuggestion = null)
            model.viewModelScope.launch { acceptPinSuggestionBlock(model, suggestion) }
          }
      else -> { model.dismissPinSuggestion() }
    }
  }
}
