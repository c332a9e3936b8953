package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

/**
 * Upserts a list of backup DTOs as entities through the DAO that [variant] selects.
 */
@Suppress("UNCHECKED_CAST")
class MergeAllUpsert(private val repository: BackupRepository, private val variant: Int) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(xs: List<Any>) {
        val db = repository.db
        // Any variant other than 0 to 7 falls to the last branch, so its list is read as member
        // payments.
        when (variant) {
            // Each cast is unchecked because of erasure, so a list of another DTO type fails with
            // ClassCastException inside map, before anything is upserted.
            0 -> db.currencyDao().upsert((xs as List<CurrencyDto>).map { it.toEntity() })
            1 -> db.assetDao().upsertRates((xs as List<AssetPriceDto>).map {
                // AssetKind.valueOf throws IllegalArgumentException for an unknown kind name,
                // which aborts the whole batch.
                AssetPriceEntity(it.id, AssetKind.valueOf(it.kind), it.currencyCode, it.unitPriceMinor, it.effectiveOn, it.note, it.createdAt, it.modifiedAt, it.deletedAt)
            })
            2 -> db.remittanceDao().upsert((xs as List<RemittanceDto>).map { it.toEntity() })
            3 -> db.categoryDao().upsert((xs as List<CategoryDto>).map { it.toEntity() })
            4 -> db.exchangeRateDao().upsert((xs as List<RateDto>).map { it.toEntity() })
            5 -> db.transactionDao().upsert((xs as List<TransactionDto>).map { it.toEntity() })
            6 -> db.roscaDao().upsertEvents((xs as List<RoscaEventDto>).map { it.toEntity() })
            7 -> db.roscaDao().upsertMembers((xs as List<RoscaMemberDto>).map { m ->
                RoscaMemberEntity(m.id, m.roscaId, m.partyId, m.displayName, m.turnNo, m.isMe, m.phone, m.note, m.createdAt, m.modifiedAt, m.deletedAt)
            })
            else -> db.roscaDao().upsertMemberPayments((xs as List<RoscaMemberPaymentDto>).map { p ->
                RoscaMemberPaymentEntity(p.id, p.roscaId, p.memberId, p.cycleNo, p.paidMinor, p.paidOn, p.createdAt, p.modifiedAt, p.deletedAt)
            })
        }
    }
}
