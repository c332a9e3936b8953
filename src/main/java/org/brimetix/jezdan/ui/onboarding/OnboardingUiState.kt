package org.brimetix.jezdan.ui.onboarding

/**
 * Currencies stay empty until the repository first emits, via initialValue below.
 */
data class OnboardingUiState(val currencies: List<CurrencyRow>) {
}

/** One currency offered on the money page. */
data class CurrencyRow(val code: String, val name: String, val symbol: String)
