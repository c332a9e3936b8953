/*
 * Picks light or dark once from the theme mode and gives the whole subtree matching values for
 * MaterialTheme and five Jezdan composition locals. JezdanTheme resolves a single dark flag and
 * provides the money, amount, chart, section and surface locals from it. Inside those locals it
 * wraps the content in MaterialTheme, whose onSurface comes from the same light or dark set.
 * jezdanCard reads the surface-tones local, so cards get dark tones only under a JezdanTheme in
 * dark mode. Without a provider, every local falls back to its Light or Default value.
 */
package org.brimetix.jezdan.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import org.brimetix.jezdan.data.settings.ThemeMode

/**
 * Static locals make every reader under a provider recompose when the provided value changes,
 * instead of tracking each read. Here values change only when the dark flag flips.
 */
val LocalJezdanMoneyColors = staticCompositionLocalOf { JezdanMoneyColors.Light }
val LocalJezdanAmountStyles = staticCompositionLocalOf { JezdanAmountStyles.Default }
val LocalJezdanChartColors = staticCompositionLocalOf { JezdanChartColors.Light }
val LocalJezdanSectionColors = staticCompositionLocalOf { JezdanSectionColors.Light }
val LocalJezdanSurfaceTones = staticCompositionLocalOf { JezdanSurfaceTones.Light }

/** The app theme: light or dark by [themeMode], with the Jezdan locals for that mode. */
@Composable
fun JezdanTheme(themeMode: ThemeMode = ThemeMode.SYSTEM, content: @Composable () -> Unit) {
  // SYSTEM reads the device setting during composition, so the theme follows the system on the
  // next recomposition. As an expression, the when must cover every ThemeMode value.
  val dark = when (themeMode) {
    ThemeMode.LIGHT -> false
    ThemeMode.DARK -> true
    ThemeMode.SYSTEM -> isSystemInDarkTheme()
  }
  CompositionLocalProvider(
    LocalJezdanMoneyColors provides if (dark) JezdanMoneyColors.Dark else JezdanMoneyColors.Light,
    LocalJezdanAmountStyles provides JezdanAmountStyles.Default,
    LocalJezdanChartColors provides if (dark) JezdanChartColors.Dark else JezdanChartColors.Light,
    LocalJezdanSectionColors provides if (dark) JezdanSectionColors.Dark else JezdanSectionColors.Light,
    LocalJezdanSurfaceTones provides if (dark) JezdanSurfaceTones.Dark else JezdanSurfaceTones.Light,
  ) {
    // onSurface is set to the same constant that JezdanMoneyColors uses for expense, so expense
    // amounts match the scheme's on-surface text in both modes.
    MaterialTheme(
      colorScheme = if (dark) darkColorScheme(onSurface = OnSurfaceDark) else lightColorScheme(onSurface = OnSurfaceLight),
      content = content,
    )
  }
}

/** Card surface: the theme's card gradient, clipped to the large shape. */
@Composable
fun Modifier.jezdanCard(): Modifier {
  val tones = LocalJezdanSurfaceTones.current
  // The clip comes before the background so the gradient is painted only inside the large shape's
  // outline; in the reverse order the full rectangle would be filled.
  return this
    .clip(MaterialTheme.shapes.large)
    .background(Brush.verticalGradient(listOf(tones.cardGradientTop, tones.cardGradientBottom)))
}
