/*
 * Holds one snapshot of everything the transactions screen draws: the search text and tab, the
 * search results, the pending and trashed entries, account balances, categories keyed by id, and
 * display settings for amounts.
 */
package org.brimetix.jezdan.ui.transactions

import org.brimetix.jezdan.domain.money.NumeralStyle

data class TransactionsUiState(
    val query: String,
    val tab: TransactionsTab,
    val transactions: List<org.brimetix.jezdan.data.db.entity.TransactionEntity>,
    val pending: List<org.brimetix.jezdan.data.db.entity.TransactionEntity>,
    val trash: List<org.brimetix.jezdan.data.db.entity.TransactionEntity>,
    val accounts: List<org.brimetix.jezdan.data.repo.AccountWithBalance>,
    val categoriesById: Map<String, org.brimetix.jezdan.data.db.entity.CategoryEntity>,
    val numeralStyle: org.brimetix.jezdan.domain.money.NumeralStyle,
    val blurAmounts: Boolean,
    val baseCurrency: String,
)
