/*
 * Supplies destination content for a navigation graph. classId 0 shows ReportsScreen and any other
 * value shows WalletsScreen, each given a callback built around the captured controller.
 */
package org.brimetix.jezdan.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import org.brimetix.jezdan.ui.reports.ReportsScreen
import org.brimetix.jezdan.ui.wallets.WalletsScreen

/**
 * Navigation destination content for the reports screen (classId 0) or the wallets screen.
 */
@Suppress("UNCHECKED_CAST")
class JezdanAppLambda30(
    val controller: NavHostController,
    val classId: Int,
) : (Any, Any, Any, Any) -> Any {
    override fun invoke(
        scope: Any,
        entry: Any,
        composerArg: Any,
        changed: Any,
    ): Any {
        // scope, entry and changed are never read. Both screens receive flags 0, and the composer
        // is the only argument used.
        val composer = composerArg as ComposerImpl
        when (classId) {
            0 -> {
                // The navigation callback is cached and rebuilt only when the controller instance
                // changes, so the screen receives a stable callback across recompositions.
                val changedInstance = composer.changedInstance(controller)
                var onNavigate = composer.rememberedValue()
                if (changedInstance || onNavigate === Composer.Empty) {
                    onNavigate = `NavController$$ExternalSyntheticLambda0`(controller, 13)
                    composer.updateRememberedValue(onNavigate)
                }
                ReportsScreen(onNavigate as () -> Unit, null, composer, 0)
            }
            else -> {
                val changedInstance = composer.changedInstance(controller)
                var onNavigate = composer.rememberedValue()
                if (changedInstance || onNavigate === Composer.Empty) {
                    onNavigate = JezdanAppLambda49(controller, 1)
                    composer.updateRememberedValue(onNavigate)
                }
                WalletsScreen(onNavigate as Function1<*, *>, null, composer, 0)
            }
        }
        return kotlin.Unit
    }
}
