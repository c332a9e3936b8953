package org.brimetix.jezdan.domain.money

/**
 * Per-currency display rules.
 *
 * `exponent` is how the money is *stored*. `displayDecimals` is how it is
 * *shown*; it may be fewer places than are stored. SYP has exponent 2 but
 * displays 0.
 */
data class CurrencyInfo(
    val exponent: Int,
    val displayDecimals: Int,
    val code: String,
    val symbol: String,
) {
    init {
        // This bound keeps pow10 results small for format.
        require(exponent in 0..4) { "exponent out of range for $code" }
        // A currency cannot display more places than it stores, because format can only round
        // stored places away.
        require(displayDecimals in 0..exponent) { "displayDecimals must be <= exponent for $code" }
    }

    companion object {
        val SYP = CurrencyInfo(exponent = 2, displayDecimals = 0, code = "SYP", symbol = "ل.س")

        /**
         * Display entries for the supported currencies.
         */
        val catalog: List<CurrencyInfo> = listOf(
            SYP,
            CurrencyInfo(exponent = 2, displayDecimals = 2, code = "USD", symbol = "$"),
            CurrencyInfo(exponent = 2, displayDecimals = 2, code = "TRY", symbol = "₺"),
            CurrencyInfo(exponent = 2, displayDecimals = 2, code = "EUR", symbol = "€"),
        )
    }
}
