/*
 * Builds the home screen's lazy list by acting as a function over LazyListScope. Each call appends
 * items in a fixed order. It reads only the captured HomeUiState and routes every click to one of
 * the captured callbacks. Optional sections are added only when their state field calls for them,
 * so item positions shift as the state changes.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.lazy.LazyListScope

// Home's scrollable list body: header, wallets, optional week report, pending
// banner, backup prompt and accounts row, then the recent transactions (or
// their empty state) and a footer.
internal class HomeListContent(
    private val state: HomeUiState,
    private val onWalletSelected: (Long) -> Unit,
    private val onWeekReportClick: () -> Unit,
    private val onPendingClick: () -> Unit,
    private val onBackupConfirm: () -> Unit,
    private val onBackupDismiss: () -> Unit,
    private val onAddAccount: () -> Unit,
    private val onAccountSelected: (Long) -> Unit,
    private val onEmptyRecentClick: () -> Unit,
    private val onRecentClick: (Int, Long) -> Unit,
    private val onRecentMore: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are emitted in on-screen order. The header and footer are always added, and everything
     * between them depends on the state.
     */
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        item { homeHeaderLambda() }
        item {
            HomeWalletsHeader(
                wallets = state.wallets,
                wallet = state.wallet,
                dashboardError = state.dashboardError,
                onSelect = onWalletSelected,
            )
        }
        // A null weekReport adds no item at all, rather than an empty card.
        state.weekReport?.let { report ->
            item {
                HomeWeekReport(
                    report = report,
                    state = state,
                    onClick = onWeekReportClick,
                )
            }
        }
        // A pendingCount of zero or less hides the banner.
        if (state.pendingCount > 0) {
            item { HomePendingBanner(state, onPendingClick) }
        }
        if (state.showBackupPrompt) {
            item { HomeBackupPromptCard(onBackupConfirm, onBackupDismiss) }
        }
        // With no accounts the row is skipped. onWalletSelected is shared with the wallets header
        // above, so both select wallets the same way.
        if (state.accounts.isNotEmpty()) {
            item {
                HomeAccountsRow(
                    state = state,
                    onAddAccount = onAddAccount,
                    onSelectWallet = onWalletSelected,
                    onSelectAccount = onAccountSelected,
                )
            }
        }
        // Exactly one of the empty state or the recent list is emitted, so the recent section
        // always occupies one item.
        if (state.recent.isEmpty()) {
            item { HomeEmptyRecentState(onEmptyRecentClick) }
        } else {
            item {
                HomeRecentTransactions(
                    state = state,
                    onClickTx = onRecentClick,
                    onMoreClick = onRecentMore,
                )
            }
        }
        item { homeFooterLambda() }
    }
}
