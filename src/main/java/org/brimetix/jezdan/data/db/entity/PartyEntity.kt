package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.PartyKind

/** A party that debts are owed to or by. */
data class PartyEntity(
    val id: String,
    val name: String,
    val kind: PartyKind = PartyKind.PERSON,
    val phone: String? = null,
    val note: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
