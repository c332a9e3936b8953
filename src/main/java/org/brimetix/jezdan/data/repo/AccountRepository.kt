package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.dao.AccountDao
import org.brimetix.jezdan.data.db.entity.AccountEntity

/**
 * Repository over [AccountDao] returning [Flow]s of accounts and [AccountWithBalances].
 */
class AccountRepository(
    val dao: AccountDao,
    currencyRepo: CurrencyRepository,
) {

    val visible: Flow<List<AccountEntity>> = dao.observeVisible()

    val all: Flow<List<AccountEntity>> = dao.observeAll()

    /**
     * For each visible account, returns balance in four parts:
     * balanceMinor (account's own native currency),
     * balanceByCurrencyMinor (per-currency breakdown map, e.g. {"JOD":4000}),
     * balanceIqdMinor (cross-currency sum in IQD),
     * balanceJodMinor (same, in JOD).
     */
    val withBalances: Flow<List<AccountWithBalances>> =
        combine(
            dao.observeVisible(),
            dao.observeBalances(),
            currencyRepo.infoByCode,
        ) { accounts, balances, currencyMap ->
            // balancesByAccount: Map<accountId, Map<currencyCode, balanceMinor>>
            val balancesByAccount: Map<String, Map<String, Long>> =
                balances.groupBy({ it.accountId }, { it.currencyCode to it.balanceMinor })
                    .mapValues { (_, pairs) -> pairs.toMap() }

            // combine emits only after all three flows have emitted once, then rebuilds the whole
            // list whenever any of them changes. Only visible accounts are mapped; balance rows
            // for other accounts are grouped but dropped.
            accounts.map { account ->
                val perCurrency = balancesByAccount[account.id] ?: emptyMap()
                // account's own native balance (0 if no movements in native currency)
                val nativeBalance = perCurrency[account.currencyCode] ?: 0L
                // balanceByCurrencyMinor keeps every currency the account has moved in, not only
                // its native one, and an account with no balance rows gets an empty map.
                AccountWithBalances(
                    account = account,
                    balanceMinor = nativeBalance,
                    balanceByCurrencyMinor = perCurrency,
                    balanceIqdMinor = hybridSum(perCurrency, CurrencyCode.IQD, currencyMap),
                    balanceJodMinor = hybridSum(perCurrency, CurrencyCode.JOD, currencyMap),
                )
            }
        }

    /**
     * Create a new account and return its generated UUID.
     * @param openingBalanceMinor opening balance in minor units
     * @param creditLimit credit limit; null = not set
     */
    suspend fun create(
        name: String,
        type: AccountType,
        currencyCode: String,
        openingBalanceMinor: Long = 0L,
        creditLimit: Int? = null,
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
                creditLimitMinor = creditLimit,
                null,
                sortOrder = nextSortOrder,
                createdAt = now,
                updatedAt = now,
            ),
        )
        return id
    }
}
