package org.brimetix.jezdan.domain.zakat

import kotlin.math.max

/** The zakatable-asset figure. */
public data class ZakatBase(
    /** Cash balances. */
    public val cashMinor: Long,
    /** Value of gold holdings. */
    public val goldValueMinor: Long,
    /** Open obligations owed to the user. */
    public val receivablesMinor: Long,
    /** Open obligations the user owes. */
    public val payablesMinor: Long,
    public val currencyCode: String,
    /** Currency codes that could not be converted into [currencyCode]. */
    public val unconvertedCodes: List<String>,
) {
    /** Net zakatable wealth; a negative base counts as 0. */
    public val netMinor: Long get() = max(0L, cashMinor + goldValueMinor + receivablesMinor - payablesMinor)
}
