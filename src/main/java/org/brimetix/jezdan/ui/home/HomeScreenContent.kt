/*
 * Captures every argument of a HomeContent call so the Compose runtime can run that call again on
 * recomposition. invoke replays the stored values unchanged, together with the composer it is
 * handed.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recompose callback that re-invokes HomeContent with the captured arguments.
internal class HomeScreenContent(
    private val state: HomeUiState,
    private val onWeekReportClick: () -> Unit,
    private val onLegacyReceivePendingClick: (Int, Long) -> Unit,
    private val onPendingClick: () -> Unit,
    private val onBackupConfirm: () -> Unit,
    private val onBackupDismiss: () -> Unit,
    private val onAddAccount: () -> Unit,
    private val onEmptyRecentClick: () -> Unit,
    private val onRecentMore: () -> Unit,
    private val onAccountSelected: (Long) -> Unit,
    private val onWalletSelected: (Long) -> Unit,
    private val modifier: Modifier,
) : (ComposerImpl, Int) -> Unit {
    /**
     * The incoming changed value is not passed on. HomeContent instead receives the result of
     * updateChangedFlags(1), and the stored fields follow in their declared order.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        HomeContent(state, onWeekReportClick, onLegacyReceivePendingClick, onPendingClick,
            onBackupConfirm, onBackupDismiss, onAddAccount, onEmptyRecentClick,
            onRecentMore, onAccountSelected, onWalletSelected, modifier, composer,
            updateChangedFlags(1))
    }
}
