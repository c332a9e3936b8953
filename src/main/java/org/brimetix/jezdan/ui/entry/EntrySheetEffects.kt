package org.brimetix.jezdan.ui.entry

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.TxType

/** Starts a fresh entry session unless a save is pending or finished, then requests focus. */
internal fun startEntry(
    model: EntryViewModel,
    editingId: String?,
    initialType: TxType,
    focus: FocusRequester,
) {
    val type = initialType
    val value = model.local.value
    // A pending save, a finished save or an open pin suggestion keeps the current state, so
    // reopening the sheet does not wipe it.
    if (!value.saving && value.savedId == null && value.pinSuggestion == null) {
        // A transfer is not offered here; it starts as an expense.
        val resolvedType = if (type == TxType.TRANSFER) TxType.EXPENSE else type
        model.local.value = EntryUiState(type = resolvedType)
        model.viewModelScope.launch { model.open(resolvedType, editingId) }
    }
    // Focus is requested even when the existing session is kept.
    focus.requestFocus()
}
