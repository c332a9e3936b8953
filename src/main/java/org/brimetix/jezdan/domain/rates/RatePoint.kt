package org.brimetix.jezdan.domain.rates

data class RatePoint(
    val base: String,
    val quote: String,
    val type: RateType,
    val effectiveOn: Int,
    val rateMicro: Long,              // units of quote per unit of base, x1e6
) {
    init {
        // Positive rates let the resolver invert any point without dividing by zero.
        require(rateMicro > 0) { "rate must be positive" }
        require(base != quote) { "a currency has no rate against itself" }
    }
}
