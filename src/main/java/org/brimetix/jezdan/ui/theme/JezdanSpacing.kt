package org.brimetix.jezdan.ui.theme

import androidx.compose.ui.unit.dp

/** Spacing scale. */
object JezdanSpacing {
  /**
   * Dp values; screen (20) sits between md and lg.
   */
  val xs = 4.dp
  val sm = 8.dp
  val md = 16.dp
  val screen = 20.dp
  val lg = 24.dp
  val xl = 32.dp
  val touchTarget = 48.dp
}
