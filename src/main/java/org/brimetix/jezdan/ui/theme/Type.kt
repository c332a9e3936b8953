package org.brimetix.jezdan.ui.theme

import androidx.compose.ui.text.font.FontFamily

// The Almarai font files are not in the tree; the platform family stands in for them.
val Almarai: FontFamily = FontFamily.Default
