package org.brimetix.jezdan.ui.theme;

import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.uuid.UuidKt;

/** Fixed categorical palettes for charts. */
public final class JezdanChartColors {
  /**
   * Equality depends on order, so reordering a palette makes it unequal to the original.
   */
  public final List categories;

  public JezdanChartColors(List categories) {
    this.categories = categories;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof JezdanChartColors)) return false;
    final JezdanChartColors that = (JezdanChartColors) other;
    return categories.equals(that.categories);
  }

  @Override
  public int hashCode() {
    return categories.hashCode();
  }

  @Override
  public String toString() {
    return "JezdanChartColors(categories=" + categories + ")";
  }
  public static final JezdanChartColors Light;
  public static final JezdanChartColors Dark;

  static {
    // The second color has the same value as JezdanMoneyColors.Light.transfer, but the two are
    // separate literals. Changing one does not change the other.
    Light =
        new JezdanChartColors(
            UuidKt.listOf(
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4280250192L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4284246922L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4288443428L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4290008367L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4281236846L))));
    // The first three colors have the same values as JezdanMoneyColors.Dark income, transfer and
    // warning. They are separate literals and must be kept in step by hand.
    Dark =
        new JezdanChartColors(
            UuidKt.listOf(
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4285518758L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4288326857L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4292915807L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4292905571L)),
                new Color(androidx.compose.ui.graphics.ColorKt.Color(4285516212L))));
  }
}
