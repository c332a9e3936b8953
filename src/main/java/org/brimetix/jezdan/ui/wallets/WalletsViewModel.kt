/*
 * Drives the wallets list: walletsUiState combines account balances, active currencies and
 * settings into a WalletsUiState, and the screen calls settle or addWallet to write through the
 * repositories. Both writes are launched without waiting and return nothing, so the list changes
 * only when the combined flows emit again.
 */
package org.brimetix.jezdan.ui.wallets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.currentEpochDay
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.walletsUiState
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle

@HiltViewModel
class WalletsViewModel @Inject constructor(
    private val accounts: AccountRepository,
    private val ledger: LedgerRepository,
    currency: CurrencyRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * Until all three flows have emitted, subscribers see empty lists, WESTERN numerals and
     * unblurred amounts; upstream stays active for 5 s after the last subscriber leaves.
     */
    val state: StateFlow<WalletsUiState> = combine(
        accounts.withBalances,
        currency.active,
        settings.settings,
    ) { list, fx, s ->
        walletsUiState(list, fx, s)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5_000),
        WalletsUiState(emptyList(), emptyList(), NumeralStyle.WESTERN, false),
    )

    /**
     * Settles a wallet: reconciles the balance of [accountId] to [countedMinor]
     * through the ledger.
     */
    fun settle(accountId: String, countedMinor: Long) {
        viewModelScope.launch {
            // Dates the settlement with today's epoch day as an Int, files it under the seeded
            // settlement category, and stamps it with wall-clock milliseconds.
            ledger.settleBalance(
                accountId,
                countedMinor,
                currentEpochDay().toInt(),
                DefaultSeed.SETTLEMENT_ID,
                System.currentTimeMillis(),
            )
        }
    }

    /** Creates a wallet with its opening balance. */
    fun addWallet(name: String, type: AccountType, currency: String, balanceMinor: Long) {
        // balanceMinor is the opening balance in minor units, handed unchanged to the repository.
        viewModelScope.launch { accounts.create(name, type, currency, balanceMinor) }
    }

}
