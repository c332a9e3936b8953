/*
 * Holds the debts screen state: open debts split by direction, closed debts, accounts, currency
 * lookup, display settings, undo info for the last deletion and a currency lock flag. Per-currency
 * totals are derived from the open lists.
 */
package org.brimetix.jezdan.ui.debts

import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle

/** A deleted debt and the deletion time its undo needs. */
data class DeletedDebt(val id: String, val deletedAt: Long)

data class DebtsUiState(
    val owedToMe: List<DebtWithProgress> = emptyList(),     // "لي"
    val owedByMe: List<DebtWithProgress> = emptyList(),     // "عليّ"
    val closed: List<DebtWithProgress> = emptyList(),
    val accounts: List<AccountWithBalance> = emptyList(),
    val currencyByCode: Map<String, CurrencyInfo> = emptyMap(),
    val numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    val baseCurrency: String = "SYP",
    /** Disbursing account for each debt. */
    val disburseAccountByDebt: Map<String, String> = emptyMap(),
    /** Most recently deleted debt, if any. */
    val lastDeleted: DeletedDebt? = null,
    val currencyLocked: Boolean = false,
) {
    /**
     * Recomputed on every read, not stored. Groups by currency and sums remaining amounts, so SYP
     * 500, SYP 300 and USD 100 give {SYP=800, USD=100}. An empty list gives an empty map.
     */
    val totalOwedToMe: Map<String, Long> get() =
        owedToMe.groupBy { it.debt.currencyCode }.mapValues { it.value.sumOf { x -> x.remainingMinor } }

    /**
     * Works the same way as totalOwedToMe, but over owedByMe. Closed debts are left out of both
     * totals.
     */
    val totalOwedByMe: Map<String, Long> get() =
        owedByMe.groupBy { it.debt.currencyCode }.mapValues { it.value.sumOf { x -> x.remainingMinor } }
}
