package org.brimetix.jezdan.ui.debts

import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.domain.money.NumeralStyle

data class DebtsUiState(
    val owedToMe: List<DebtWithProgress> = emptyList(),     // "لي"
    val owedByMe: List<DebtWithProgress> = emptyList(),     // "عليّ"
    val closed: List<DebtWithProgress> = emptyList(),
    val accounts: List<Account> = emptyList(),
    val currencyByCode: Map<String, Currency> = emptyMap(),
    val numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    val baseCurrency: String = "SYP",
    /** Disbursing account for each debt. */
    val disburseAccountByDebt: Map<Long, Long> = emptyMap(),
    /** Most recently deleted debt, if any. */
    val lastDeleted: DeletedDebt? = null,
    val currencyLocked: Boolean = false,
) {
    /**
     * Totals stay per currency code and are never converted, so two USD debts with 500 and 250
     * minor units left give {USD=750}. They are recomputed on every read, and an empty list gives
     * an empty map.
     */
    val totalOwedToMe: Map<String, Long> get() =
        owedToMe.groupBy { it.debt.currencyCode }.mapValues { it.value.sumOf { x -> x.remainingMinor } }

    /**
     * Same per-currency sum as totalOwedToMe, over owedByMe.
     */
    val totalOwedByMe: Map<String, Long> get() =
        owedByMe.groupBy { it.debt.currencyCode }.mapValues { it.value.sumOf { x -> x.remainingMinor } }
}
