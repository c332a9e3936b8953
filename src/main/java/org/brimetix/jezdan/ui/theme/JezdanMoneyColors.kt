package org.brimetix.jezdan.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Income / expense / transfer + budget-status colors. */
@Immutable
data class JezdanMoneyColors(
  val income: Color,
  val expense: Color,
  val transfer: Color,
  val overBudget: Color,
  val warning: Color,
) {
  companion object {
    // Expense reuses the theme's on-surface color rather than a literal, so it follows any change
    // to ColorKt.OnSurfaceLight. Transfer has the same value as the second Light chart color.
    val Light =
        JezdanMoneyColors(
            Color(4281236827L),
            OnSurfaceLight,
            Color(4284246922L),
            Color(4283067274L),
            Color(4287259926L))
    // Expense follows ColorKt.OnSurfaceDark. Income, transfer and warning have the same values as
    // Dark chart colors but are separate literals.
    val Dark =
        JezdanMoneyColors(
            Color(4285518758L),
            OnSurfaceDark,
            Color(4288326857L),
            Color(4287606990L),
            Color(4292915807L))
  }
}
