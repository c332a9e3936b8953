/*
 * Shows a full-height modal bottom sheet for choosing a category icon, or no icon at all. The
 * caller passes the current choice as selectedIcon, either an icon name or null. Each tap reports
 * a choice through onIconSelected: null for the "No icon" row, or the icon's name. Nothing here
 * calls onDismiss after a pick, so the sheet stays open until the caller closes it or the user
 * dismisses it. The caller's new selectedIcon on the next composition moves the ring.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.common.CategoryIcons
import org.brimetix.jezdan.ui.theme.JezdanSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryIconPicker(selectedIcon: String?, onIconSelected: (String?) -> Unit, onDismiss: () -> Unit) {
    // skipPartiallyExpanded = true opens the sheet fully expanded instead of stopping at half
    // height first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // Adaptive fits as many columns as the width allows, each at least 56dp wide. For example,
        // 300dp of usable width gives floor(300 / 56) = 5 columns of 60dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 56.dp),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = JezdanSpacing.screen,
                end = JezdanSpacing.screen,
                bottom = JezdanSpacing.xl,
            ),
        ) {
            // "No icon" option, highlighted while no icon is selected
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The clip comes before clickable so the ripple follows the rounded shape. The
                // padding comes after it, so it stays inside the touch area.
                Row(
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.medium)
                        .clickable(onClick = { onIconSelected(null) })
                        .padding(vertical = JezdanSpacing.xs),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge is drawn at 36dp, smaller than the 40dp group icons, and sits
                    // beside a text label rather than alone in a cell.
                    CategoryIconBadge(
                        icon = Icons.Outlined.Block,
                        background = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        badgeSize = 36.dp,
                        modifier = if (selectedIcon == null) {
                            // This 2dp primary circle marks the current choice and matches the
                            // ring used on group icons.
                            Modifier.border(
                                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                                shape = CircleShape,
                            )
                        } else {
                            // The plain Modifier leaves the badge without a ring when some icon is
                            // selected.
                            Modifier
                        },
                    )
                    // This adds a small gap between the badge and its label.
                    Spacer(Modifier.size(JezdanSpacing.sm))
                    Text(
                        text = stringResource(R.string.categories__no_icon),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Then each group's title across the full width, followed by its icons; the picked
            // icon's name is reported, and the current one has the same ring as "No icon".
            CategoryIcons.groups.forEach { group ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The top padding separates each group from the icons of the group above it.
                    Text(
                        text = stringResource(group.titleRes),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(top = JezdanSpacing.md, bottom = JezdanSpacing.xs),
                    )
                }
                // Each entry is destructured into the name that is reported and compared, and the
                // vector that is drawn. No key is given, so entries are identified by position.
                items(group.icons) { (name, vector) ->
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = { onIconSelected(name) })
                            .padding(JezdanSpacing.xs)
                            .semantics { contentDescription = name },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The circular clip before clickable keeps the ripple round. The semantics
                        // let accessibility services announce the icon's name.
                        CategoryIconBadge(
                            icon = vector,
                            badgeSize = 40.dp,
                            modifier = if (selectedIcon == name) {
                                // This is a plain string comparison. If selectedIcon names no icon
                                // in any group, nothing is ringed, not even "No icon". A name
                                // listed in two groups is ringed in both.
                                Modifier.border(
                                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                                    shape = CircleShape,
                                )
                            } else {
                                Modifier
                            },
                        )
                    }
                }
            }
        }
    }
}
