package org.brimetix.jezdan.ui.theme

import androidx.compose.ui.graphics.Color

// The palette's own values are not in the tree; these are Material 3's baseline on-surface
// colors, which the expense color follows.
val OnSurfaceLight = Color(0xFF1D1B20)
val OnSurfaceDark = Color(0xFFE6E0E9)
