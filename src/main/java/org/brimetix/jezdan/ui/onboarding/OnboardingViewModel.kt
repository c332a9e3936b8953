package org.brimetix.jezdan.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.settings.SettingsRepository

class OnboardingViewModel(
    private val accounts: AccountRepository,
    private val settings: SettingsRepository,
    repository: CurrencyRepository,
): ViewModel() {
    /**
     * Upstream stays collected for 5 seconds after the last subscriber leaves, so a quick
     * resubscribe, as on rotation, reuses it instead of restarting. Each row keeps only the code
     * string.
     */
    val state: StateFlow<OnboardingUiState> = repository.active.map { currencies ->
        OnboardingUiState(currencies.map { c ->
            CurrencyRow(
                code = c.code.code,
                name = c.name,
            )
        })
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = OnboardingUiState(emptyList()),
    )
}
