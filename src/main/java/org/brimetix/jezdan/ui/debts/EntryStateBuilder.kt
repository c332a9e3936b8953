/*
 * Merges the entry edit state with account balances, currency rows mapped to CurrencyInfo, loan
 * programs and settings into one EntryUiState copy. Only the listed fields are replaced, and
 * everything else in the edit state is kept.
 */
package org.brimetix.jezdan.ui.debts

import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.entry.EntryUiState

/** Assembles the Entry screen's state from its sources. */
internal object EntryStateBuilder {

    fun build(
        edit: EntryUiState,
        balances: List<AccountWithBalance>,
        currencies: List<CurrencyEntity>,
        programs: List<LoanProgramDetail>,
        s: JezdanSettings,
    ): EntryUiState {
        val currencyInfo = currencies.map {
            CurrencyInfo(
                exponent = it.exponent,
                displayDecimals = it.displayDecimals,
                code = it.code,
                symbol = it.symbol,
            )
        }
        // The account is chosen in order: the one already selected, then the settings default,
        // then the first balance. With no accounts and no default, it stays null.
        val account = edit.accountId ?: s.defaultAccountId ?: balances.firstOrNull()?.account?.id
        return edit.copy(
            accounts = balances,
            currencies = currencyInfo,
            accountId = account,
            settings = s,
            programs = programs,
        )
    }
}
