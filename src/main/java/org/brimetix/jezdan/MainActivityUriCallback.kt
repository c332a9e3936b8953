package org.brimetix.jezdan

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Handles the document picker results of the activity; classId selects which picker this is.
internal class MainActivityUriCallback(
    private val activity: MainActivity,
    private val classId: Int
) : ActivityResultCallback<Uri?> {
    /**
     * A null uri means the picker was dismissed, and every branch then does nothing.
     */
    override fun onActivityResult(uri: Uri?) {
        when (classId) {
            0 -> if (uri != null) {
                // A persistable grant keeps read and write access to the chosen folder across
                // process restarts; a plain picker grant lasts only until the process dies.
                activity.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Saving runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { activity.saveBackupFolder(uri) }
            }
            1 -> if (uri != null) {
                // A backup needs a passphrase first; the settings screen asks for it.
                activity.settingsViewModel.requestBackup(uri)
            }
            // The CSV export reports BackupFailed when it fails.
            2 -> if (uri != null) {
                val settingsViewModel = activity.settingsViewModel
                settingsViewModel.exportCsv(uri)
            }
            // Merge, restore and verify first ask for the file's passphrase; merge and restore
            // report the same RestoreFailed("io") event.
            3 -> if (uri != null) {
                val settingsViewModel = activity.settingsViewModel
                settingsViewModel.requestMerge(uri)
            }
            // Restore replaces data from the file, whereas branch 3 merges it in.
            4 -> if (uri != null) {
                val settingsViewModel = activity.settingsViewModel
                settingsViewModel.requestRestore(uri)
            }
            else -> if (uri != null) {
                // Any classId other than 0 to 4 verifies the picked backup.
                val settingsViewModel = activity.settingsViewModel
                settingsViewModel.requestVerify(uri)
            }
        }
    }
}
