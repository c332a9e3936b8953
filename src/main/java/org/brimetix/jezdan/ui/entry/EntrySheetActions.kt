package org.brimetix.jezdan.ui.entry

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Click handlers of the entry sheet; [classId] selects the behaviour.
class EntrySheetActions(
    val model: EntryViewModel,
    val state: MutableState<*>,
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                val local = this.model.local
                // The new flag is the negation of the value in the passed state, not in
                // local.value. Every other field of local is carried over by copy.
                val updated = local.value.copy(pinRequested = !(this.state.value as EntryUiState).pinRequested)
                local.value = updated
            }
            else -> {
                // Closes the confirmation dialog and deletes the edited entry unless a save is running.
                (this.state as MutableState<Boolean>).value = false
                val model = this.model
                val local = model.local
                val editingId = local.value.editingId
                // The saving flag is set before launching, so a second tap while the delete runs
                // finds saving true and starts no other job. With no editingId, only the dialog
                // closes.
                if (editingId != null && !local.value.saving) {
                    local.value = local.value.copy(saving = true)
                    model.viewModelScope.launch { model.deleteEntry(editingId) }
                }
            }
        }
        return Unit
    }
}
