/*
 * Reports a converted amount with its quality, the applied x1e6 rate, the rate date, and whether a
 * pivot currency bridged the pair.
 */
package org.brimetix.jezdan.domain.rates

import org.brimetix.jezdan.domain.money.Money

/**
 * rateMicro and rateDate stay null for same-currency and failed conversions.
 */
data class ConversionResult(
    val value: Money?,                      // null when no rate is available
    val quality: ConversionQuality?,
    val rateMicro: Long? = null,
    val rateDate: Int? = null,
    val viaPivot: Boolean = false,
)
