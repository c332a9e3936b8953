package org.brimetix.jezdan.ui

import androidx.navigation.NavHostController

/** Opens the support screen once when requested, then reports the request as consumed. */
internal suspend fun supportNavigation(openSupport: Boolean, navController: NavHostController, onSupportConsumed: () -> Unit) {
    if (openSupport) {
        // Single-top avoids stacking a second support screen.
        navController.navigate("support") { launchSingleTop = true }
        // Clearing the request prevents navigating again.
        onSupportConsumed()
    }
}
