/*
 * Fills the settings LazyColumn in display order: a title, a "Setup" label, then rows built by
 * helper classes and clickable rows tied to the navigation callbacks. Many rows come from one
 * class, SettingsScreenLambda20, given the view model, the UI state and a number that picks the
 * row. The builder reads state.value.lockEnabled while it runs. Two extra rows are added only
 * while the lock is enabled.
 */
package org.brimetix.jezdan.ui.settings

import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.functions.Function1
import org.brimetix.jezdan.ui.entry.EntrySheetLambda4
import org.brimetix.jezdan.ui.wealth.WealthScreenLambda7

/**
 * Holds the view model, the settings state, one callback for each navigation row, and the sheet
 * state that is handed on to the entry-sheet row.
 */
internal class SettingsScreenLambda12(
    private val model: SettingsViewModel,
    private val state: State<SettingsUiState>,
    private val onBack: () -> Unit,
    private val onCategories: () -> Unit,
    private val onWallets: () -> Unit,
    private val onSharedJars: () -> Unit,
    private val onRecurring: () -> Unit,
    private val onBudgets: () -> Unit,
    private val onGoals: () -> Unit,
    private val sheet: MutableState<*>,
    private val onSmsInbox: () -> Unit,
    private val onDashboardHelp: () -> Unit,
    private val onWealthHelp: () -> Unit,
    private val onShortcuts: () -> Unit,
    private val onEmailInbox: () -> Unit,
    private val onLimitsHelp: () -> Unit,
    private val onAbout: () -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Each item call adds one entry below the previous one, so reordering these calls reorders the
     * screen.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            Text("Settings", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.SemiBold)
        }
        LazyColumn.item {
            Text("Setup", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 8.dp))
        }
        LazyColumn.item {
            // The third argument selects the row, not its position: selectors appear in the order
            // 0, 4, 7, 8, 9, 1, 2, 3, 5, 6 down the list.
            SettingsScreenLambda20(model, state, 0).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 4).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda2()
        }
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 7).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 8).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 9).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            // The number picks the row variant and the callback runs on click, so onBack is
            // reachable as a row here too.
            `ClickableKt$$ExternalSyntheticLambda0`(13, onBack).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(14, onCategories).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(15, onWallets).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(16, onSharedJars).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda5()
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(17, onRecurring).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            // The numbering jumps from 17 back to 4, so changing a number swaps the row's variant,
            // not its place.
            `ClickableKt$$ExternalSyntheticLambda0`(4, onBudgets).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(5, onGoals).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda6()
        }
        LazyColumn.item {
            // The sheet state is used only here, passed with the model and state and the selector
            // 3.
            EntrySheetLambda4(model, state, sheet, 3).invoke(this, currentComposer, 0)
        }
        // Shown only while the app lock is enabled.
        if (state.value.lockEnabled) {
            // With the lock off these two rows are skipped, so the list holds two fewer items and
            // everything below moves up.
            LazyColumn.item {
                SettingsScreenLambda20(model, state, 1).invoke(this, currentComposer, 0)
            }
            LazyColumn.item {
                SettingsScreenLambda20(model, state, 2).invoke(this, currentComposer, 0)
            }
        }
        // Selector 3 sits outside the lock check and shows whether or not the lock is enabled.
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 3).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda14()
        }
        LazyColumn.item {
            // These six rows run in order from selector 6 through 11, each opening its own screen
            // through the callback passed in.
            `ClickableKt$$ExternalSyntheticLambda0`(6, onSmsInbox).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(7, onDashboardHelp).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(8, onWealthHelp).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(9, onShortcuts).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(10, onEmailInbox).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(11, onLimitsHelp).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            // Selectors 5 and 6 come after the help rows, apart from the other
            // SettingsScreenLambda20 rows.
            SettingsScreenLambda20(model, state, 5).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda20(model, state, 6).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            SettingsScreenLambda22()
        }
        LazyColumn.item {
            SettingsScreenLambda27()
        }
        LazyColumn.item {
            SettingsScreenLambda29()
        }
        LazyColumn.item {
            `ClickableKt$$ExternalSyntheticLambda0`(12, onAbout).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            // A class from the wealth screen is reused here with the settings state and selector
            // 1.
            WealthScreenLambda7(state, 1).invoke(this, currentComposer, 0)
        }
        LazyColumn.item {
            // The widget card is always the last entry in the list.
            GlanceWidgetCard()
        }
    }
}
