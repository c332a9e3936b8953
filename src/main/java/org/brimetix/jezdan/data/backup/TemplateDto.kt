/*
 * Defines the serializable record that carries one template in backup data, mapping its fields to
 * snake_case keys.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input and take those values on decode, while
 * id, label, type, createdAt and modifiedAt have no default, so kotlinx.serialization rejects
 * input that lacks any of them.
 */
@Serializable
data class TemplateDto(
    val id: String,
    val label: String,
    val type: String,
    @SerialName("account_id") val accountId: String? = null,
    @SerialName("counter_account_id") val counterAccountId: String? = null,
    @SerialName("amount_minor") val amountMinor: Long? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("party_id") val partyId: String? = null,
    val note: String? = null,
    val icon: String? = null,
    val color: Int? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    val uses: Int = 0,
    @SerialName("is_learned") val isLearned: Boolean = false,
    @SerialName("declined_at") val declinedAt: Long? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
