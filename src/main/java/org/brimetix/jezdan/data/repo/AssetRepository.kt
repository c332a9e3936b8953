package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.brimetix.jezdan.currentEpochDay
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.dao.AssetDao
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity

/**
 * Asset holdings plus dated valuation prices (upserted per kind, currency and date).
 */
class AssetRepository(
    val dao: AssetDao,
) {
    val holdings: Flow<List<AssetHoldingEntity>> = dao.observeHoldings()

    val prices: Flow<List<AssetPriceEntity>> = dao.observePrices()

    suspend fun addHolding(
        name: String,
        kind: AssetKind,
        quantity: Double,
        now: Long,
    ): String {
        val id = UUID.randomUUID().toString()
        // Quantity is stored in thousandths, rounded half up, so 1.2345 becomes 1235 and precision
        // beyond three decimals is lost.
        dao.upsertHolding(
            AssetHoldingEntity(
                id = id,
                name = name,
                kind = kind,
                quantityMilli = Math.round(1000 * quantity),
                null,
                createdAt = now,
                modifiedAt = now,
            ),
        )
        return id
    }

    /**
     * Pure-gold (24K) per-gram price at-or-before [day] in [currencyCode]: the latest
     * 24K row if one is recorded, else the most recently dated gold row of another kind
     * scaled up by its purity. Null when nothing's recorded yet.
     */
    suspend fun goldGramPriceMinor(
        currencyCode: String,
        day: Int = currentEpochDay().toInt(),
    ): Long? {
        // Only rows with positive pureGoldGrams count as gold, which also keeps the purity
        // division below from dividing by zero.
        val history = dao.allPrices()
            .filter { it.currencyCode == currencyCode && it.effectiveOn <= day && it.kind.pureGoldGrams > 0 }
        // Keeps the newest row per kind; rows sharing that kind and date tie arbitrarily.
        val latestPerKind = history.groupBy { it.kind }.mapNotNull { (kind, rows) ->
            rows.maxByOrNull { it.effectiveOn }?.let { kind to it }
        }
        // Without a 24K row, the newest other row's price is divided by its purity and truncated:
        // 6000 with pureGoldGrams 0.75 gives 8000.
        if (latestPerKind.isEmpty()) return null
        // Best rate available for pure gold: a direct 24K row if recorded, else the
        // most recently dated row derived up via its purity.
        val gold24kPerGram = latestPerKind.firstOrNull { it.first == AssetKind.GOLD_GRAM_24K }
            ?.second?.unitPriceMinor
            ?: latestPerKind.maxByOrNull { it.second.effectiveOn }
                ?.let { (kind, price) -> (price.unitPriceMinor / kind.pureGoldGrams).toLong() }
            ?: return null
        return gold24kPerGram
    }

    /** Latest SILVER_GRAM rate at-or-before [day] for [currencyCode]. */
    suspend fun silverGramPriceMinor(currencyCode: String, day: Int = currentEpochDay().toInt()): Long? =
        dao.allPrices()
            .filter { it.currencyCode == currencyCode && it.effectiveOn <= day && it.kind == AssetKind.SILVER_GRAM }
            .maxByOrNull { it.effectiveOn }
            ?.unitPriceMinor

    /**
     * Upsert a valuation for (kind, currency, date): re-running for the same date updates
     * the price (and stamps modifiedAt) while preserving the row's original id and
     * createdAt. A new date appends a fresh row.
     */
    suspend fun putPrice(
        kind: AssetKind,
        currencyCode: String,
        unitPriceMinor: Long,
        effectiveOn: Int,
        now: Long,
    ) {
        // Reusing a matching row's id makes the upsert replace it instead of adding a second row
        // for the same kind, currency and date.
        val existing = dao.allPrices()
            .firstOrNull { it.kind == kind && it.currencyCode == currencyCode && it.effectiveOn == effectiveOn }
        dao.upsertPrice(
            AssetPriceEntity(
                id = existing?.id ?: UUID.randomUUID().toString(),
                kind = kind,
                currencyCode = currencyCode,
                unitPriceMinor = unitPriceMinor,
                effectiveOn = effectiveOn,
                createdAt = existing?.createdAt ?: now,
                modifiedAt = now,
            ),
        )
    }

    suspend fun setGoldGramPrice(currencyCode: String, unitPriceMinor: Long) =
        putPrice(AssetKind.GOLD_GRAM_24K, currencyCode, unitPriceMinor, currentEpochDay().toInt(), System.currentTimeMillis())

    suspend fun setSilverGramPrice(currencyCode: String, unitPriceMinor: Long) =
        putPrice(AssetKind.SILVER_GRAM, currencyCode, unitPriceMinor, currentEpochDay().toInt(), System.currentTimeMillis())

    /**
     * Each live holding valued at the latest price of its kind in [currencyCode] on or before
     * today, a gold kind without one at the 24K gram price scaled by its fine gold; value and price
     * are null when none is recorded. Re-emits when holdings or prices change.
     */
    fun valuedHoldings(currencyCode: String): Flow<List<ValuedHolding>> =
        combine(dao.observeHoldings(), dao.observePrices()) { holdings, allPrices ->
            val today = currentEpochDay().toInt()
            val prices = allPrices.filter { it.currencyCode == currencyCode && it.effectiveOn <= today }
            holdings.map { h ->
                // A gold kind without a price of its own takes the 24K gram price times its fine gold.
                val price = prices.filter { it.kind == h.kind }.maxByOrNull { it.effectiveOn }
                    ?: prices.filter { it.kind == AssetKind.GOLD_GRAM_24K && h.kind.pureGoldGrams > 0 }
                        .maxByOrNull { it.effectiveOn }
                        ?.let { it.copy(unitPriceMinor = (it.unitPriceMinor * h.kind.pureGoldGrams).toLong()) }
                // quantityMilli is in thousandths: 2500 (2.5 units) at 1000 per unit gives 2500.
                ValuedHolding(h, price?.let { it.unitPriceMinor * h.quantityMilli / 1000 }, price?.unitPriceMinor, price?.effectiveOn)
            }
        }
}

/** Grams of fine gold in one unit of the kind; 0 for non-gold kinds. */
private val AssetKind.pureGoldGrams: Double
    get() = when (this) {
        AssetKind.GOLD_GRAM_24K -> 1.0
        AssetKind.GOLD_GRAM_21K -> 0.875
        AssetKind.GOLD_OUNCE -> 31.1034768
        // 22K coins: Rashadi lira 7.216 g, English sovereign 7.988 g.
        AssetKind.GOLD_LIRA_RASHADI -> 7.216 * 22 / 24
        AssetKind.GOLD_LIRA_ENGLISH -> 7.988 * 22 / 24
        else -> 0.0
    }
