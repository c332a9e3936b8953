package org.brimetix.jezdan.ui.wallets

import org.brimetix.jezdan.data.db.entity.TransactionEntity

/** A wallet transaction history row. */
data class WalletHistoryRow(
    val tx: TransactionEntity,
    /** Which leg of the transaction touched this wallet. */
    val leg: WalletLeg,
    val amountMinor: Long,
    val otherWalletId: String?,
)
