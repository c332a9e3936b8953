package org.brimetix.jezdan.ui.wallets

import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.seed.DefaultSeed

/** One wallet's figures over a period, all in the wallet's own currency. */
data class WalletPeriodSummary(
    val incomeMinor: Long,
    val spendingMinor: Long,
    val transferInMinor: Long,
    val transferOutMinor: Long,
    val adjustmentMinor: Long,
    val netMinor: Long,
)

/** Which side of [tx] touches [walletId]; null when the wallet is on neither side. */
fun walletLegFor(tx: TransactionEntity, walletId: String): WalletLeg? = when {
    tx.type == TxType.TRANSFER && tx.accountId == walletId -> WalletLeg.OUT
    tx.type == TxType.TRANSFER && tx.counterAccountId == walletId -> WalletLeg.IN
    tx.accountId == walletId -> WalletLeg.OWN
    else -> null
}

/** The amount on [walletId]'s side of [tx] (the received amount for an incoming transfer). */
fun legPolarizedAmount(tx: TransactionEntity, walletId: String): Long? = when (walletLegFor(tx, walletId)) {
    WalletLeg.IN -> tx.counterAmountMinor ?: tx.amountMinor
    WalletLeg.OUT, WalletLeg.OWN -> tx.amountMinor
    null -> null
}

/** The wallet on the other side of a transfer leg. */
fun otherWalletForLeg(tx: TransactionEntity, walletId: String): String? = when (walletLegFor(tx, walletId)) {
    WalletLeg.IN -> tx.accountId
    WalletLeg.OUT -> tx.counterAccountId
    else -> null
}

/** Income, spending, transfers and settlement adjustments of [walletId] in [txs]. */
fun walletPeriodSummary(txs: List<TransactionEntity>, walletId: String): WalletPeriodSummary {
    var income = 0L
    var spending = 0L
    var transferIn = 0L
    var transferOut = 0L
    var adjustment = 0L
    for (tx in txs) {
        val amount = legPolarizedAmount(tx, walletId) ?: continue
        when (walletLegFor(tx, walletId)) {
            WalletLeg.IN -> transferIn += amount
            WalletLeg.OUT -> transferOut += amount
            else -> when {
                tx.categoryId == DefaultSeed.SETTLEMENT_ID ->
                    adjustment += if (tx.type == TxType.INCOME) amount else -amount
                tx.type == TxType.INCOME -> income += amount
                else -> spending += amount
            }
        }
    }
    return WalletPeriodSummary(
        income, spending, transferIn, transferOut, adjustment,
        income - spending + transferIn - transferOut + adjustment,
    )
}

/** The wallet's own spending by category, largest first; settlement entries are left out. */
fun groupSpendingByCategory(txs: List<TransactionEntity>, onlyWalletId: String): List<Pair<String?, Long>> =
    txs.filter {
        it.type == TxType.EXPENSE && it.accountId == onlyWalletId && it.categoryId != DefaultSeed.SETTLEMENT_ID
    }
        .groupBy { it.categoryId }
        .map { (id, rows) -> id to rows.sumOf { it.amountMinor } }
        .sortedByDescending { it.second }
