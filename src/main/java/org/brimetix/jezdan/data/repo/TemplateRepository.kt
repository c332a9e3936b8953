package org.brimetix.jezdan.data.repo

import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.dao.TemplateDao
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.entity.TemplateEntity

/**
 * Transaction templates (saved blueprints) and repeat-learned suggestions:
 * patterns are inferred from the ledger.
 */
class TemplateRepository(
    val dao: TemplateDao,
    val transactions: TransactionDao,
) {
    /** All saved templates. */
    val templates: Flow<List<TemplateEntity>> = dao.observeAll()

    val all: Flow<List<TemplateEntity>> get() = templates

    suspend fun findById(id: String): TemplateEntity? = dao.findById(id)

    suspend fun delete(id: String, now: Long = System.currentTimeMillis()) = dao.softDelete(id, now)

    /** Counts one more use of the template. */
    suspend fun recordUse(id: String, now: Long) {
        val t = dao.findById(id) ?: return
        dao.upsert(t.copy(uses = t.uses + 1, modifiedAt = now))
    }

    /**
     * Always overwrites modifiedAt with the current wall-clock time; any value the caller set is
     * discarded.
     */
    suspend fun save(template: TemplateEntity) {
        dao.upsert(template.copy(modifiedAt = System.currentTimeMillis()))
    }

    /** Saves a template from its parts; [pinned] marks a user-kept one (not learned). */
    suspend fun save(
        id: String,
        name: String,
        type: TxType,
        accountId: String?,
        amountMinor: Long?,
        categoryId: String?,
        sortKey: Long,
        pinned: Boolean,
        t: Long,
    ) = save(
        TemplateEntity(
            id = id, label = name, type = type, accountId = accountId, amountMinor = amountMinor,
            // sortKey is epoch milliseconds; kept in seconds so it fits sort_order.
            categoryId = categoryId, sortOrder = (sortKey / 1000).toInt(), isLearned = !pinned,
            createdAt = t, modifiedAt = t,
        ),
    )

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
