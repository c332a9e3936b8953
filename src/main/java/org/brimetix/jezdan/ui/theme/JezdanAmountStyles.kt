package org.brimetix.jezdan.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Money text styles: bold for hero and rows, regular for captions. */
@Immutable
data class JezdanAmountStyles(
  val hero: TextStyle,
  val row: TextStyle,
  val caption: TextStyle,
) {
  companion object {
    /**
     * All three styles share one font family, so changing TypeKt.Almarai changes all money text.
     */
    val Default: JezdanAmountStyles

    init {
      val numericFamily = Almarai
      // 33sp text on a 43sp line leaves 10sp of leading.
      val hero =
          TextStyle(
              fontSize = 33.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = numericFamily,
              lineHeight = 43.sp)
      // 15sp text on a 22sp line leaves 7sp of leading.
      val row =
          TextStyle(
              fontSize = 15.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = numericFamily,
              lineHeight = 22.sp)
      // The only style with regular weight; 12sp text on an 18sp line.
      val caption =
          TextStyle(
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal,
              fontFamily = numericFamily,
              lineHeight = 18.sp)
      Default = JezdanAmountStyles(hero, row, caption)
    }
  }
}
