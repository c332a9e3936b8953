/*
 * Turns the active currencies into onboarding rows and completes onboarding with a first cash
 * wallet plus saved settings. The state flow rebuilds its row list from each repository emission.
 * finish runs its three writes in order inside one coroutine.
 */
package org.brimetix.jezdan.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.settings.SettingsRepository

class OnboardingViewModel(
    private val accounts: AccountRepository,
    private val settings: SettingsRepository,
    repository: CurrencyRepository,
): ViewModel() {
    /**
     * Begins with an empty list and keeps upstream collection alive for 5 seconds after the last
     * collector leaves.
     */
    val state: StateFlow<OnboardingUiState> = repository.active.map { currencies ->
        OnboardingUiState(currencies.map { c ->
            CurrencyRow(
                code = c.code,
                name = c.nameEn,
                symbol = c.symbol,
            )
        })
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = OnboardingUiState(emptyList()),
    )

    /**
     * Ends onboarding: creates the first wallet in [currencyCode], makes that currency the base
     * currency and marks onboarding done, which lets the root gate move on to the app.
     */
    fun finish(walletName: String, currencyCode: String) {
        viewModelScope.launch {
            // Onboarding is marked done only after both the wallet and the base currency have been
            // stored, because each call runs in sequence.
            accounts.create(name = walletName, type = AccountType.CASH, currencyCode = currencyCode)
            settings.setBaseCurrency(currencyCode)
            settings.setOnboardingDone()
        }
    }
}
