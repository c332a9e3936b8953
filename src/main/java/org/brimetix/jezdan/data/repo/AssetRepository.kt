package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.currentEpochDay
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.dao.AssetDao_Impl
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity

/**
 * Asset holdings plus dated valuation prices (upserted per kind, currency and date).
 */
class AssetRepository(
    val dao: AssetDao_Impl,
) {
    val holdings: Flow<List<AssetHoldingEntity>> = dao.observeHoldings()

    val prices: Flow<List<AssetPriceEntity>> = dao.observePrices()

    suspend fun addHolding(
        currencyCode: String,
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
                currencyCode = currencyCode,
                kind = kind,
                quantityMilli = Math.round(1000 * quantity),
                null,
                createdAtEpochMs = now,
                updatedAtEpochMs = now,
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
     * the price (and stamps updatedAtEpochMs) while preserving the row's original id and
     * createdAtEpochMs. A new date appends a fresh row.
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
                createdAtEpochMs = existing?.createdAtEpochMs ?: now,
                updatedAtEpochMs = now,
            ),
        )
    }
}
