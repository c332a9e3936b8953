package org.brimetix.jezdan.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Card gradient tones. */
@Immutable
data class JezdanSurfaceTones(
  /**
   * The two ends of the card gradient.
   */
  val cardGradientTop: Color,
  val cardGradientBottom: Color,
) {
  companion object {
    // Light and Dark each set both ends of the gradient as literals; neither end is derived from
    // the other.
    val Light =
        JezdanSurfaceTones(
            Color(4294967295L),
            Color(4294769139L))
    val Dark =
        JezdanSurfaceTones(
            Color(4280562731L),
            Color(4279969827L))
  }
}
