/*
 * Shows one row with a clock icon and a pluralised pending count. The text is taken from a plurals
 * resource, so a count of 3 picks the locale's form for 3 and also formats the number 3 into it.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing

@Composable
internal fun ColumnScope.PendingLabel(count: Int) {
    Row(Modifier.padding(JezdanSpacing.md), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Outlined.Schedule,
            contentDescription = null,
        )
        Spacer(Modifier.width(JezdanSpacing.sm))
        // count is passed twice: the first use chooses the plural form and the second fills the
        // string's format argument.
        Text(
            text = LocalResources.current.getQuantityString(
                R.plurals.home__pending_plural,
                count,
                count,
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
