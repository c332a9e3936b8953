package org.brimetix.jezdan.startup

import kotlinx.coroutines.flow.first
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.time.toLocalDate

/**
 * Builds a short summary of the **previous completed** Sunday→Saturday week as a plain-data
 * value for the caller to render. The week is skipped once
 * [SettingsRepository]'s `lastWeeklySummaryOn` already points at its first day.
 */
class WeeklySummaryBuilder(
    private val ledger: LedgerRepository,
    private val accounts: AccountRepository,
    private val categories: CategoryRepository,
    val settings: SettingsRepository,
) {
    /** What to show for [dayNumber], or null when weekly summary is off, nothing was logged,
     *  or the pending week was already summarized. */
    suspend fun pendingReport(dayNumber: Int): WeekReport? {
        val s = settings.settings.first()
        if (!s.weeklySummaryEnabled) return null

        // The current week starts on Sunday; the report covers the seven days before it.
        val date = dayNumber.toLocalDate()
        // Monday is 1 and Sunday is 7, so % 7 turns Sunday into 0; a Wednesday (3) steps back
        // three days to its Sunday.
        val weekStart = date.minusDays((date.dayOfWeek.value % 7).toLong())
        val thisWeek = weekStart.toEpochDay().toInt()..weekStart.plusDays(6L).toEpochDay().toInt()
        // Sunday to Saturday of the previous week; if this week starts on day 20000, it is
        // 19993..19999.
        val prevStart = thisWeek.first - 7
        val prevEnd = thisWeek.first - 1
        // Only an exact match on the previous week's first day skips it.
        if (s.lastWeeklySummaryOn == prevStart) return null

        val txs = ledger.observeBetween(prevStart, prevEnd).first()
        val expenses = txs
            .filter { it.type == TxType.EXPENSE }
            .filter { it.categoryId != DefaultSeed.SETTLEMENT_ID } // this fixed category is left out
        if (expenses.isEmpty()) return null

        // Group by account currency and keep the group with the largest total.
        val currencies = accounts.withBalances.first().associate { it.account.id to it.currency }
        val byCurrency = expenses.groupBy { currencies[it.accountId]?.code }
        // Expenses whose account has no known currency are dropped here; on equal totals the first
        // group met wins.
        val (code, rows) = byCurrency.filterKeys { it != null }
            .maxByOrNull { (_, r) -> r.sumOf { it.amountMinor } } ?: return null
        val currency = currencies.values.firstOrNull { it.code == code } ?: return null

        val cats = categories.byId.first()
        // The category name stays null when the category id is missing from the lookup.
        val top = rows.groupBy { it.categoryId }.maxByOrNull { (_, r) -> r.sumOf { it.amountMinor } }?.key
        return WeekReport(
            weekStart = prevStart,
            weekEnd = prevEnd,
            currency = currency,
            spentMinor = rows.sumOf { it.amountMinor },
            topCategory = top?.let { cats[it]?.name },
            transactionCount = rows.size,
        )
    }
}
