package org.brimetix.jezdan.domain.rates

import java.math.BigDecimal
import java.math.RoundingMode

import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money

/**
 * Converts between currencies across a time axis. [points] holds every known
 * rate point; [pivot] is the single currency any missing pair routes through.
 * Amounts are converted in minor units: with x1e6 rates, converting minor units
 * between currencies with exponents eFrom and eTo is
 *
 *     toMinor = fromMinor * 10^(eTo - eFrom) * rateMicro / 1e6
 */
class RateResolver(
    points: List<RatePoint>,
) {
    private val pivot: String = "USD"

    /**
     * Each list is sorted oldest first, which pick relies on to find the latest point on or before
     * a date.
     */
    private val byPair: Map<Triple<String, String, RateType>, List<RatePoint>> =
        points.groupBy { Triple(it.base, it.quote, it.type) }
            .mapValues { (_, v) -> v.sortedBy { it.effectiveOn } }

    fun convert(
        amount: Money,
        from: CurrencyInfo,
        to: CurrencyInfo,
        rateDate: Int,
        type: RateType,
    ): ConversionResult {
        require(amount.currencyCode == from.code) { "amount currency does not match 'from'" }
        if (from.code == to.code) {
            return ConversionResult(amount, ConversionQuality.EXACT)
        }

        // A direct or inverted pair wins over routing through the pivot; a point dated after
        // rateDate downgrades quality to FUTURE_RATE.
        directRate(from.code, to.code, type, rateDate)?.let { (rate, point) ->
            val out = applyRate(amount, from, to, rate)
            val q = if (point.effectiveOn <= rateDate) ConversionQuality.AS_OF_DATE
                    else ConversionQuality.FUTURE_RATE
            return ConversionResult(out, q, rateMicro = rate.multiply(MICRO)
                .setScale(0, java.math.RoundingMode.HALF_EVEN).toLong(),
                rateDate = point.effectiveOn)
        }

        // If either side is the pivot, the direct lookup above already covered that pair.
        if (from.code != pivot && to.code != pivot) {
            val leg1 = directRate(from.code, pivot, type, rateDate)
            val leg2 = directRate(pivot, to.code, type, rateDate)
            if (leg1 != null && leg2 != null) {
                val combined = leg1.first.multiply(leg2.first)
                // The older leg's date is reported for the combined rate.
                val asOf = minOf(leg1.second.effectiveOn, leg2.second.effectiveOn)
                val stale = leg1.second.effectiveOn > rateDate || leg2.second.effectiveOn > rateDate
                return ConversionResult(
                    applyRate(amount, from, to, combined),
                    if (stale) ConversionQuality.FUTURE_RATE else ConversionQuality.PIVOT,
                    rateMicro = combined.multiply(MICRO).setScale(0, java.math.RoundingMode.HALF_EVEN).toLong(),
                    rateDate = asOf,
                    viaPivot = true,
                )
            }
        }
        return ConversionResult(null, null)          // cannot fabricate a number
    }

    /** Direct point for base->quote, using the latest one on/before [asOf],
     *  else the earliest future point (flagged downstream). Inverts if only
     *  the reverse pair is known. Returns rate plus the point it came from. */
    private fun directRate(
        base: String, quote: String, type: RateType, asOf: Int,
    ): Pair<BigDecimal, RatePoint>? {
        byPair[Triple(base, quote, type)]?.let { list ->
            pick(asOf, list)?.let { p -> return Pair(BigDecimal(p.rateMicro).divide(MICRO), p) }
        }
        // Inverting needs a fixed scale: 1/rate often has no terminating decimal, and an unscaled
        // divide would throw.
        byPair[Triple(quote, base, type)]?.let { list ->
            pick(asOf, list)?.let { p ->
                return Pair(MICRO.divide(BigDecimal(p.rateMicro), 18, java.math.RoundingMode.HALF_EVEN), p)
            }
        }
        return null
    }

    companion object {
        private val MICRO = BigDecimal(1_000_000)

        /**
         * With every point after asOf, the earliest one is used instead; convert then flags it
         * FUTURE_RATE.
         */
        private fun pick(asOf: Int, list: List<RatePoint>): RatePoint? =
            list.lastOrNull { it.effectiveOn <= asOf } ?: list.firstOrNull()

        private fun applyRate(amount: Money, from: CurrencyInfo, to: CurrencyInfo, rate: BigDecimal): Money {
            // Example: 1234 minor at exponent 2 is 12.34; times 150.5 is 1857.17; at exponent 0
            // that rounds to 1857.
            val minor = BigDecimal(amount.minor)
                .movePointLeft(from.exponent)
                .multiply(rate)
                .movePointRight(to.exponent)
                .setScale(0, java.math.RoundingMode.HALF_EVEN)
            return Money(minor.toLong(), to.code)
        }
    }
}
