/*
 * A sealed set of eight outcomes, so an exhaustive when must handle every case; only four of them
 * carry data, such as counts or a MergeStats.
 */
package org.brimetix.jezdan.ui.settings

import org.brimetix.jezdan.data.backup.MergeStats

sealed interface SettingsEvent {
    data class Restored(val transactions: Int) : SettingsEvent
    data object BackupDone : SettingsEvent
    data object BackupFailed : SettingsEvent
    /**
     * This is the only failure that carries a reason string.
     */
    data class RestoreFailed(val reason: String) : SettingsEvent
    data object NeedsPassphrase : SettingsEvent
    data class Merged(val stats: MergeStats) : SettingsEvent
    data class VerifyOk(val transactions: Int, val accounts: Int) : SettingsEvent
    data object VerifyFailed : SettingsEvent
}
