package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.dao.AccountDao
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView
import org.brimetix.jezdan.domain.money.CurrencyInfo

/**
 * Repository over [AccountDao] returning [Flow]s of accounts and [AccountWithBalance]s.
 */
class AccountRepository(
    val dao: AccountDao,
    currencyRepo: CurrencyRepository,
) {

    val visible: Flow<List<AccountEntity>> = dao.observeVisible()

    val all: Flow<List<AccountEntity>> = dao.observeAll()

    /**
     * For each visible account, its balance in its own currency (opening balance plus cleared
     * movements, from the account_balances view) and its currency info.
     */
    val withBalances: Flow<List<AccountWithBalance>> =
        combine(
            dao.observeVisible(),
            dao.observeBalances(),
            currencyRepo.infoByCode,
        ) { accounts, balances, currencyMap -> accountsWithBalance(accounts, balances, currencyMap) }

    /**
     * Create a new account and return its generated UUID.
     * @param openingBalanceMinor opening balance in minor units
     * @param createdOn opening day (epoch day); null = not set
     */
    suspend fun create(
        name: String,
        type: AccountType,
        currencyCode: String,
        openingBalanceMinor: Long = 0L,
        createdOn: Int? = null,
        now: Long = System.currentTimeMillis(),
    ): String {
        // The id is generated here rather than by the database, so it can be returned without
        // reading the row back.
        val id = UUID.randomUUID().toString()
        // Sort order is ten past the current maximum, so an empty table gives 10 and a maximum of
        // 30 gives 40.
        val nextSortOrder = (dao.maxSortOrder() ?: 0) + 10
        dao.insert(
            AccountEntity(
                id = id,
                name = name,
                type = type,
                currencyCode = currencyCode,
                openingBalanceMinor,
                openingOn = createdOn,
                null,
                sortOrder = nextSortOrder,
                createdAt = now,
                modifiedAt = now,
            ),
        )
        return id
    }
}

// Accounts without a balance row fall back to their opening balance.
internal fun accountsWithBalance(
  accounts: List<AccountEntity>,
  balances: List<AccountBalanceView>,
  currencyByCode: Map<String, CurrencyInfo>,
): List<AccountWithBalance> {
  val balanceById = balances.associateBy { it.accountId }
  return accounts.map { account ->
    val view = balanceById[account.id]
    // An unknown currency code still gets a CurrencyInfo built from the code itself, so no account
    // is dropped.
    val info =
      currencyByCode[account.currencyCode] ?: CurrencyInfo(2, 2, account.currencyCode, account.currencyCode)
    AccountWithBalance(account, view?.balanceMinor ?: account.openingBalanceMinor, info)
  }
}
