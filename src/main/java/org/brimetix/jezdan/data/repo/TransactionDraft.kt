/*
 * Describes a transaction not yet saved: amounts are in minor units, and the category,
 * counter-account and party fields default to null.
 */
package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType

data class TransactionDraft(
    val type: TxType,
    val accountId: String,
    val amountMinor: Long,
    val occurredOn: Int,
    val categoryId: String? = null,
    val counterAccountId: String? = null,
    val counterAmountMinor: Long? = null,
    val partyId: String? = null,
    val note: String?,
    /** CLEARED by default. */
    val status: TxStatus = TxStatus.CLEARED,
)
