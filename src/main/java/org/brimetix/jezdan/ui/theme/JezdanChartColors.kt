package org.brimetix.jezdan.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Fixed categorical palettes for charts. */
@Immutable
data class JezdanChartColors(
  /**
   * Equality depends on order, so reordering a palette makes it unequal to the original.
   */
  val categories: List<Color>,
) {
  companion object {
    // The second color has the same value as JezdanMoneyColors.Light.transfer, but the two are
    // separate literals. Changing one does not change the other.
    val Light =
        JezdanChartColors(
            listOf(
                Color(4280250192L),
                Color(4284246922L),
                Color(4288443428L),
                Color(4290008367L),
                Color(4281236846L)))
    // The first three colors have the same values as JezdanMoneyColors.Dark income, transfer and
    // warning. They are separate literals and must be kept in step by hand.
    val Dark =
        JezdanChartColors(
            listOf(
                Color(4285518758L),
                Color(4288326857L),
                Color(4292915807L),
                Color(4292905571L),
                Color(4285516212L)))
  }
}
