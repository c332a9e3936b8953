/*
 * Lays out the backup prompt as a padded column: an icon and title row, a body text in the muted
 * onSurfaceVariant colour, then a row of two text buttons pushed to the right edge. The composable
 * holds no state of its own. Both callbacks go straight to the buttons, so the caller decides what
 * dismiss and confirm do and whether the card stays on screen.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing

// Content of the backup prompt card: title row, explanation and two text buttons
@Composable
internal fun BackupPromptContent(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Column(Modifier.padding(JezdanSpacing.md)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative; a null contentDescription lets accessibility services skip
            // it and read the title next to it instead.
            Icon(
                imageVector = Icons.Outlined.FolderOpen,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(JezdanSpacing.sm))
            Text(
                text = stringResource(R.string.backup__prompt_title),
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // Only xs spacing here, because the button row below adds its own xs top padding.
        Spacer(Modifier.height(JezdanSpacing.xs))
        Text(
            text = stringResource(R.string.backup__prompt_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // fillMaxWidth gives the row spare width, and spacedBy with Alignment.End packs both
        // buttons against the right edge with sm gaps between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = JezdanSpacing.xs),
            horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm, Alignment.End),
        ) {
            // Dismiss is placed first so that confirm ends up at the far right.
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.backup__prompt_dismiss))
            }
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.backup__prompt_confirm))
            }
        }
    }
}
