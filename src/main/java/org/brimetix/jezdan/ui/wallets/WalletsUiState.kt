/*
 * Wallets list render model: accounts with balances, currency codes, numeral style and amount
 * blurring.
 */
package org.brimetix.jezdan.ui.wallets

import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.NumeralStyle

data class WalletsUiState(
    val accounts: List<AccountWithBalance>,
    val currencyCodes: List<String>,
    val numeralStyle: NumeralStyle,
    val blurAmounts: Boolean,
)
