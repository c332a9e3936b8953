/*
 * A callable object that passes its account's id to the open-wallet callback when invoked.
 */
package org.brimetix.jezdan.ui.home

import org.brimetix.jezdan.data.repo.AccountWithBalance

private class AccountStripOpenWalletAction(
    private val onOpenWallet: (String) -> Unit,
    private val item: AccountWithBalance,
) : () -> Unit {
    override fun invoke() = onOpenWallet(item.account.id)
}
