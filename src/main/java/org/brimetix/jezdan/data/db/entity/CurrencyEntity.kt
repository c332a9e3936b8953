package org.brimetix.jezdan.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Currency registry row. [exponent] decides how many minor units make one
 * major unit; displayDecimals is how many fraction digits the UI shows.
 * [supersededBy] with supersedeNum/supersedeDen links a currency to its
 * replacement.
 */
@Entity(
    tableName = "currencies",
    indices = [Index("is_active"), Index("sort_order")]
)
/**
 * With exponent 2, one major unit is 100 minor units, so 1234 minor units is 12.34. supersededBy
 * is not a foreign key, so deleting the replacement row leaves it as it was.
 */
data class CurrencyEntity(
    @PrimaryKey val code: String,
    val nameAr: String,
    val nameEn: String,
    val symbol: String,
    val exponent: Int = 2,
    val displayDecimals: Int = 2,
    val symbolBeforeAmount: Boolean = false,
    val isBuiltin: Boolean = false,
    val isActive: Boolean = true,
    val sortOrder: Int = 0,
    val supersededBy: String? = null,
    val supersedeNum: Long? = null,
    val supersedeDen: Long? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null
)
