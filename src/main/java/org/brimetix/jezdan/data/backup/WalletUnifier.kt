package org.brimetix.jezdan.data.backup

/**
 * Folds backup wallets onto local ones before a merge: a live backup wallet that is not already
 * here by id, but has the name and currency of a live local wallet, is dropped and every row of the
 * backup that points at it points at the local wallet instead.
 */
object WalletUnifier {
    /** The backup with its wallets folded, and how many wallets were folded. */
    data class Unified(val data: BackupData, val wallets: Int)

    fun unify(localAccounts: List<AccountDto>, data: BackupData): Unified {
        val localIds = localAccounts.map { it.id }.toSet()
        val localByNameAndCurrency = localAccounts.filter { it.deletedAt == null }
            .associateBy { it.name to it.currencyCode }
        val remap = data.accounts
            .filter { it.id !in localIds && it.deletedAt == null }
            .mapNotNull { a -> localByNameAndCurrency[a.name to a.currencyCode]?.let { a.id to it.id } }
            .toMap()
        if (remap.isEmpty()) return Unified(data, 0)
        fun id(accountId: String) = remap[accountId] ?: accountId
        val folded = data.copy(
            accounts = data.accounts.filter { it.id !in remap },
            transactions = data.transactions.map {
                it.copy(accountId = id(it.accountId), counterAccountId = it.counterAccountId?.let(::id))
            },
            recurringRules = data.recurringRules.map {
                it.copy(accountId = id(it.accountId), counterAccountId = it.counterAccountId?.let(::id))
            },
            templates = data.templates.map {
                it.copy(accountId = it.accountId?.let(::id), counterAccountId = it.counterAccountId?.let(::id))
            },
        )
        return Unified(folded, remap.size)
    }
}
