package org.brimetix.jezdan.ui.theme;

import androidx.compose.ui.graphics.Color;

/** Per-section accent color. */
public final class JezdanSectionColors {
  /**
   * A single packed Compose color long; every section in a theme gets the same accent.
   */
  public final long accent;

  public JezdanSectionColors(long accent) {
    this.accent = accent;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof JezdanSectionColors)) {
      return false;
    }
    final JezdanSectionColors that = (JezdanSectionColors) other;
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.accent, that.accent)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.accent);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("JezdanSectionColors(accent=");
    sb.append(Color.toString_impl(this.accent));
    sb.append(")");
    return sb.toString();
  }
  public static final JezdanSectionColors Light;
  public static final JezdanSectionColors Dark;

  static {
    // Each theme has exactly one accent value.
    Light = new JezdanSectionColors(androidx.compose.ui.graphics.ColorKt.Color(4286208536L));
    Dark = new JezdanSectionColors(androidx.compose.ui.graphics.ColorKt.Color(4291540618L));
  }
}
