/*
 * Makes the content lambda for the settings destination. Each time it composes, it uses the given
 * view model or, if that is null, gets one from hiltViewModel, scoped to the current back stack
 * entry. It wires SettingsScreen's navigation callbacks to controller.navigate with fixed route
 * strings and passes the six actions through in their given order.
 */
package org.brimetix.jezdan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.brimetix.jezdan.ui.settings.SettingsScreen
import org.brimetix.jezdan.ui.settings.SettingsViewModel

/**
 * Content of the settings destination. Uses the given view model, or a
 * Hilt-provided one when none is given.
 */
internal fun JezdanAppSettingsScreen(
  model: SettingsViewModel?,
  controller: NavHostController,
  action: () -> Unit,
  action1: () -> Unit,
  action2: () -> Unit,
  action3: () -> Unit,
  action4: () -> Unit,
  action5: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
  // The back stack entry is ignored, since the routes here take no arguments.
  return { _ ->
    val model = model ?: hiltViewModel<SettingsViewModel>()
    // The arguments are positional, apart from onCurrencies, so their order decides which callback
    // opens which route. For example, the fourth lambda opens "rates", which the top bar shows
    // with the rates title.
    SettingsScreen(
      { controller.navigate("categories") },
      { controller.navigate("wallets") },
      { controller.navigate("budgets") },
      { controller.navigate("rates") },
      { controller.navigate("rosca") },
      { controller.navigate("debts") },
      { controller.navigate("wealth") },
      action,
      action1,
      action2,
      action3,
      action4,
      action5,
      { controller.navigate("support") },
      model,
      onCurrencies = { controller.navigate("currencies") },
    )
  }
}
