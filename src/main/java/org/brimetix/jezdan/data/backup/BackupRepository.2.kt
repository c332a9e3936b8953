package org.brimetix.jezdan.data.backup

import kotlinx.serialization.json.Json
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.settings.SettingsRepository

class BackupRepository(
    val db: JezdanDatabase,
    val settings: SettingsRepository,
) {
    /**
     * Unknown keys are skipped when decoding; default values are still written out.
     */
    val json = Json { prettyPrint = true; ignoreUnknownKeys = true; encodeDefaults = true }

    companion object
}
