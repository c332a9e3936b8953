/*
 * Builds and fills the SQL UPDATE statements that write complete rows back to the app's Room
 * tables: debts, accounts, settings, assets, budgets, categories, currencies, parties, recurring
 * rules, remittances, savings circles, templates and transactions. Room's adapter base class asks
 * createQuery for the statement text and hands each entity to bind, so for any classId both
 * methods must describe the same table with the same column order. Every statement overwrites all
 * columns from the entity and finds the row by its primary key, which is bound once more at the
 * final placeholder. Numbers 0 to 17 each select one branch, and any other number selects
 * transactions.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.txTypeTo

import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.data.db.entity.RemittanceEntity
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/**
 * Update adapter shared by several entities; [classId] selects the entity type
 * and the matching UPDATE statement.
 */
class DebtDaoUpdateAdapter(
    val classId: Int
) : EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * Takes a second argument only to throw it away and then delegates to the primary constructor.
     * The adapter built this way depends on classId alone, and whatever is passed as ignored has
     * no effect on the SQL or the bindings.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(classId: Int, ignored: Any?) : this(classId)

    /**
     * Fills the statement's 1-based placeholders in exactly the order of the SET list that
     * createQuery returns for the same classId, then binds the key again for the WHERE clause.
     * Each branch begins by casting entity to the class it expects, so an entity of any other
     * class throws ClassCastException before anything is bound. Nullable fields go through
     * bindNull, so the column becomes SQL NULL rather than keeping its old value. Booleans are
     * written as 1 or 0, and most enum fields are written as their name.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Adding, removing or reordering a column means editing this branch and its SQL string
        // together, keeping the key as the last index. Binding a value at the wrong index shifts
        // every column after it.
        when (this.classId) {
            0 -> {
                // Debts have 13 SET columns plus the WHERE key, which gives 14 placeholders. The
                // cast also smart-casts entity, so the rest of the branch reads DebtEntity fields
                // directly.
                entity as DebtEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.partyId)
                // Enum values are stored by their name. Renaming a constant changes the text that
                // later updates write, while rows already stored keep the old name.
                statement.bindText(3, entity.direction.name)
                statement.bindLong(4, entity.principalMinor)
                statement.bindText(5, entity.currencyCode)
                // bindLong takes a Long, so the field is converted with toLong. Nothing else is
                // done to the value on its way into opened_on.
                statement.bindLong(6, entity.openedOn.toLong())
                // Copying the nullable property into a local lets the compiler treat it as
                // non-null in the else branch. For example, dueOn = null binds NULL at 7, so the
                // update clears any due date that was stored before.
                val dueOn = entity.dueOn
                if (dueOn == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, dueOn.toLong())
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, note)
                }
                // The status is written by name after note and before settled_on, matching the SET
                // order in the debts SQL.
                statement.bindText(9, entity.status.name)
                val settledOn = entity.settledOn
                if (settledOn == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, settledOn.toLong())
                }
                // created_at is overwritten from the entity like every other column. The statement
                // keeps no old column value of its own, so an entity loaded without its original
                // creation time would replace the stored one.
                statement.bindLong(11, entity.createdAt)
                statement.bindLong(12, entity.modifiedAt)
                // A null deletedAt binds NULL at 13, so updating a debt with deletedAt cleared
                // also clears the stored deletion time.
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, deletedAt)
                }
                // The id is bound twice. At 1 it sets the id column, and at 14 it selects the row.
                // Both come from the same field, so the update always writes back the key it
                // matched and cannot change a debt's id. An id that matches no row updates
                // nothing, and SQLite reports zero changed rows without raising an error.
                statement.bindText(14, entity.id)
            }
            // This branch writes accounts through the UPDATE OR ABORT statement. Its bindings are
            // identical to branch 2, and only the conflict clause in the SQL differs. There are 15
            // SET columns plus the key, which gives 16 placeholders.
            1 -> {
                entity as AccountEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.type.name)
                statement.bindText(4, entity.currencyCode)
                // The opening balance is non-null and bound as-is, with no conversion here.
                statement.bindLong(5, entity.openingBalanceMinor)
                val openingOn = entity.openingOn
                if (openingOn == null) {
                    statement.bindNull(6)
                } else {
                    // opening_on becomes NULL when the entity has no opening date.
                    statement.bindLong(6, openingOn.toLong())
                }
                val icon = entity.icon
                if (icon == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, icon)
                }
                val color = entity.color
                if (color == null) {
                    statement.bindNull(8)
                } else {
                    // color is optional. When it is present it is converted with toLong, and when
                    // it is absent column 8 is NULL.
                    statement.bindLong(8, color.toLong())
                }
                statement.bindLong(9, entity.sortOrder.toLong())
                // SQLite has no boolean type, so flags are stored as integers. For example,
                // isArchived = true binds 1 and false binds 0, and excludeFromTotals works the
                // same way at 11.
                statement.bindLong(10, if (entity.isArchived) 1L else 0L)
                statement.bindLong(11, if (entity.excludeFromTotals) 1L else 0L)
                val note = entity.note
                if (note == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, note)
                }
                statement.bindLong(13, entity.createdAt)
                statement.bindLong(14, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, deletedAt)
                }
                // The account id again selects the row at the 16th placeholder, so an account's id
                // cannot be changed through this adapter.
                statement.bindText(16, entity.id)
            }
            // Same binding sequence as branch 1, paired with a plain UPDATE. In SQLite a plain
            // UPDATE also resolves conflicts with ABORT by default.
            2 -> {
                entity as AccountEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.type.name)
                statement.bindText(4, entity.currencyCode)
                statement.bindLong(5, entity.openingBalanceMinor)
                val openingOn = entity.openingOn
                if (openingOn == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, openingOn.toLong())
                }
                val icon = entity.icon
                if (icon == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, icon)
                }
                val color = entity.color
                if (color == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, color.toLong())
                }
                statement.bindLong(9, entity.sortOrder.toLong())
                statement.bindLong(10, if (entity.isArchived) 1L else 0L)
                statement.bindLong(11, if (entity.excludeFromTotals) 1L else 0L)
                val note = entity.note
                if (note == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, note)
                }
                statement.bindLong(13, entity.createdAt)
                statement.bindLong(14, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, deletedAt)
                }
                statement.bindText(16, entity.id)
            }
            3 -> {
                // Settings rows are matched by key rather than by an id. Placeholders 1 and 3 both
                // come from key, so only value can actually change. value is bound as text without
                // a null branch.
                entity as AppMetaEntity
                statement.bindText(1, entity.key)
                statement.bindText(2, entity.value)
                statement.bindText(3, entity.key)
            }
            // Asset holdings have 9 SET columns plus the key, which gives 10 placeholders.
            // quantityMilli is bound exactly as the entity holds it, with no scaling in this
            // adapter.
            4 -> {
                entity as AssetHoldingEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.kind.name)
                statement.bindLong(4, entity.quantityMilli)
                val note = entity.note
                if (note == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, note)
                }
                statement.bindLong(6, if (entity.isArchived) 1L else 0L)
                statement.bindLong(7, entity.createdAt)
                statement.bindLong(8, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, deletedAt)
                }
                statement.bindText(10, entity.id)
            }
            5 -> {
                // Asset prices also use 10 placeholders. unitPriceMinor is bound unchanged, and
                // effectiveOn is converted with toLong.
                entity as AssetPriceEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.kind.name)
                statement.bindText(3, entity.currencyCode)
                statement.bindLong(4, entity.unitPriceMinor)
                statement.bindLong(5, entity.effectiveOn.toLong())
                val note = entity.note
                if (note == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, note)
                }
                statement.bindLong(7, entity.createdAt)
                statement.bindLong(8, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, deletedAt)
                }
                statement.bindText(10, entity.id)
            }
            6 -> {
                // Budgets have 12 SET columns plus the key, which gives 13 placeholders. A null
                // endOn stores NULL in end_on. rollover and includeSubcategories are stored as 1
                // or 0.
                entity as BudgetEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.period.name)
                statement.bindLong(4, entity.startOn.toLong())
                val endOn = entity.endOn
                if (endOn == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, endOn.toLong())
                }
                statement.bindLong(6, entity.amountMinor)
                statement.bindText(7, entity.currencyCode)
                statement.bindLong(8, if (entity.rollover) 1L else 0L)
                statement.bindLong(9, if (entity.includeSubcategories) 1L else 0L)
                statement.bindLong(10, entity.createdAt)
                statement.bindLong(11, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, deletedAt)
                }
                statement.bindText(13, entity.id)
            }
            7 -> {
                // This join row has no id of its own. Placeholders 3 and 4 locate the row by the
                // budgetId and categoryId pair, and 1 and 2 write that same pair back. The row's
                // values therefore stay the same, and the affected-row count only shows whether
                // the pair existed.
                entity as BudgetCategoryEntity
                statement.bindText(1, entity.budgetId)
                statement.bindText(2, entity.categoryId)
                statement.bindText(3, entity.budgetId)
                statement.bindText(4, entity.categoryId)
            }
            8 -> {
                // Categories have 12 SET columns plus the key, which gives 13 placeholders.
                entity as CategoryEntity
                statement.bindText(1, entity.id)
                // A null parentId binds NULL at 2, so an update with parentId cleared leaves the
                // category with no parent.
                val parentId = entity.parentId
                if (parentId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, parentId)
                }
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.kind.name)
                val icon = entity.icon
                if (icon == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, icon)
                }
                val color = entity.color
                if (color == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, color.toLong())
                }
                statement.bindLong(7, entity.sortOrder.toLong())
                statement.bindLong(8, if (entity.isArchived) 1L else 0L)
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, deletedAt)
                }
                // seed_key follows deleted_at both here and in the SQL. A column added between
                // them would shift this index and the key index after it.
                val seedKey = entity.seedKey
                if (seedKey == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, seedKey)
                }
                statement.bindText(13, entity.id)
            }
            9 -> {
                // Currencies are keyed by code, which is bound at 1 and again at 17 for the WHERE
                // clause. nameAr, nameEn and symbol have no null branches and are always bound as
                // text.
                entity as CurrencyEntity
                statement.bindText(1, entity.code)
                statement.bindText(2, entity.nameAr)
                statement.bindText(3, entity.nameEn)
                statement.bindText(4, entity.symbol)
                // exponent and displayDecimals are converted with toLong. The three flags that
                // follow are stored as 1 or 0.
                statement.bindLong(5, entity.exponent.toLong())
                statement.bindLong(6, entity.displayDecimals.toLong())
                statement.bindLong(7, if (entity.symbolBeforeAmount) 1L else 0L)
                statement.bindLong(8, if (entity.isBuiltin) 1L else 0L)
                statement.bindLong(9, if (entity.isActive) 1L else 0L)
                statement.bindLong(10, entity.sortOrder.toLong())
                val supersededBy = entity.supersededBy
                if (supersededBy == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, supersededBy)
                }
                // supersedeNum and supersedeDen are bound separately, each with its own null
                // check. Nothing here requires both to be set together, so one can be NULL while
                // the other holds a number.
                val supersedeNum = entity.supersedeNum
                if (supersedeNum == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, supersedeNum)
                }
                val supersedeDen = entity.supersedeDen
                if (supersedeDen == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, supersedeDen)
                }
                statement.bindLong(14, entity.createdAt)
                statement.bindLong(15, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, deletedAt)
                }
                statement.bindText(17, entity.code)
            }
            10 -> {
                // Parties have 8 SET columns plus the key, which gives 9 placeholders. A missing
                // phone or note is stored as NULL.
                entity as PartyEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.kind.name)
                val phone = entity.phone
                if (phone == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, phone)
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, note)
                }
                statement.bindLong(6, entity.createdAt)
                statement.bindLong(7, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, deletedAt)
                }
                statement.bindText(9, entity.id)
            }
            11 -> {
                // Recurring rules have the longest statement in this adapter: 25 SET columns plus
                // the key, which gives 26 placeholders. Any column added to the SQL must be
                // inserted at the same position here.
                entity as RecurringRuleEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                // The type is turned into text by txTypeTo rather than by name, so the
                // stored form is whatever that function returns. Templates and transactions use
                // the same conversion, so changing it changes the text written for all three
                // tables.
                statement.bindText(3, entity.type.txTypeTo())
                // accountId is always bound as text, while counterAccountId becomes NULL when the
                // rule has no second account.
                statement.bindText(4, entity.accountId)
                val counterAccountId = entity.counterAccountId
                if (counterAccountId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, counterAccountId)
                }
                statement.bindLong(6, entity.amountMinor)
                // counterAmountMinor follows the same pattern: NULL at 7 when absent, otherwise
                // the Long as given.
                val counterAmountMinor = entity.counterAmountMinor
                if (counterAmountMinor == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, counterAmountMinor)
                }
                val categoryId = entity.categoryId
                if (categoryId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, categoryId)
                }
                val partyId = entity.partyId
                if (partyId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, partyId)
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, note)
                }
                // The frequency is stored by name, and interval is converted with toLong.
                statement.bindText(11, entity.freq.name)
                statement.bindLong(12, entity.interval.toLong())
                val byMonthDay = entity.byMonthDay
                if (byMonthDay == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, byMonthDay.toLong())
                }
                // byWeekDays has no null branch and is always stored as a number, unlike
                // byMonthDay just above it, which may be NULL.
                statement.bindLong(14, entity.byWeekDays.toLong())
                statement.bindLong(15, entity.startOn.toLong())
                val endOn = entity.endOn
                if (endOn == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, endOn.toLong())
                }
                // endOn and maxCount are each NULL when absent, so a rule can leave either of them
                // unset.
                val maxCount = entity.maxCount
                if (maxCount == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, maxCount.toLong())
                }
                // mode is stored by name. nextDueOn and lastRunOn that follow are optional and
                // become NULL when missing.
                statement.bindText(18, entity.mode.name)
                val nextDueOn = entity.nextDueOn
                if (nextDueOn == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, nextDueOn.toLong())
                }
                val lastRunOn = entity.lastRunOn
                if (lastRunOn == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, lastRunOn.toLong())
                }
                // generatedCount is written from the entity as it stands. This statement does not
                // increment anything, so the stored count is whatever the caller put in the
                // entity.
                statement.bindLong(21, entity.generatedCount.toLong())
                // isPaused is stored as 1 or 0 at placeholder 22, ahead of the three timestamp
                // columns.
                statement.bindLong(22, if (entity.isPaused) 1L else 0L)
                statement.bindLong(23, entity.createdAt)
                statement.bindLong(24, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, deletedAt)
                }
                statement.bindText(26, entity.id)
            }
            12 -> {
                // Remittances have 14 SET columns plus the key, which gives 15 placeholders.
                // grossMinor, feeMinor and netMinor are bound independently, so no relation
                // between them is checked here.
                entity as RemittanceEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.transactionId)
                statement.bindText(3, entity.side.name)
                val partyId = entity.partyId
                if (partyId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, partyId)
                }
                statement.bindLong(5, entity.grossMinor)
                statement.bindText(6, entity.grossCurrency)
                statement.bindLong(7, entity.feeMinor)
                statement.bindLong(8, entity.netMinor)
                statement.bindText(9, entity.netCurrency)
                // rateMicro is a nullable Long bound without conversion, and NULL when the entity
                // has no rate.
                val rateMicro = entity.rateMicro
                if (rateMicro == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, rateMicro)
                }
                // channel is optional text and is bound as NULL when absent.
                val channel = entity.channel
                if (channel == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, channel)
                }
                statement.bindLong(12, entity.createdAt)
                statement.bindLong(13, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, deletedAt)
                }
                statement.bindText(15, entity.id)
            }
            13 -> {
                // Member payments have 9 SET columns plus the key, which gives 10 placeholders.
                // cycleNo is converted with toLong, and a missing paidOn stores NULL.
                entity as RoscaMemberPaymentEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.roscaId)
                statement.bindText(3, entity.memberId)
                statement.bindLong(4, entity.cycleNo.toLong())
                statement.bindLong(5, entity.paidMinor)
                val paidOn = entity.paidOn
                if (paidOn == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, paidOn.toLong())
                }
                statement.bindLong(7, entity.createdAt)
                statement.bindLong(8, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, deletedAt)
                }
                statement.bindText(10, entity.id)
            }
            14 -> {
                // Savings-circle rows have 14 SET columns plus the key, which gives 15
                // placeholders. myTurnNo may be NULL, and iAmOrganizer is stored as 1 or 0.
                entity as RoscaEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.currencyCode)
                statement.bindLong(4, entity.contributionMinor)
                statement.bindLong(5, entity.memberCount.toLong())
                val myTurnNo = entity.myTurnNo
                if (myTurnNo == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, myTurnNo.toLong())
                }
                statement.bindLong(7, entity.periodMonths.toLong())
                statement.bindLong(8, entity.startOn.toLong())
                statement.bindLong(9, if (entity.iAmOrganizer) 1L else 0L)
                val note = entity.note
                if (note == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, note)
                }
                statement.bindText(11, entity.status.name)
                statement.bindLong(12, entity.createdAt)
                statement.bindLong(13, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, deletedAt)
                }
                statement.bindText(15, entity.id)
            }
            15 -> {
                // Events have 11 SET columns plus the key, which gives 12 placeholders. dueOn is
                // required here, while transactionId is NULL when no transaction is linked.
                entity as RoscaEventEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.roscaId)
                statement.bindLong(3, entity.cycleNo.toLong())
                statement.bindText(4, entity.kind.name)
                statement.bindLong(5, entity.dueOn.toLong())
                statement.bindLong(6, entity.expectedMinor)
                val transactionId = entity.transactionId
                if (transactionId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, transactionId)
                }
                statement.bindText(8, entity.status.name)
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, deletedAt)
                }
                statement.bindText(12, entity.id)
            }
            16 -> {
                // Members have 11 SET columns plus the key, which gives 12 placeholders. partyId,
                // phone and note are each NULL when absent, and isMe is stored as 1 or 0.
                entity as RoscaMemberEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.roscaId)
                val partyId = entity.partyId
                if (partyId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, partyId)
                }
                statement.bindText(4, entity.displayName)
                statement.bindLong(5, entity.turnNo.toLong())
                statement.bindLong(6, if (entity.isMe) 1L else 0L)
                val phone = entity.phone
                if (phone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, phone)
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, note)
                }
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, deletedAt)
                }
                statement.bindText(12, entity.id)
            }
            17 -> {
                // Templates have 18 SET columns plus the key, which gives 19 placeholders. Unlike
                // transactions and recurring rules, accountId and amountMinor are optional here
                // and are bound as NULL when missing.
                entity as TemplateEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.label)
                statement.bindText(3, entity.type.txTypeTo())
                val accountId = entity.accountId
                if (accountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, accountId)
                }
                val counterAccountId = entity.counterAccountId
                if (counterAccountId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, counterAccountId)
                }
                val amountMinor = entity.amountMinor
                if (amountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, amountMinor)
                }
                val categoryId = entity.categoryId
                if (categoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, categoryId)
                }
                val partyId = entity.partyId
                if (partyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, partyId)
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, note)
                }
                val icon = entity.icon
                if (icon == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, icon)
                }
                val color = entity.color
                if (color == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, color.toLong())
                }
                statement.bindLong(12, entity.sortOrder.toLong())
                // uses is converted with toLong and isLearned is stored as 1 or 0. Both are
                // written from the entity rather than computed here.
                statement.bindLong(13, entity.uses.toLong())
                statement.bindLong(14, if (entity.isLearned) 1L else 0L)
                // declinedAt is a nullable Long bound without conversion, so clearing it in the
                // entity clears declined_at.
                val declinedAt = entity.declinedAt
                if (declinedAt == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, declinedAt)
                }
                statement.bindLong(16, entity.createdAt)
                statement.bindLong(17, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, deletedAt)
                }
                statement.bindText(19, entity.id)
            }
            else -> {
                // Every classId not listed above reaches this branch, including negative numbers
                // and anything over 17. The entity must then be a TransactionEntity, or the cast
                // throws. There are 22 SET columns plus the key, which gives 23 placeholders.
                entity as TransactionEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.type.txTypeTo())
                statement.bindText(3, entity.accountId)
                val counterAccountId = entity.counterAccountId
                if (counterAccountId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, counterAccountId)
                }
                statement.bindLong(5, entity.amountMinor)
                val counterAmountMinor = entity.counterAmountMinor
                if (counterAmountMinor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, counterAmountMinor)
                }
                val categoryId = entity.categoryId
                if (categoryId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, categoryId)
                }
                val partyId = entity.partyId
                if (partyId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, partyId)
                }
                // occurredOn is required and converted with toLong, while occurredAtMillis is
                // optional and becomes NULL at 10 when missing.
                statement.bindLong(9, entity.occurredOn.toLong())
                val occurredAtMillis = entity.occurredAtMillis
                if (occurredAtMillis == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, occurredAtMillis)
                }
                val note = entity.note
                if (note == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, note)
                }
                statement.bindText(12, entity.status.name)
                val recurringRuleId = entity.recurringRuleId
                if (recurringRuleId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, recurringRuleId)
                }
                val originDueOn = entity.originDueOn
                if (originDueOn == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, originDueOn.toLong())
                }
                val debtId = entity.debtId
                if (debtId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, debtId)
                }
                // debtRole is a nullable enum. The safe call gives null when there is no role,
                // which binds NULL; otherwise the role's name is stored. For example, a
                // transaction with debtId set but debtRole null writes the id at 15 and NULL at
                // 16.
                val debtRoleName = entity.debtRole?.name
                if (debtRoleName == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, debtRoleName)
                }
                val debtAmountMinor = entity.debtAmountMinor
                if (debtAmountMinor == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, debtAmountMinor)
                }
                // goalId and roscaEventId are optional links and are each stored as NULL when
                // absent.
                val goalId = entity.goalId
                if (goalId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, goalId)
                }
                val roscaEventId = entity.roscaEventId
                if (roscaEventId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, roscaEventId)
                }
                statement.bindLong(20, entity.createdAt)
                statement.bindLong(21, entity.modifiedAt)
                val deletedAt = entity.deletedAt
                if (deletedAt == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, deletedAt)
                }
                // The transaction id is bound at 1 and again at 23, so the row is found and
                // rewritten under the same id.
                statement.bindText(23, entity.id)
            }
        }
    }

    /**
     * Returns the SQL for this adapter's classId. Room prepares this text before bind runs, so the
     * order of each SET list must mirror the bind branch with the same number, and the last
     * placeholder is always the key.
     */
    override fun createQuery(): String = when (this.classId) {
        // 14 placeholders; every column, including created_at, is replaced from the entity.
        0 -> "UPDATE `debts` SET `id` = ?,`party_id` = ?,`direction` = ?,`principal_minor` = ?,`currency_code` = ?,`opened_on` = ?,`due_on` = ?,`note` = ?,`status` = ?,`settled_on` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // OR ABORT ends this statement on a constraint violation and undoes only its own changes,
        // leaving earlier statements in the same transaction in place.
        1 -> "UPDATE OR ABORT `accounts` SET `id` = ?,`name` = ?,`type` = ?,`currency_code` = ?,`opening_balance_minor` = ?,`opening_on` = ?,`icon` = ?,`color` = ?,`sort_order` = ?,`is_archived` = ?,`exclude_from_totals` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // Same columns and placeholders as the statement above, without an explicit conflict
        // clause.
        2 -> "UPDATE `accounts` SET `id` = ?,`name` = ?,`type` = ?,`currency_code` = ?,`opening_balance_minor` = ?,`opening_on` = ?,`icon` = ?,`color` = ?,`sort_order` = ?,`is_archived` = ?,`exclude_from_totals` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // Three placeholders, where the key is both set and matched.
        3 -> "UPDATE `app_meta` SET `key` = ?,`value` = ? WHERE `key` = ?"
        4 -> "UPDATE `asset_holdings` SET `id` = ?,`name` = ?,`kind` = ?,`quantity_milli` = ?,`note` = ?,`is_archived` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        5 -> "UPDATE `asset_prices` SET `id` = ?,`kind` = ?,`currency_code` = ?,`unit_price_minor` = ?,`effective_on` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        6 -> "UPDATE `budgets` SET `id` = ?,`name` = ?,`period` = ?,`start_on` = ?,`end_on` = ?,`amount_minor` = ?,`currency_code` = ?,`rollover` = ?,`include_subcategories` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // The composite key is matched with AND, so both placeholders 3 and 4 must equal the
        // stored pair.
        7 -> "UPDATE `budget_categories` SET `budget_id` = ?,`category_id` = ? WHERE `budget_id` = ? AND `category_id` = ?"
        8 -> "UPDATE `categories` SET `id` = ?,`parent_id` = ?,`name` = ?,`kind` = ?,`icon` = ?,`color` = ?,`sort_order` = ?,`is_archived` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ?,`seed_key` = ? WHERE `id` = ?"
        // The WHERE clause uses code, because currencies have no id column.
        9 -> "UPDATE `currencies` SET `code` = ?,`name_ar` = ?,`name_en` = ?,`symbol` = ?,`exponent` = ?,`display_decimals` = ?,`symbol_before_amount` = ?,`is_builtin` = ?,`is_active` = ?,`sort_order` = ?,`superseded_by` = ?,`supersede_num` = ?,`supersede_den` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `code` = ?"
        10 -> "UPDATE `parties` SET `id` = ?,`name` = ?,`kind` = ?,`phone` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // interval is quoted with backticks like every other identifier, which keeps SQLite from
        // reading it as anything but a column name.
        11 -> "UPDATE `recurring_rules` SET `id` = ?,`name` = ?,`type` = ?,`account_id` = ?,`counter_account_id` = ?,`amount_minor` = ?,`counter_amount_minor` = ?,`category_id` = ?,`party_id` = ?,`note` = ?,`freq` = ?,`interval` = ?,`by_month_day` = ?,`by_week_days` = ?,`start_on` = ?,`end_on` = ?,`max_count` = ?,`mode` = ?,`next_due_on` = ?,`last_run_on` = ?,`generated_count` = ?,`is_paused` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        12 -> "UPDATE `remittances` SET `id` = ?,`transaction_id` = ?,`side` = ?,`party_id` = ?,`gross_minor` = ?,`gross_currency` = ?,`fee_minor` = ?,`net_minor` = ?,`net_currency` = ?,`rate_micro` = ?,`channel` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        13 -> "UPDATE `rosca_member_payments` SET `id` = ?,`rosca_id` = ?,`member_id` = ?,`cycle_no` = ?,`paid_minor` = ?,`paid_on` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        14 -> "UPDATE `roscas` SET `id` = ?,`name` = ?,`currency_code` = ?,`contribution_minor` = ?,`member_count` = ?,`my_turn_no` = ?,`period_months` = ?,`start_on` = ?,`i_am_organizer` = ?,`note` = ?,`status` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        15 -> "UPDATE `rosca_events` SET `id` = ?,`rosca_id` = ?,`cycle_no` = ?,`kind` = ?,`due_on` = ?,`expected_minor` = ?,`transaction_id` = ?,`status` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        16 -> "UPDATE `rosca_members` SET `id` = ?,`rosca_id` = ?,`party_id` = ?,`display_name` = ?,`turn_no` = ?,`is_me` = ?,`phone` = ?,`note` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        // declined_at sits between is_learned and created_at, matching index 15 in the templates
        // branch of bind.
        17 -> "UPDATE `templates` SET `id` = ?,`label` = ?,`type` = ?,`account_id` = ?,`counter_account_id` = ?,`amount_minor` = ?,`category_id` = ?,`party_id` = ?,`note` = ?,`icon` = ?,`color` = ?,`sort_order` = ?,`uses` = ?,`is_learned` = ?,`declined_at` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `transactions` SET `id` = ?,`type` = ?,`account_id` = ?,`counter_account_id` = ?,`amount_minor` = ?,`counter_amount_minor` = ?,`category_id` = ?,`party_id` = ?,`occurred_on` = ?,`occurred_at_millis` = ?,`note` = ?,`status` = ?,`recurring_rule_id` = ?,`origin_due_on` = ?,`debt_id` = ?,`debt_role` = ?,`debt_amount_minor` = ?,`goal_id` = ?,`rosca_event_id` = ?,`created_at` = ?,`modified_at` = ?,`deleted_at` = ? WHERE `id` = ?"
    }
}
