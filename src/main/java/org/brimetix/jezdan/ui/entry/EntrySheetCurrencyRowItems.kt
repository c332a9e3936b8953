/*
 * Shows one filter chip per category in a lazy list, driven by the entry state and the view model.
 * Tapping a chip toggles it as the entry's category. The suggested category gets a star and a
 * primary-colored outline. The selected chip gets an edit button, except for the fixed settlement
 * category, and tapping it puts that category into a shared holder for whoever observes it.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.seed.DefaultSeed

// ─── EntrySheetCategoryRow ─────────────────────────────────────────────────

internal fun LazyListScope.entrySheetCategoryRowContent(
    items: List<CategoryEntity>,
    state: EntryUiState,
    model: EntryViewModel,
    editingCategoryDelegate: MutableState<CategoryEntity?>,
) = items(items) { category ->
    val isSuggested = category.id == state.suggestedCategoryId
    // Tapping a chip that is already selected sends null, so each chip acts as a toggle and the
    // entry can end up with no category.
    val isSelected = state.categoryId == category.id
    FilterChip(
        selected = isSelected,
        onClick = { model.setCategory(if (isSelected) null else category.id) },
        label = { Text(category.name) },
        leadingIcon = {
            if (isSuggested) {
                // The star uses the category name as its description, so screen readers announce
                // which chip is suggested.
                Icon(Icons.Default.Star, contentDescription = category.name)
            }
        },
        // Only the selected chip offers editing, and never for this fixed category.
        trailingIcon =
            if (isSelected && category.id != DefaultSeed.SETTLEMENT_ID) {
                {
                    // Stores the whole entity rather than its id, so the observer gets the
                    // category's current fields directly.
                    IconButton(
                        onClick = { editingCategoryDelegate.value = category },
                    ) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = stringResource(R.string.action_edit),
                        )
                    }
                }
            } else {
                // Null leaves unselected chips, and the settlement chip, without a trailing icon.
                null
            },
        // The suggested category is outlined in the primary color.
        border =
            if (isSuggested) {
                // The border's selected flag is the same comparison as isSelected, so the outline
                // follows the chip's own selected state.
                FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = state.categoryId == category.id,
                    borderColor = MaterialTheme.colorScheme.primary,
                    borderWidth = 1.5.dp,
                )
            } else {
                // Categories that are not suggested pass null here instead of the outline.
                null
            },
    )
}
