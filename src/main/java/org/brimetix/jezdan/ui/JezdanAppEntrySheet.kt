package org.brimetix.jezdan.ui

import androidx.compose.runtime.MutableState
import org.brimetix.jezdan.data.db.TxType

/**
 * Opens the entry sheet for a new entry of the given type once, then reports the request as consumed.
 */
internal suspend fun openEntrySheet(openEntrySheet: Boolean, entrySheetType: TxType, onEntrySheetConsumed: () -> Unit, editingId: MutableState<Long?>, newEntryType: MutableState<TxType?>, sheetOpen: MutableState<Boolean>) { if (openEntrySheet) { editingId.value = null; newEntryType.value = entrySheetType; sheetOpen.value = true; onEntrySheetConsumed() } }
