package org.brimetix.jezdan.data.backup

/**
 * Marks the local currencies whose codes are in [codes] as modified and deleted at [appliedAt].
 */
class MergeAllCurrencyFilter(private val repository: BackupRepository) : suspend (Set<String>, Long) -> Unit {
    override suspend fun invoke(codes: Set<String>, appliedAt: Long) {
        val db = repository.db
        val dao = db.currencyDao()
        val updated = db.currencyDao().getAllForBackup()
            .filter { codes.contains(it.code) }
            .map { it.copy(modifiedAt = appliedAt, deletedAt = appliedAt) }
        dao.upsert(updated)
    }
}
