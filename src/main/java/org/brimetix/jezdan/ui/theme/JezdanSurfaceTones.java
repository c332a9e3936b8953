package org.brimetix.jezdan.ui.theme;

import androidx.compose.ui.graphics.Color;

/** Card gradient tones. */
public final class JezdanSurfaceTones {
  /**
   * Packed Compose color longs for the two ends of the card gradient, compared with Color
   * equality.
   */
  public final long cardGradientTop;
  public final long cardGradientBottom;

  public JezdanSurfaceTones(
      long cardGradientTop,
      long cardGradientBottom) {
    this.cardGradientTop = cardGradientTop;
    this.cardGradientBottom = cardGradientBottom;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof JezdanSurfaceTones)) {
      return false;
    }
    final JezdanSurfaceTones that = (JezdanSurfaceTones) other;
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cardGradientTop, that.cardGradientTop)) {
      return false;
    }
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cardGradientBottom, that.cardGradientBottom)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = Long.hashCode(this.cardGradientTop);
    result = (31 * result) + Long.hashCode(this.cardGradientBottom);
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("JezdanSurfaceTones(cardGradientTop=");
    sb.append(Color.toString_impl(this.cardGradientTop));
    sb.append(", cardGradientBottom=");
    sb.append(Color.toString_impl(this.cardGradientBottom));
    sb.append(")");
    return sb.toString();
  }
  public static final JezdanSurfaceTones Light;
  public static final JezdanSurfaceTones Dark;

  static {
    // Light and Dark each set both ends of the gradient as literals; neither end is derived from
    // the other.
    Light =
        new JezdanSurfaceTones(
            androidx.compose.ui.graphics.ColorKt.Color(4294967295L),
            androidx.compose.ui.graphics.ColorKt.Color(4294769139L));
    Dark =
        new JezdanSurfaceTones(
            androidx.compose.ui.graphics.ColorKt.Color(4280562731L),
            androidx.compose.ui.graphics.ColorKt.Color(4279969827L));
  }
}
