/*
 * Handles a tap on a currency row in the entry screen. If a wallet exists, it picks one account in
 * that currency and writes its id into the view model's local entry state, then asks for a rerank.
 * If none exists, it stores the tapped currency in creatingFor.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.runtime.MutableState

import kotlin.Unit

import org.brimetix.jezdan.domain.money.CurrencyInfo

class CurrencyRowSelect(@JvmField val hasWallet: Boolean, @JvmField val viewModel: EntryViewModel, @JvmField val info: CurrencyInfo, @JvmField val creatingFor: MutableState<CurrencyInfo?>) : () -> Unit {
    override fun invoke() {
        if (hasWallet) {
            val code = info.code
            val localState = viewModel.local
            // The chosen account id is read from local, but the account list and settings come
            // from state, so both holders must hold an EntryUiState.
            val typed = localState.value as EntryUiState
            val state = viewModel.state
            val accounts = (state.value as EntryUiState)
                .accounts
                .filter { it.currency.code == code }
            // Current account first, then the default one, then the largest balance in this currency
            val selected = accounts.find { it.account.id == typed.accountId }
                ?: accounts.find { it.account.id == (state.value as EntryUiState).settings.defaultAccountId }
                ?: accounts.maxByOrNull { it.balanceMinor }
            // If no account has this currency, nothing changes and rerank is not called.
            if (selected != null) {
                localState.value = typed.copy(accountId = selected.account.id)
                viewModel.rerank()
            }
        } else {
            creatingFor.value = info
        }
    }
}
