package org.brimetix.jezdan.ui.settings

import org.brimetix.jezdan.data.settings.JezdanSettings

/**
 * What the Settings screen paints. [version] is the user-visible app version.
 */
data class SettingsUiState(
    val settings: JezdanSettings = JezdanSettings(),
    val currencies: List<InstalledCurrency> = emptyList(),
    val lockEnabled: Boolean = false,
    val biometricEnabled: Boolean = false,
    val version: String = "0.2.20-alpha",
    /**
     * Set while an operation is in flight.
     */
    val busy: Boolean = false,
)
