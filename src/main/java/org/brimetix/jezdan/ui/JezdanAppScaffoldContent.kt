/*
 * Builds the scaffold's body as a lambda that takes the scaffold's padding and shows a NavHost
 * starting at "home" inside that padding. Its graph holds the destinations added by
 * jezdanAppDestinations plus a "settings" route, whose content comes from JezdanAppSettingsScreen
 * with the view model and the six actions passed through unchanged.
 */
package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.brimetix.jezdan.ui.settings.SettingsViewModel

/**
 * Body of the app scaffold: the navigation host, inset by the
 * scaffold's padding.
 */
internal fun JezdanAppScaffoldContent(
  snackbarHostState: SnackbarHostState,
  state: MutableState<Boolean>,
  state1: MutableState<Boolean>,
  state2: MutableState<Boolean>,
  controller: NavHostController,
  action: () -> Unit,
  action1: () -> Unit,
  action2: () -> Unit,
  action3: () -> Unit,
  action4: () -> Unit,
  action5: () -> Unit,
  function: (String, String?) -> Unit,
  model: SettingsViewModel?,
): @Composable (PaddingValues) -> Unit {
  // The padding goes on the NavHost itself, so every destination is drawn inside the scaffold's
  // bars without handling insets on its own.
  return { padding ->
    NavHost(
      controller,
      startDestination = "home",
      modifier = Modifier.padding(padding),
    ) {
      // The snackbar state, the three boolean states and the two-string callback reach only these
      // destinations, not the settings route.
      jezdanAppDestinations(snackbarHostState, state, state1, state2, controller, function)
      // The top bar's title lookup also matches "settings", so renaming this route alone would
      // show the home title on this screen.
      composable(
        "settings",
        content = JezdanAppSettingsScreen(model, controller, action, action1, action2, action3, action4, action5),
      )
    }
  }
}
