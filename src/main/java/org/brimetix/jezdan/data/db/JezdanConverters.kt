/*
 * Converts enums to and from their constant names for Room. The top-level functions give the same
 * conversions to other code through one shared converter instance.
 */
package org.brimetix.jezdan.data.db

import androidx.room.TypeConverter

/** Room type converters of [JezdanDatabase]; enums are stored as their constant names. */
class JezdanConverters {
    @TypeConverter
    fun txTypeTo(value: TxType): String = value.name

    @TypeConverter
    fun txTypeFrom(value: String): TxType = TxType.valueOf(value)

    @TypeConverter
    fun txStatusFrom(value: String): TxStatus = TxStatus.valueOf(value)

    /**
     * A null column stays null. Only a name that is present gets parsed, and an unknown name
     * throws.
     */
    @TypeConverter
    fun debtRoleFrom(value: String?): DebtRole? = value?.let { DebtRole.valueOf(it) }

    @TypeConverter
    fun categoryKindFrom(value: String): CategoryKind = CategoryKind.valueOf(value)
}

/**
 * The converter holds no fields, so this single instance serves every top-level wrapper below.
 */
private val converters = JezdanConverters()

fun TxType.txTypeTo(): String = converters.txTypeTo(this)

fun txTypeFrom(value: String): TxType = converters.txTypeFrom(value)

fun txStatusFrom(value: String): TxStatus = converters.txStatusFrom(value)

fun debtRoleFrom(value: String?): DebtRole? = converters.debtRoleFrom(value)

fun categoryKindFrom(value: String): CategoryKind = converters.categoryKindFrom(value)
