/*
 * Holds every argument of one JezdanApp call so that call can be run again later with a new
 * Composer. Running it again means invoking this object with a Composer. The constructor's changed
 * value is accepted but not kept, and invoke ignores its own changedFlags argument.
 */
package org.brimetix.jezdan.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.ui.settings.SettingsViewModel

/**
 * Restarts [JezdanApp] with the captured arguments.
 */
class JezdanAppLambda17(
    private val `$onAddWallet`: () -> Unit,
    private val `$onPickCurrency`: () -> Unit,
    private val `$onPickRateCurrency`: () -> Unit,
    private val `$onCreateRosca`: () -> Unit,
    private val `$onAddDebt`: () -> Unit,
    private val `$onWealthAddLoan`: () -> Unit,
    private val `$stableSheetVisible`: Boolean,
    private val `$stableSheetType`: TxType,
    private val `$onDismiss`: () -> Unit,
    private val `$stableConfirmState`: Boolean,
    private val `$onDismissConfirm`: () -> Unit,
    private val `$settingsVm`: SettingsViewModel,
    private val `$navController`: NavHostController,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Passes the captured values in the same order they were received, followed by
        // updateChangedFlags(1).
        JezdanApp(`$onAddWallet`, `$onPickCurrency`, `$onPickRateCurrency`, `$onCreateRosca`, `$onAddDebt`, `$onWealthAddLoan`, `$stableSheetVisible`, `$stableSheetType`, `$onDismiss`, `$stableConfirmState`, `$onDismissConfirm`, `$settingsVm`, `$navController`, composer, updateChangedFlags(1))
    }

}
