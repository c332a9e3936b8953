package org.brimetix.jezdan.ui.entry

import org.brimetix.jezdan.widget.WidgetUpdater

internal suspend fun EntryViewModel.deleteEntry(id: String) {
    // The row is soft-deleted with an epoch-millisecond stamp before push runs.
    ledger.transactions.softDelete(id, System.currentTimeMillis())
    WidgetUpdater.push(appContext)
    // savedId closes the sheet; home offers the undo of the deleted row.
    local.value = local.value.copy(saving = false, savedId = id)
}

internal suspend fun EntryViewModel.deleteCategory(id: String) {
    categories.dao.softDelete(id, System.currentTimeMillis())
    // Drop the selection if it pointed at the deleted category.
    if (local.value.categoryId == id) {
        local.value = local.value.copy(categoryId = null)
    }
    loadCategories(local.value.type)
}

internal suspend fun EntryViewModel.useTemplate(templateId: String) {
    applyTemplate(templateId)
    // Reranks only after the template has been applied.
    rerank()
}
