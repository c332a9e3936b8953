/*
 * Defines the accounts table row. Money is held as Long minor units, days as Int and timestamps as
 * Long, and deletion is soft, through deleted_at. Separate indexes cover the archive flag, the
 * sort order and the currency code.
 */
package org.brimetix.jezdan.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.brimetix.jezdan.data.db.AccountType

/** A wallet: cash, bank, e-wallet, card or savings, kept in one currency. */
@Entity(
    tableName = "accounts",
    indices = [Index("is_archived"), Index("sort_order"), Index("currency_code")],
)
/**
 * openingOn, icon, color, note and deletedAt may be null; sortOrder starts at 0 and both flags
 * start false. Only id, name, type, currencyCode, openingBalanceMinor and the two timestamps must
 * be given.
 */
data class AccountEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "type") val type: AccountType,
    @ColumnInfo(name = "currency_code") val currencyCode: String,
    @ColumnInfo(name = "opening_balance_minor") val openingBalanceMinor: Long,
    @ColumnInfo(name = "opening_on") val openingOn: Int? = null,
    @ColumnInfo(name = "icon") val icon: String? = null,
    @ColumnInfo(name = "color") val color: Int? = null,
    @ColumnInfo(name = "sort_order") val sortOrder: Int = 0,
    @ColumnInfo(name = "is_archived") val isArchived: Boolean = false,
    @ColumnInfo(name = "exclude_from_totals") val excludeFromTotals: Boolean = false,
    @ColumnInfo(name = "note") val note: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "modified_at") val modifiedAt: Long,
    @ColumnInfo(name = "deleted_at") val deletedAt: Long? = null,
)
