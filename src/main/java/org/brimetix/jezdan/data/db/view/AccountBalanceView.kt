package org.brimetix.jezdan.data.db.view

/**
 * Balance of one account in one currency, read from the `account_balances` view.
 */
data class AccountBalanceView(
    val accountId: String,
    val currencyCode: String,
    val balanceMinor: Long,
)
