package org.brimetix.jezdan.ui.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;

/** Money text styles: bold for hero and rows, regular for captions. */
public final class JezdanAmountStyles {
  public final TextStyle hero;
  public final TextStyle row;
  public final TextStyle caption;

  public JezdanAmountStyles(
      TextStyle hero,
      TextStyle row,
      TextStyle caption) {
    this.hero = hero;
    this.row = row;
    this.caption = caption;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof JezdanAmountStyles)) return false;
    final JezdanAmountStyles that = (JezdanAmountStyles) other;
    // Equality is delegated to TextStyle, so two styles built with the same arguments compare
    // equal.
    return hero.equals(that.hero) && row.equals(that.row) && caption.equals(that.caption);
  }

  @Override
  public int hashCode() {
    int result = hero.hashCode();
    result = 31 * result + row.hashCode();
    result = 31 * result + caption.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "JezdanAmountStyles(hero=" + hero + ", row=" + row + ", caption=" + caption + ")";
  }
  /**
   * All three styles share one font family, so changing TypeKt.Almarai changes all money text.
   */
  public static final JezdanAmountStyles Default;

  static {
    final FontListFontFamily numericFamily = TypeKt.Almarai;
    // 33sp text on a 43sp line leaves 10sp of leading.
    final TextStyle hero =
        new TextStyle(
            0L,
            DpKt.getSp(33),
            FontWeight.Bold,
            numericFamily,
            0L,
            0,
            DpKt.getSp(43),
            16646041);
    // 15sp text on a 22sp line leaves 7sp of leading.
    final TextStyle row =
        new TextStyle(
            0L,
            DpKt.getSp(15),
            FontWeight.Bold,
            numericFamily,
            0L,
            0,
            DpKt.getSp(22),
            16646041);
    // The only style with regular weight; 12sp text on an 18sp line.
    final TextStyle caption =
        new TextStyle(
            0L,
            DpKt.getSp(12),
            FontWeight.Normal,
            numericFamily,
            0L,
            0,
            DpKt.getSp(18),
            16646041);
    Default = new JezdanAmountStyles(hero, row, caption);
  }
}
