/*
 * Immutable data class for one rosca member row; isMe defaults to false, and partyId, phone, note
 * and deletedAt default to null.
 */
package org.brimetix.jezdan.data.db.entity

data class RoscaMemberEntity(
    val id: String,
    val roscaId: String,
    val partyId: String? = null,
    val displayName: String,
    val turnNo: Int,
    val isMe: Boolean = false,
    val phone: String? = null,
    val note: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null
)
