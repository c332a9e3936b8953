package org.brimetix.jezdan.domain.money

/**
 * A monetary amount held as an integer number of minor units.
 *
 * Amounts in two different currencies cannot be compared; they have to be
 * converted first.
 */
data class Money(val minor: Long, val currencyCode: String) : Comparable<Money> {

    init {
        require(currencyCode.isNotBlank()) { "currencyCode must not be blank" }
    }

    /**
     * Mixed currencies throw instead of ordering, so sorting a mixed-currency list fails.
     */
    override fun compareTo(other: Money): Int = combine(other) { a, b -> a.compareTo(b) }

    private inline fun <T> combine(other: Money, op: (Long, Long) -> T): T {
        // Every two-operand operation goes through this check, so a currency mismatch always fails
        // before op runs.
        require(currencyCode == other.currencyCode) {
            "cannot combine $currencyCode with ${other.currencyCode} " +
                "— convert through RateResolver first"
        }
        return op(minor, other.minor)
    }
}
