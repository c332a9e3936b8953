package org.brimetix.jezdan.data.repo

import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.dao.TemplateDao_Impl
import org.brimetix.jezdan.data.db.dao.TransactionDao_Impl
import org.brimetix.jezdan.data.db.entity.TemplateEntity

/**
 * Transaction templates (saved blueprints) and repeat-learned suggestions:
 * patterns are inferred from the ledger.
 */
class TemplateRepository(
    val dao: TemplateDao_Impl,
    val transactions: TransactionDao_Impl,
) {
    /** All saved templates. */
    val templates: Flow<List<TemplateEntity>> = dao.observeAll()

    /**
     * Always overwrites updatedAt with the current wall-clock time; any value the caller set is
     * discarded.
     */
    suspend fun save(template: TemplateEntity) {
        dao.upsert(template.copy(updatedAt = System.currentTimeMillis()))
    }

    /**
     * "Repeat last": the first transaction shape of the last sixty days
     * with no saved template carrying the same (category, amount, account)
     * — a shape already saved never re-surfaces.
     * Null when there's nothing new to learn.
     */
    suspend fun suggestLearned(today: Int, minUses: Int): RepeatSuggestion? {
        // Sixty-day window: today 20000 gives a start of 19940.
        val windowStart = today - 60
        val shapes = transactions.repeatShapesSince(windowStart, minUses)
        // Runs one countExact query per shape until one matches, so the DAO's ordering of shapes
        // decides which suggestion wins.
        return shapes.firstOrNull { shape ->
            dao.countExact(shape.categoryId, shape.amountMinor, shape.accountId) <= 0
        }?.let { shape ->
            RepeatSuggestion(shape.categoryId, shape.accountId, shape.amountMinor, shape.type, shape.uses)
        }
    }
}
