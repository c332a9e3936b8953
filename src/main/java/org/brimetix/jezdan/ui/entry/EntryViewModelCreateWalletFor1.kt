/*
 * Creates a cash account in the given currency with an opening balance in minor units, then
 * selects the new account in the entry state and reranks.
 */
package org.brimetix.jezdan.ui.entry

import java.time.LocalDate
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.domain.money.CurrencyInfo

internal suspend fun EntryViewModel.createWalletFor(
    name: String,
    currency: CurrencyInfo,
    openingMinor: Long,
) {
    // createdOn is today's date as days since 1970-01-01, so 1970-01-11 is stored as 10.
    val id =
        accounts.create(
            name = name,
            type = AccountType.CASH,
            currencyCode = currency.code,
            openingBalanceMinor = openingMinor,
            createdOn = LocalDate.now().toEpochDay().toInt(),
        )
    // Land on the new wallet immediately.
    local.value = local.value.copy(accountId = id)
    rerank()
}
