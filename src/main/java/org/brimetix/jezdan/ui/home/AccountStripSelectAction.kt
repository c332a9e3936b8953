/*
 * A callable that, when invoked, clears the selection if selected, otherwise selects this
 * account's id.
 */
package org.brimetix.jezdan.ui.home

import org.brimetix.jezdan.data.repo.AccountWithBalance

private class AccountStripSelectAction(
    private val onSelectWallet: (String?) -> Unit,
    private val selected: Boolean,
    private val item: AccountWithBalance,
) : () -> Unit {
    override fun invoke() = onSelectWallet(if (selected) null else item.account.id)
}
