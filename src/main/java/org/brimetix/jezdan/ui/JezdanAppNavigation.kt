package org.brimetix.jezdan.ui

import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Opens the detail screen of the wallet with the given id.
 */
@JvmInline() internal value class NavigateToWallet(
  private val controller: NavHostController,
) : Function1<String, Unit> {
  override fun invoke(it: String): Unit {
    // The id is percent-encoded so reserved characters stay inside the one {walletId} segment; for
    // example "a/b" becomes "a%2Fb".
    controller.navigate("wallet/" + Uri.encode(it))
  }
}

/**
 * Navigation options for switching tabs: pop back to the start
 * destination without saving state and keep a single copy on top.
 */
internal fun jezdanAppTabNavOptions(controller: NavHostController): NavOptionsBuilder.() -> Unit = {
  popUpTo(controller.graph.findStartDestination().id) {
    // The state of the tab being left is dropped, so returning to it starts fresh.
    saveState = false
  }
  launchSingleTop = true
}
