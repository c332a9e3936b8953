/*
 * Describes one Rosca record as kept in backup data, and SerialName maps several properties to
 * snake_case keys.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded input and then take those values, while id,
 * name, currency, contribution, member count, start and both timestamps must be present or
 * decoding fails.
 */
@Serializable
data class RoscaDto(
    val id: String,
    val name: String,
    @SerialName("currency_code") val currencyCode: String,
    @SerialName("contribution_minor") val contributionMinor: Long,
    @SerialName("member_count") val memberCount: Int,
    @SerialName("my_turn_no") val myTurnNo: Int? = null,
    @SerialName("period_months") val periodMonths: Int = 1,
    @SerialName("start_on") val startOn: Int,
    @SerialName("i_am_organizer") val iAmOrganizer: Boolean = false,
    val note: String? = null,
    val status: String = "ACTIVE",
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
