package org.brimetix.jezdan.data.backup

/**
 * selector is fixed at construction, so one instance only ever deletes one entity kind.
 */
class MergeAllSuspendLambda(
    private val repository: BackupRepository,
    private val selector: Int
) {
    // Soft-deletes the given ids of the entity kind picked by selector, stamped with timestamp
    suspend operator fun invoke(ids: Set<String>, timestamp: Long) {
        // Each id gets its own DAO call, and an empty set makes none. Any selector outside 0 to
        // 14, negatives included, goes to asset valuations.
        when (selector) {
            0 -> ids.forEach { id ->
                repository.db.categoryDao().softDelete(id, timestamp)
            }
            1 -> ids.forEach { id ->
                repository.db.assetDao().softDelete(id, timestamp)
            }
            2 -> ids.forEach { id ->
                repository.db.remittanceDao().softDelete(id, timestamp)
            }
            3 -> ids.forEach { id ->
                repository.db.accountDao().softDelete(id, timestamp)
            }
            4 -> ids.forEach { id ->
                repository.db.partyDao().softDelete(id, timestamp)
            }
            5 -> ids.forEach { id ->
                repository.db.exchangeRateDao().softDelete(id, timestamp)
            }
            6 -> ids.forEach { id ->
                repository.db.transactionDao().softDelete(id, timestamp)
            }
            7 -> ids.forEach { id ->
                repository.db.recurringRuleDao().softDelete(id, timestamp)
            }
            8 -> ids.forEach { id ->
                repository.db.budgetDao().softDelete(id, timestamp)
            }
            9 -> ids.forEach { id ->
                repository.db.templateDao().softDelete(id, timestamp)
            }
            10 -> ids.forEach { id ->
                repository.db.debtDao().softDelete(id, timestamp)
            }
            11 -> ids.forEach { id ->
                repository.db.roscaDao().softDeleteMember(id, timestamp)
            }
            // Events are soft-deleted by loading every event and rewriting the rows whose id
            // matches, so ids with no stored event are skipped, and updatedAt and deletedAt both
            // get the same timestamp.
            12 -> {
                repository.db.roscaDao()
                    .getEventsOnce()
                    .filter { it.id in ids }
                    .forEach { event ->
                        repository.db.roscaDao().updateEvent(
                            event.copy(updatedAt = timestamp, deletedAt = timestamp)
                        )
                    }
            }
            13 -> ids.forEach { id ->
                repository.db.roscaDao().softDeleteAssignment(id, timestamp)
            }
            14 -> ids.forEach { id ->
                repository.db.roscaDao().softDeleteAdjustment(id, timestamp)
            }
            else -> ids.forEach { id ->
                repository.db.assetDao().softDeleteValuation(id, timestamp)
            }
        }
    }
}
