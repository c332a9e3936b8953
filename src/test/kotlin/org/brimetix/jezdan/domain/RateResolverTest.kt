/*
 * Checks how RateResolver converts money using a fixed table of five rate points. Each point gives
 * a currency pair, a rate type, a day and a rate. The expected results read each rate as
 * millionths, so 13_000_000_000 means 13,000 SYP per USD. The convert helper always asks for
 * MARKET and builds the amount in the from currency's code.
 */
package org.brimetix.jezdan.domain

import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.rates.ConversionQuality
import org.brimetix.jezdan.domain.rates.ConversionResult
import org.brimetix.jezdan.domain.rates.RatePoint
import org.brimetix.jezdan.domain.rates.RateResolver
import org.brimetix.jezdan.domain.rates.RateType
import org.junit.Assert.assertEquals
import org.junit.Test

class RateResolverTest {
    private val usd = CurrencyInfo(2, 2, "USD", "$")
    private val eur = CurrencyInfo(2, 2, "EUR", "€")
    private val tr = CurrencyInfo(2, 2, "TRY", "")
    private val iqd = CurrencyInfo(0, 0, "IQD", "")
    private val syp = CurrencyInfo.SYP
    private val m = RateType.MARKET

    private val resolver = RateResolver(
        listOf(
            RatePoint("USD", "SYP", m, 200, 14_000_000_000),
            RatePoint("USD", "SYP", m, 100, 13_000_000_000),
            RatePoint("USD", "SYP", RateType.OFFICIAL, 100, 12_000_000_000),
            RatePoint("EUR", "USD", m, 90, 1_100_000),
            RatePoint("USD", "IQD", m, 100, 150_500_000),
        ),
    )

    private fun convert(minor: Long, from: CurrencyInfo, to: CurrencyInfo, day: Int) =
        resolver.convert(Money(minor, from.code), from, to, day, m)

    @Test fun sameCurrencyIsExact() {
        assertEquals(ConversionResult(Money(5, "USD"), ConversionQuality.EXACT), convert(5, usd, usd, 0))
    }

    /**
     * Day 199 uses the point from day 100, and day 200 uses its own point: 10.00 USD at 14,000
     * gives 14,000,000 minor SYP. Day 99 has no point on or before it, so the day-100 point is
     * used and the result is flagged FUTURE_RATE.
     */
    @Test fun directPairTakesLatestPointOnOrBeforeTheDateElseTheEarliestFuture() {
        assertEquals(
            ConversionResult(Money(13_000_000, "SYP"), ConversionQuality.AS_OF_DATE, 13_000_000_000, 100),
            convert(1_000, usd, syp, 199),
        )
        assertEquals(Money(14_000_000, "SYP"), convert(1_000, usd, syp, 200).value)
        assertEquals(
            ConversionResult(Money(13_000_000, "SYP"), ConversionQuality.FUTURE_RATE, 13_000_000_000, 100),
            convert(1_000, usd, syp, 99),
        )
        // The rate type picks its own series.
        assertEquals(Money(12_000_000, "SYP"), resolver.convert(Money(1_000, "USD"), usd, syp, 150, RateType.OFFICIAL).value)
    }

    /**
     * No point is stored for SYP to USD, so the day-100 rate is inverted: 13,000,000 minor SYP
     * becomes 1,000 cents, and the reported rate of 77 is 1/13,000 in millionths, rounded.
     */
    @Test fun reversePairIsInverted() {
        assertEquals(
            ConversionResult(Money(1_000, "USD"), ConversionQuality.AS_OF_DATE, 77, 100),
            convert(13_000_000, syp, usd, 150),
        )
    }

    /**
     * EUR to SYP chains EUR to USD (1.1, day 90) with USD to SYP (13,000, day 100). So 1.00 EUR
     * gives 14,300 SYP, and the older day, 90, is reported. At day 95 the second leg has only a
     * future point. TRY has no points at all, so both value and quality come back null.
     */
    @Test fun missingPairRoutesThroughUsdWithTheOlderLegsDate() {
        assertEquals(
            ConversionResult(Money(1_430_000, "SYP"), ConversionQuality.PIVOT, 14_300_000_000, 90, viaPivot = true),
            convert(100, eur, syp, 150),
        )
        assertEquals(ConversionQuality.FUTURE_RATE, convert(100, eur, syp, 95).quality)
        assertEquals(ConversionResult(null, null), convert(100, tr, syp, 150))
        assertEquals(ConversionResult(null, null), convert(100, tr, usd, 150))
    }

    /**
     * 12.34 USD × 150.5 = 1,857.17, giving 1,857 whole IQD. 1.00 USD gives 150.5, which rounds to
     * 150, and 3.00 USD gives 451.5, which rounds to 452: each goes to the even neighbour.
     */
    @Test fun exponentsScaleAndRoundHalfEven() {
        assertEquals(Money(1_857, "IQD"), convert(1_234, usd, iqd, 100).value)
        assertEquals(Money(150, "IQD"), convert(100, usd, iqd, 100).value)
        assertEquals(Money(452, "IQD"), convert(300, usd, iqd, 100).value)
    }

    @Test(expected = IllegalArgumentException::class)
    fun amountMustBeInTheFromCurrency() {
        // The amount is in EUR while from is USD.
        resolver.convert(Money(1, "EUR"), usd, syp, 150, m)
    }
}
