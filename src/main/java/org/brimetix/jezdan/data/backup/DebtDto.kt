/*
 * Describes one debt as a kotlinx.serialization record for backups, with multi-word properties
 * written under snake_case keys.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent from input and then decode as null, or as OPEN for status;
 * every other key must be present or decoding fails.
 */
@Serializable
data class DebtDto(
    val id: String,
    @SerialName("party_id") val partyId: String,
    val direction: String,
    @SerialName("principal_minor") val principalMinor: Long,
    @SerialName("currency_code") val currencyCode: String,
    @SerialName("opened_on") val openedOn: Int,
    @SerialName("due_on") val dueOn: Int? = null,
    val note: String? = null,
    val status: String = "OPEN",
    @SerialName("settled_on") val settledOn: Int? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
