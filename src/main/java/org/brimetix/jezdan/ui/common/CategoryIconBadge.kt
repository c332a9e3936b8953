package org.brimetix.jezdan.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A round badge with the category icon stored as [iconName] (the generic category icon when it is
 * null or unknown), and an optional small [badge] glyph in its corner (transfers).
 */
@Composable
fun CategoryIconBadge(
    iconName: String?,
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    badge: ImageVector? = null,
) {
    Box(modifier) {
        CategoryIconBadge(
            icon = iconName?.let { CategoryIcons.byName[it] } ?: Icons.Outlined.Category,
            tint = tint,
            badgeSize = size,
        )
        if (badge != null) {
            Icon(
                badge,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(size / 2.5f)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface),
                tint = tint,
            )
        }
    }
}

/** A round badge showing [icon] in [tint] on [background] (a light wash of [tint] when null). */
@Composable
fun CategoryIconBadge(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    background: Color? = null,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    badgeSize: Dp = 36.dp,
) {
    Box(
        modifier
            .size(badgeSize)
            .clip(CircleShape)
            .background(background ?: tint.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.padding(badgeSize / 5), tint = tint)
    }
}
