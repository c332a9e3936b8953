/*
 * Renders one row of the settings list, picking it by the integer [item] given at construction.
 * Each branch resolves its string resources, reads the current values from [uiState] and passes a
 * matching [SettingsViewModel] method reference as the change handler. The rows are either a
 * ChipRow over a list of value-to-label pairs or a SwitchRow over a boolean. Branch 7 alone wraps
 * its row in a Column so that a hint text sits under the chips.
 */
package org.brimetix.jezdan.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.settings.ThemeMode
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateType

/** One entry of the settings list; [item] selects which row is shown. */
class SettingsScreenItemLambda(
    private val viewModel: SettingsViewModel,
    private val uiState: State<SettingsUiState>,
    private val item: Int,
) {

    /**
     * Reading uiState.value inside this composable means a new SettingsUiState makes the row
     * recompose and show the updated selection or switch state.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Indexes 0 to 8 map to fixed rows; any other value, including negatives, falls to the
        // wallet-sum switch.
        when (item) {
            0 -> {
                val title = stringResource(R.string.settings__theme)
                val options = listOf(
                    ThemeMode.SYSTEM to stringResource(R.string.settings__theme_system),
                    ThemeMode.LIGHT to stringResource(R.string.settings__theme_light),
                    ThemeMode.DARK to stringResource(R.string.settings__theme_dark),
                )
                // The current themeMode is the selected value, and setTheme receives the ThemeMode
                // type that the pairs hold.
                ChipRow(title, options, uiState.value.settings.themeMode, viewModel::setTheme)
            }
            1 -> {
                val title = stringResource(R.string.lock__biometric)
                // The biometric flag is read from uiState itself, not from its settings object as
                // the other switches are.
                SwitchRow(title, uiState.value.biometricEnabled, viewModel::setBiometric)
            }
            2 -> {
                val title = stringResource(R.string.lock__strict)
                val body = stringResource(R.string.lock__strict_body)
                // The body string goes in as the fourth argument, which the switches for theme and
                // weekly summary leave out.
                SwitchRow(title, uiState.value.settings.strictLock, viewModel::setStrictLock, body)
            }
            3 -> {
                val title = stringResource(R.string.lock__blur)
                val body = stringResource(R.string.lock__blur_body)
                SwitchRow(title, uiState.value.settings.blurAmounts, viewModel::setBlur, body)
            }
            4 -> {
                val title = stringResource(R.string.settings__numerals)
                val options = listOf(
                    NumeralStyle.WESTERN to stringResource(R.string.settings__numerals_western),
                    NumeralStyle.EASTERN_ARABIC to stringResource(R.string.settings__numerals_eastern),
                )
                ChipRow(title, options, uiState.value.settings.numeralStyle, viewModel::setNumerals)
            }
            5 -> {
                val title = stringResource(R.string.backup__auto)
                val body = stringResource(R.string.backup__auto_body)
                SwitchRow(title, uiState.value.settings.autoBackupEnabled, viewModel::setAutoBackup, body)
            }
            6 -> {
                val title = stringResource(R.string.weekly__channel_name)
                SwitchRow(title, uiState.value.settings.weeklySummaryEnabled, viewModel::setWeeklySummary)
            }
            7 -> {
                Column {
                    val title = stringResource(R.string.currencies__base)
                    // Only currencies with isActive set are offered, so an inactive baseCurrency
                    // has no matching chip, and no active currencies gives an empty option list.
                    val options = uiState.value.currencies
                        .filter { it.isActive }
                        .map { it.code to it.symbol }
                    ChipRow(
                        title,
                        options,
                        uiState.value.settings.baseCurrency,
                        viewModel::setBaseCurrency,
                        { code, symbol -> "$code $symbol" },
                    )
                    Text(
                        text = stringResource(R.string.currencies__base_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            8 -> {
                val title = stringResource(R.string.settings__rate_type)
                val options = listOf(
                    RateType.MARKET to stringResource(R.string.rates__type_market),
                    RateType.OFFICIAL to stringResource(R.string.rates__type_official),
                )
                ChipRow(title, options, uiState.value.settings.rateType, viewModel::setRateType)
            }
            else -> {
                // The else branch also catches any unexpected index, so it needs no range check.
                val title = stringResource(R.string.settings__sum_wallets)
                val hint = stringResource(R.string.settings__sum_wallets_hint)
                SwitchRow(title, uiState.value.settings.sumWalletsAuto, viewModel::setSumWalletsAuto, hint)
            }
        }
    }
}
