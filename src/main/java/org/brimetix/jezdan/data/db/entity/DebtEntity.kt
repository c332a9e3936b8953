package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus

/** A debt owed to or by a party. */
data class DebtEntity(
    val id: String,
    val partyId: String,
    val direction: DebtDirection,
    val principalMinor: Long,
    val currencyCode: String,
    val openedOn: Int,
    val dueOn: Int? = null,
    val note: String? = null,
    val status: DebtStatus = DebtStatus.OPEN,
    val settledOn: Int? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
