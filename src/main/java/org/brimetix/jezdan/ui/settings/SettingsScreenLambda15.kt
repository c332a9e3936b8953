/*
 * Calls SettingsScreen again with the fourteen callbacks and the view model captured at
 * construction, so the screen can be drawn anew from the same inputs. Only the composer comes from
 * the caller. The incoming changed value is ignored, and updateChangedFlags(1) is passed in its
 * place.
 */
package org.brimetix.jezdan.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class SettingsScreenLambda15(
    private val onBack: () -> Unit,
    private val onCategories: () -> Unit,
    private val onWallets: () -> Unit,
    private val onSharedJars: () -> Unit,
    private val onRecurring: () -> Unit,
    private val onBudgets: () -> Unit,
    private val onGoals: () -> Unit,
    private val onSmsInbox: () -> Unit,
    private val onDashboardHelp: () -> Unit,
    private val onWealthHelp: () -> Unit,
    private val onShortcuts: () -> Unit,
    private val onEmailInbox: () -> Unit,
    private val onLimitsHelp: () -> Unit,
    private val onAbout: () -> Unit,
    private val model: SettingsViewModel,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Arguments are positional, so their order must match SettingsScreen's parameters exactly.
        // A swapped pair of callbacks would still compile but would wire the wrong screens to the
        // wrong rows.
        SettingsScreen(
            onBack,
            onCategories,
            onWallets,
            onSharedJars,
            onRecurring,
            onBudgets,
            onGoals,
            onSmsInbox,
            onDashboardHelp,
            onWealthHelp,
            onShortcuts,
            onEmailInbox,
            onLimitsHelp,
            onAbout,
            model,
            composer,
            updateChangedFlags(1)
        )
    }
}
