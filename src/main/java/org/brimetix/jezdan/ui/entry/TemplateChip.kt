/*
 * Renders one saved template as an assist chip with a star icon and the template's label; a tap
 * passes the whole TemplateEntity to the entry view model's applyTemplate.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.brimetix.jezdan.data.db.entity.TemplateEntity

// Moved here from ui/rates/RateRowContent.kt, where it was misfiled.
@Composable
internal fun LazyItemScope.TemplateChip(
    template: TemplateEntity,
    vm: EntryViewModel,
) {
    // The click lambda captures template and vm as given to the latest composition, so a tap
    // applies the template this chip was last composed with.
    AssistChip(
        onClick = { vm.applyTemplate(template) },
        label = { Text(template.label) },
        leadingIcon = { Icon(Icons.Default.Star, contentDescription = null) },
    )
}
