/*
 * Saves the entry sheet's state by updating the transaction being edited or adding a new one, then
 * stores the account as the default and refreshes the widget. Afterwards it saves a template when
 * pinning was requested, or otherwise looks up a learned pin suggestion, and writes the result
 * into local state.
 */
package org.brimetix.jezdan.ui.entry

import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.widget.WidgetUpdater
import java.time.LocalDate
import java.util.UUID

internal suspend fun EntryViewModel.save(uiState: EntryUiState, accountId: String, amount: Long) {
        val s = uiState
        val draft = TransactionDraft(
            type = s.type, accountId = accountId, amountMinor = amount,
            occurredOn = s.occurredOn, categoryId = s.categoryId, note = s.note,
        )
        // This is a var so the add branch can replace it with the new id, which is reported as
        // both editingId and savedId.
        var editingId = s.editingId
        if (editingId != null) {
            // If the edited row no longer exists, the update is silently skipped and the old id is
            // still reported as saved.
            ledger.findById(editingId)?.let { ledger.update(it.copy(
                type = draft.type, accountId = draft.accountId, counterAccountId = draft.counterAccountId,
                amountMinor = draft.amountMinor, counterAmountMinor = draft.counterAmountMinor,
                categoryId = draft.categoryId, occurredOn = draft.occurredOn, note = draft.note?.ifBlank { null },
            ), System.currentTimeMillis()) }
        } else {
            editingId = ledger.add(draft, System.currentTimeMillis())
        }
        settings.put("default_account_id", accountId)
        WidgetUpdater.push(appContext)

        // A pinned entry is also saved as a template.
        if (s.pinRequested) {
            // The selected category's name wins, then a non-blank note; with neither, no template
            // is saved.
            val saveName = s.categories.firstOrNull { it.id == s.categoryId }?.name
                ?: s.note.ifBlank { null }
            if (saveName != null) {
                templates.save(
                    TemplateEntity(
                        id = UUID.randomUUID().toString(), label = saveName, type = s.type,
                        accountId = accountId, categoryId = s.categoryId,
                        note = s.note.ifBlank { null }, amountMinor = amount,
                        createdAt = System.currentTimeMillis(), modifiedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }

        // The lookup runs only without a pin request, needs at least three uses, and is dropped
        // when its category is absent from the current list.
        val suggestion = if (s.pinRequested) null else templates.suggestLearned(LocalDate.now().toEpochDay().toInt(), minUses = 3)?.let { sugg ->
            s.categories.firstOrNull { it.id == sugg.categoryId }?.let {
                PinSuggestion(label = it.name, times = sugg.uses, categoryId = sugg.categoryId, amountMinor = sugg.amountMinor)
            }
        }
        // savedId tells the sheet the entry is saved; it closes once no pin suggestion is left.
        local.value = local.value.copy(editingId = editingId, pinSuggestion = suggestion, saving = false, savedId = editingId)
    }
