package org.brimetix.jezdan.ui.entry

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.TxType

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

/** Saves the accepted suggestion as a pinned expense template with its amount and category. */
internal suspend fun acceptPinSuggestionBlock(model: EntryViewModel, suggestion: PinSuggestion) {
  // One timestamp serves as both sort key and save time.
  val t = System.currentTimeMillis()
  model.templates.save(
    id = UUID.randomUUID().toString(),
    name = suggestion.label,
    type = TxType.EXPENSE,
    accountId = model.local.value.accountId.orEmpty(),
    amountMinor = suggestion.amountMinor,
    categoryId = suggestion.categoryId,
    sortKey = t,
    pinned = true,
    t = t,
  )
}
