/*
 * Pairs a Uri with one of four purposes: backup, restore, merge or verify.
 */
package org.brimetix.jezdan.ui.settings

import android.net.Uri

data class PassphraseRequest(val purpose: Purpose, val uri: Uri) {
    enum class Purpose { BACKUP, RESTORE, MERGE, VERIFY }
}
