package org.brimetix.jezdan.data.repo

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.dao.ExchangeRateDao
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
import org.brimetix.jezdan.domain.rates.RatePoint
import org.brimetix.jezdan.domain.rates.RateResolver
import org.brimetix.jezdan.domain.rates.RateType

class RateRepository(val dao: ExchangeRateDao) {

    val newestFirst: Flow<List<ExchangeRateEntity>> = dao.observeNewestFirst()

    // Re-built whenever the exchange_rates table changes.
    val resolver: Flow<RateResolver> =
        dao.observeAll().map { rows -> RateResolver(rows.map { it.toPoint() }) }

    /**
     * One-off read of the current rows, for callers that need a resolver without collecting the
     * flow.
     */
    suspend fun snapshot(): RateResolver =
        RateResolver(dao.snapshot().map { it.toPoint() })

    /**
     * Stores a user-entered rate. The schema keeps one row per pair, type and day (a unique
     * index that deleted rows still hold), so a row already there for that key is replaced,
     * keeping its id and createdAt; otherwise a new row gets a fresh id.
     */
    suspend fun put(
        baseCode: String,
        quoteCode: String,
        rateMicro: Long,
        effectiveOn: Int,
        type: RateType
    ) {
        // Read once so createdAt and modifiedAt start out equal on the new row.
        val now = System.currentTimeMillis()
        val rateType = when (type) {
            // Exhaustive when: a new RateType value fails compilation here and in toPoint
            // until both mappings name it.
            RateType.MARKET -> RateTypeDb.MARKET
            RateType.OFFICIAL -> RateTypeDb.OFFICIAL
        }
        val existing = dao.getAllForBackup().firstOrNull {
            it.baseCode == baseCode && it.quoteCode == quoteCode && it.rateType == rateType && it.effectiveOn == effectiveOn
        }
        dao.upsert(
            ExchangeRateEntity(
                id = existing?.id ?: UUID.randomUUID().toString(),
                baseCode = baseCode,
                quoteCode = quoteCode,
                rateType = rateType,
                effectiveOn = effectiveOn,
                rateMicro = rateMicro,
                source = "USER",
                createdAt = existing?.createdAt ?: now,
                modifiedAt = now
            )
        )
    }

    suspend fun delete(id: String, now: Long = System.currentTimeMillis()) = dao.softDelete(id, now)

    /** Newest rate (micro units of [quoteCode] per [baseCode]) for the pair, of any type; null if none. */
    suspend fun latest(baseCode: String, quoteCode: String): Long? =
        dao.snapshot().filter { it.baseCode == baseCode && it.quoteCode == quoteCode }
            .maxByOrNull { it.effectiveOn }?.rateMicro

    companion object {
        /**
         * Maps rateType back the opposite way to put; shared by resolver and snapshot so both
         * build identical points.
         */
        fun ExchangeRateEntity.toPoint() = RatePoint(
            base = baseCode,
            quote = quoteCode,
            type = when (rateType) {
                RateTypeDb.MARKET -> RateType.MARKET
                RateTypeDb.OFFICIAL -> RateType.OFFICIAL
            },
            effectiveOn = effectiveOn,
            rateMicro = rateMicro
        )
    }
}
