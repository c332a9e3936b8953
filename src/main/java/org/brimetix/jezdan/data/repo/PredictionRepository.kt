package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.domain.predict.CategoryHistory
import org.brimetix.jezdan.domain.predict.Prediction

/** What the entry sheet knows so far; [kind] is the TxType name. */
data class PredictionInput(
    val kind: String,
    val note: String,
    val amountMinor: Long?,
    val accountId: String?,
    val currency: String?,
    val currentDay: Int,
    val k: Int,
)

/**
 * Suggests categories for a new entry from the categories used for the same kind of entry in
 * the last 180 days.
 */
class PredictionRepository(val transactions: TransactionDao) {

    /**
     * Up to [PredictionInput.k] categories, best first. A category scores its share of the uses,
     * plus up to 0.5 for recency (fading over 30 days); one that was booked with exactly this
     * amount gets 1 more and [Prediction.fromAmount]. The sum is scaled to 0..1.
     */
    suspend fun predictTopK(input: PredictionInput): List<Prediction> {
        val rows = transactions.sinceDay(input.currentDay - 180)
            .filter { it.type.name == input.kind && it.categoryId != null }
        if (rows.isEmpty()) return emptyList()
        val histories = rows.groupBy { it.categoryId!! }.map { (id, txs) ->
            CategoryHistory(id, ArrayList(txs.map { it.amountMinor }), txs.maxOf { it.occurredOn })
        }
        return histories.map { h ->
            val fromAmount = input.amountMinor != null && input.amountMinor in h.amounts
            val age = (input.currentDay - h.lastUsedOn).coerceIn(0, 30)
            val score = (h.amounts.size.toFloat() / rows.size + 0.5f * (30 - age) / 30 + if (fromAmount) 1f else 0f) / 2.5f
            Prediction(h.categoryId, score, fromAmount)
        }.sortedByDescending { it.score }.take(input.k)
    }
}
