package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.dao.AccountDao
import org.brimetix.jezdan.data.db.dao.BudgetDao
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.domain.time.toLocalDate

/**
 * Budgets and their live spending progress.
 */
class BudgetRepository(
    private val budgets: BudgetDao,
    private val transactions: TransactionDao,
    private val accounts: AccountDao
) {
    val allBudgets: Flow<List<BudgetEntity>> = budgets.observeAll()

    /** Creates a budget for the current period, links it to [categoryIds] and returns its id. */
    suspend fun create(
        name: String,
        plannedLimit: Long,
        bookCurrency: String,
        period: BudgetPeriod,
        categoryIds: Set<String>,
        nowMs: Long
    ): String {
        val id = UUID.randomUUID().toString()
        val today = CivilDates.today()
        val window = when (period) {
            BudgetPeriod.WEEKLY -> {
                // weeks start on Sunday
                val date = today.toLocalDate()
                // ISO day values run from 1 (Monday) to 7 (Sunday), so % 7 turns Sunday into 0. A
                // Wednesday (3) steps back three days to the Sunday before it.
                val start = date.minusDays((date.dayOfWeek.value % 7).toLong())
                // This is an inclusive epoch-day range from Sunday through Saturday. Only its
                // first day is stored, as startOn.
                IntRange(start.toEpochDay().toInt(), start.plusDays(6).toEpochDay().toInt())
            }
            else -> CivilDates.monthBounds(today)
        }
        budgets.upsert(
            BudgetEntity(
                id = id, name = name, period = period, startOn = window.first,
                amountMinor = plannedLimit,
                currencyCode = bookCurrency, rollover = false,
                createdAt = nowMs, modifiedAt = nowMs
            )
        )
        // With empty categoryIds no links are written, so progress reports 0 for this budget.
        budgets.upsertLinks(categoryIds.map { BudgetCategoryEntity(id, it) })
        return id
    }

    /** Each budget paired with the expenses booked to its categories. */
    val progress: Flow<List<BudgetProgress>> =
        combine(budgets.observeAll(), budgets.observeLinks(), transactions.observeCount()) { list, links, _ ->
            list to links.groupBy { it.budgetId }
        }.map { (list, byBudget) ->
            list.map { b ->
                val cats = byBudget[b.id]?.map { it.categoryId }?.toSet().orEmpty()
                // This is recomputed whenever budgets, links or the transaction count emit. The
                // count only signals a change. A budget with no linked categories always sums to
                // 0.
                // The budget covers the period it was created for: a week from startOn, or its month.
                val periodEnd = if (b.period == BudgetPeriod.WEEKLY) b.startOn + 6 else CivilDates.monthBounds(b.startOn).last
                val spent = transactions.sinceDay(b.startOn)
                    .asSequence()
                    .filter { it.occurredOn <= periodEnd }
                    .filter { it.type == TxType.EXPENSE }
                    .filter { it.debtId == null && it.roscaEventId == null }
                    // fixed id of a built-in category that never counts as spending
                    .filter { it.categoryId != DefaultSeed.SETTLEMENT_ID }
                    .filter { it.categoryId in cats }
                    .sumOf { it.amountMinor }
                BudgetProgress(b, cats, spent, b.startOn, periodEnd)
            }
        }
}
