package org.brimetix.jezdan.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Per-section accent color. */
@Immutable
data class JezdanSectionColors(
  /**
   * A single color; every section in a theme gets the same accent.
   */
  val accent: Color,
) {
  companion object {
    // Each theme has exactly one accent value.
    val Light = JezdanSectionColors(Color(4286208536L))
    val Dark = JezdanSectionColors(Color(4291540618L))
  }
}
