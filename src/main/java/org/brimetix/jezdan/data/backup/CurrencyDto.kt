package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backup entry for a currency, keyed by its code. */
@Serializable
data class CurrencyDto(
    val code: String,
    @SerialName("name_ar") val nameAr: String,
    @SerialName("name_en") val nameEn: String,
    val symbol: String,
    val exponent: Int = 2,
    @SerialName("display_decimals") val displayDecimals: Int = 2,
    @SerialName("symbol_before_amount") val symbolBeforeAmount: Boolean = false,
    @SerialName("is_builtin") val isBuiltin: Boolean = false,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("superseded_by") val supersededBy: String? = null,
    @SerialName("supersede_num") val supersedeNum: Long? = null,
    @SerialName("supersede_den") val supersedeDen: Long? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("modified_at") val modifiedAt: Long,
    @SerialName("deleted_at") val deletedAt: Long? = null,
)
