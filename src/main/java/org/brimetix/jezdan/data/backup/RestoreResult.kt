package org.brimetix.jezdan.data.backup

/** The outcome of reading a backup file back in. */
sealed interface RestoreResult {

    /** Everything checks out; carries what the restore found/merged. */
    data class Ok(val summary: BackupSummary, val merge: MergeStats? = null) : RestoreResult

    /** The file could not be read as a backup. */
    data class Unreadable(val reason: String) : RestoreResult

    /** The file cannot be opened without the right passphrase. */
    data object NeedsPassphrase : RestoreResult

    /**
     * Written with a newer backup schema than this build supports; [ours] is the schema
     * version this build reads.
     */
    data class TooNew(val fileSchema: Int, val ours: Int = 4) : RestoreResult
}
