/*
 * Turns entity objects into SQLite insert statements for Room's EntityInsertAdapter, one table and
 * one conflict policy per adapter instance. A single integer, classId, picks both the SQL text
 * returned by createQuery and the branch of bind that fills that statement, so the two when blocks
 * must stay in step. The branch that casts the entity must write exactly the columns the chosen
 * query lists, in the same order. Several tables have two or three ids that differ only in their
 * conflict clause (none, OR ABORT, OR REPLACE, OR IGNORE), which lets a caller choose how a clash
 * on a key is handled. The base class prepares the statement from createQuery and then passes it
 * to bind for each entity before running it.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.DebtRole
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
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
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
 * Every behaviour of the adapter follows from classId, which is fixed at construction. The ids 0
 * through 25 each have their own query and binding. Any other value, including a negative one,
 * falls to the else branches, which insert into transactions with OR REPLACE and expect a
 * TransactionEntity. Passing an entity of a class other than the one the chosen branch expects
 * fails at the cast in bind with a ClassCastException, before anything is bound.
 */
class EntityInsertionAdapter(
  val classId: Int,
) : EntityInsertAdapter<Any>() {
  // The second argument is accepted for the callers' sake and not kept.
  constructor(classId: Int, owner: Any?) : this(classId)

  /**
   * Each string names its columns explicitly and has exactly one ? per column. bind fills those
   * placeholders by 1-based position, so the column order written here is the contract for the
   * matching bind branch. In SQLite, a plain INSERT with no conflict clause behaves as ABORT: a
   * primary-key or unique clash fails the statement with an error and undoes only that statement's
   * changes.
   */
  public override fun createQuery(): String = when (classId) {
    // debts takes 13 columns with no conflict clause, so inserting an id that already exists
    // raises an error rather than overwriting the row.
    0 -> "INSERT INTO `debts` (`id`,`party_id`,`direction`,`principal_minor`,`currency_code`,`opened_on`,`due_on`,`note`,`status`,`settled_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // SQLite treats the explicit OR ABORT exactly like the plain INSERT of id 2. The two account
    // ids therefore insert the same way, and both use the same 15-slot binding.
    1 -> "INSERT OR ABORT INTO `accounts` (`id`,`name`,`type`,`currency_code`,`opening_balance_minor`,`opening_on`,`icon`,`color`,`sort_order`,`is_archived`,`exclude_from_totals`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    2 -> "INSERT INTO `accounts` (`id`,`name`,`type`,`currency_code`,`opening_balance_minor`,`opening_on`,`icon`,`color`,`sort_order`,`is_archived`,`exclude_from_totals`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // app_meta holds only key and value. Any unique clash on key fails the statement instead of
    // updating the stored value.
    3 -> "INSERT INTO `app_meta` (`key`,`value`) VALUES (?,?)"
    // With OR REPLACE, a stored row that clashes on a unique or primary key is deleted and this
    // row is inserted in its place. Re-saving an asset price under the same id therefore
    // overwrites it. Id 6 is the same insert without that replacement.
    4 -> "INSERT OR REPLACE INTO `asset_prices` (`id`,`kind`,`currency_code`,`unit_price_minor`,`effective_on`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    // asset_holdings takes nine columns. The flag is_archived sits after note here, unlike in
    // accounts and categories, and bind follows this order.
    5 -> "INSERT INTO `asset_holdings` (`id`,`name`,`kind`,`quantity_milli`,`note`,`is_archived`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    6 -> "INSERT INTO `asset_prices` (`id`,`kind`,`currency_code`,`unit_price_minor`,`effective_on`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    // budgets takes 12 columns. It is the only table here that carries both start_on and end_on,
    // and only end_on may be NULL.
    7 -> "INSERT INTO `budgets` (`id`,`name`,`period`,`start_on`,`end_on`,`amount_minor`,`currency_code`,`rollover`,`include_subcategories`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    // The budget_categories table has no id column. A row is just the pair of budget_id and
    // category_id, so any uniqueness is decided by that pair.
    8 -> "INSERT INTO `budget_categories` (`budget_id`,`category_id`) VALUES (?,?)"
    // seed_key comes last, after deleted_at. Its placeholder is therefore number 12, and bind
    // writes seedKey after deletedAt to match.
    9 -> "INSERT INTO `categories` (`id`,`parent_id`,`name`,`kind`,`icon`,`color`,`sort_order`,`is_archived`,`created_at`,`modified_at`,`deleted_at`,`seed_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    // currencies is keyed by code rather than id and takes 16 columns, the most of any
    // single-policy table here.
    10 -> "INSERT INTO `currencies` (`code`,`name_ar`,`name_en`,`symbol`,`exponent`,`display_decimals`,`symbol_before_amount`,`is_builtin`,`is_active`,`sort_order`,`superseded_by`,`supersede_num`,`supersede_den`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // exchange_rates uses only OR REPLACE, so a clash on its key always overwrites the stored
    // rate. No non-replacing variant exists in this adapter.
    11 -> "INSERT OR REPLACE INTO `exchange_rates` (`id`,`base_code`,`quote_code`,`rate_type`,`rate_micro`,`effective_on`,`source`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    // parties takes eight columns. kind is stored as text, and phone and note may be NULL.
    12 -> "INSERT INTO `parties` (`id`,`name`,`kind`,`phone`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?)"
    // recurring_rules takes 25 columns, the widest list in this adapter. A column added here must
    // also get its own slot in the bind branch for id 13, and every later slot number must shift
    // by one.
    13 -> "INSERT INTO `recurring_rules` (`id`,`name`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`note`,`freq`,`interval`,`by_month_day`,`by_week_days`,`start_on`,`end_on`,`max_count`,`mode`,`next_due_on`,`last_run_on`,`generated_count`,`is_paused`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Ids 14 and 15 both insert remittances with the same 14 columns. 14 replaces a clashing row;
    // 15 fails on a clash.
    14 -> "INSERT OR REPLACE INTO `remittances` (`id`,`transaction_id`,`side`,`party_id`,`gross_minor`,`gross_currency`,`fee_minor`,`net_minor`,`net_currency`,`rate_micro`,`channel`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    15 -> "INSERT INTO `remittances` (`id`,`transaction_id`,`side`,`party_id`,`gross_minor`,`gross_currency`,`fee_minor`,`net_minor`,`net_currency`,`rate_micro`,`channel`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // rosca_member_payments without a conflict clause; id 19 is the replacing form of the same
    // insert.
    16 -> "INSERT INTO `rosca_member_payments` (`id`,`rosca_id`,`member_id`,`cycle_no`,`paid_minor`,`paid_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    // rosca_events with OR REPLACE; id 21 is the failing form. Note that cycle_no comes before
    // kind in this table.
    17 -> "INSERT OR REPLACE INTO `rosca_events` (`id`,`rosca_id`,`cycle_no`,`kind`,`due_on`,`expected_minor`,`transaction_id`,`status`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    // rosca_members with OR REPLACE; id 22 is the plain form with the same 11 columns.
    18 -> "INSERT OR REPLACE INTO `rosca_members` (`id`,`rosca_id`,`party_id`,`display_name`,`turn_no`,`is_me`,`phone`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    19 -> "INSERT OR REPLACE INTO `rosca_member_payments` (`id`,`rosca_id`,`member_id`,`cycle_no`,`paid_minor`,`paid_on`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    // roscas takes 14 columns. Only my_turn_no and note among the data columns may be NULL, going
    // by the bind branch.
    20 -> "INSERT INTO `roscas` (`id`,`name`,`currency_code`,`contribution_minor`,`member_count`,`my_turn_no`,`period_months`,`start_on`,`i_am_organizer`,`note`,`status`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    21 -> "INSERT INTO `rosca_events` (`id`,`rosca_id`,`cycle_no`,`kind`,`due_on`,`expected_minor`,`transaction_id`,`status`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    22 -> "INSERT INTO `rosca_members` (`id`,`rosca_id`,`party_id`,`display_name`,`turn_no`,`is_me`,`phone`,`note`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    // templates takes 18 columns. Unlike transactions and recurring_rules, its account_id and
    // amount_minor may be NULL.
    23 -> "INSERT INTO `templates` (`id`,`label`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`category_id`,`party_id`,`note`,`icon`,`color`,`sort_order`,`uses`,`is_learned`,`declined_at`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Three transaction inserts share the same 22 columns. 24 fails on a clash, 25 skips it, and
    // any unlisted id replaces the stored row.
    24 -> "INSERT OR ABORT INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // With OR IGNORE, a row that clashes on a unique or primary key is dropped without an error.
    // The stored row keeps its old values, so this form adds new transactions without touching
    // ones already saved.
    25 -> "INSERT OR IGNORE INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `transactions` (`id`,`type`,`account_id`,`counter_account_id`,`amount_minor`,`counter_amount_minor`,`category_id`,`party_id`,`occurred_on`,`occurred_at_millis`,`note`,`status`,`recurring_rule_id`,`origin_due_on`,`debt_id`,`debt_role`,`debt_amount_minor`,`goal_id`,`rosca_event_id`,`created_at`,`modified_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  /**
   * Writes the fields of one entity into the statement prepared from createQuery, by 1-based
   * index. Every branch follows the same conventions. Enums are stored as their constant name,
   * Booleans as 1 or 0, and Int fields are widened with toLong before bindLong. Each nullable
   * field is read once into a local and bound with bindNull when absent, so the column gets SQL
   * NULL rather than a default value.
   */
  public override fun bind(statement: SQLiteStatement, entity: Any) {
    // The branch ids mirror createQuery one for one. SQLite rejects an index past the last ?, and
    // it takes any ? left unbound as NULL. A branch that writes fewer slots than its query has
    // therefore stores NULLs silently rather than failing.
    when (classId) {
      0 -> {
        // The debt row fills 13 slots. direction and status go in as enum names, so renaming a
        // constant changes the text stored and the text any reader must match.
        val _tmpEntity_10 = entity as DebtEntity
        statement.bindText(1, _tmpEntity_10.id)
        statement.bindText(2, _tmpEntity_10.partyId)
        statement.bindText(3, _tmpEntity_10.direction.name)
        // principalMinor is a non-null Long and is written as is into slot 4.
        statement.bindLong(4, _tmpEntity_10.principalMinor)
        statement.bindText(5, _tmpEntity_10.currencyCode)
        // openedOn is a non-null Int, widened to Long; a value of 5 is stored as 5.
        statement.bindLong(6, _tmpEntity_10.openedOn.toLong())
        // A null dueOn puts NULL in slot 7. Any other value is widened and written as a Long.
        val _tmpDueOn: Int? = _tmpEntity_10.dueOn
        if (_tmpDueOn == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDueOn.toLong())
        }
        val _tmpNote_6: String? = _tmpEntity_10.note
        if (_tmpNote_6 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote_6)
        }
        statement.bindText(9, _tmpEntity_10.status.name)
        // settledOn follows the same rule as dueOn, using slot 10. Nothing here ties its presence
        // to the value of status.
        val _tmpSettledOn: Int? = _tmpEntity_10.settledOn
        if (_tmpSettledOn == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpSettledOn.toLong())
        }
        // createdAt and modifiedAt are always written. deletedAt, in the last slot, is the only
        // nullable timestamp in this row.
        statement.bindLong(11, _tmpEntity_10.createdAt)
        statement.bindLong(12, _tmpEntity_10.modifiedAt)
        val _tmpDeletedAt_9: Long? = _tmpEntity_10.deletedAt
        if (_tmpDeletedAt_9 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDeletedAt_9)
        }
      }
      1 -> {
        // Account row for the OR ABORT query; it fills 15 slots.
        val _tmpEntity = entity as AccountEntity
        statement.bindText(1, _tmpEntity.id)
        statement.bindText(2, _tmpEntity.name)
        // type is written as its enum name, and currencyCode as plain text with no check here on
        // its form.
        statement.bindText(3, _tmpEntity.type.name)
        statement.bindText(4, _tmpEntity.currencyCode)
        statement.bindLong(5, _tmpEntity.openingBalanceMinor)
        // A null openingOn becomes NULL in slot 6; otherwise the Int is widened.
        val _tmpOpeningOn: Int? = _tmpEntity.openingOn
        if (_tmpOpeningOn == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpOpeningOn.toLong())
        }
        val _tmpIcon: String? = _tmpEntity.icon
        if (_tmpIcon == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIcon)
        }
        // color is an optional Int. When absent it is stored as NULL, not as 0, so readers can
        // tell "no color" from a real value of 0.
        val _tmpColor: Int? = _tmpEntity.color
        if (_tmpColor == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpColor.toLong())
        }
        // sortOrder is non-null and is always widened and written, even when it is 0.
        statement.bindLong(9, _tmpEntity.sortOrder.toLong())
        // isArchived and excludeFromTotals go into slots 10 and 11 as integers. An archived
        // account that also counts toward totals is stored as 1 and 0.
        val _tmp: Int = if (_tmpEntity.isArchived) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (_tmpEntity.excludeFromTotals) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmpNote: String? = _tmpEntity.note
        if (_tmpNote == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpNote)
        }
        statement.bindLong(13, _tmpEntity.createdAt)
        statement.bindLong(14, _tmpEntity.modifiedAt)
        val _tmpDeletedAt: Long? = _tmpEntity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt)
        }
      }
      2 -> {
        // The same binding as id 1, written again for the plain INSERT. A change to the account
        // columns has to be made in both branches as well as in both query strings.
        val _tmpEntity_23 = entity as AccountEntity
        statement.bindText(1, _tmpEntity_23.id)
        statement.bindText(2, _tmpEntity_23.name)
        statement.bindText(3, _tmpEntity_23.type.name)
        statement.bindText(4, _tmpEntity_23.currencyCode)
        statement.bindLong(5, _tmpEntity_23.openingBalanceMinor)
        val _tmpOpeningOn_1: Int? = _tmpEntity_23.openingOn
        if (_tmpOpeningOn_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpOpeningOn_1.toLong())
        }
        val _tmpIcon_2: String? = _tmpEntity_23.icon
        if (_tmpIcon_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIcon_2)
        }
        val _tmpColor_2: Int? = _tmpEntity_23.color
        if (_tmpColor_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpColor_2.toLong())
        }
        statement.bindLong(9, _tmpEntity_23.sortOrder.toLong())
        val _tmp_20: Int = if (_tmpEntity_23.isArchived) 1 else 0
        statement.bindLong(10, _tmp_20.toLong())
        val _tmp_21: Int = if (_tmpEntity_23.excludeFromTotals) 1 else 0
        statement.bindLong(11, _tmp_21.toLong())
        val _tmpNote_14: String? = _tmpEntity_23.note
        if (_tmpNote_14 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpNote_14)
        }
        statement.bindLong(13, _tmpEntity_23.createdAt)
        statement.bindLong(14, _tmpEntity_23.modifiedAt)
        val _tmpDeletedAt_22: Long? = _tmpEntity_23.deletedAt
        if (_tmpDeletedAt_22 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeletedAt_22)
        }
      }
      3 -> {
        // Both key and value are non-null text and are bound directly, with no NULL path.
        val _tmpEntity_24 = entity as AppMetaEntity
        statement.bindText(1, _tmpEntity_24.key)
        statement.bindText(2, _tmpEntity_24.value)
      }
      4 -> {
        // Asset price row for the replacing insert; it fills nine slots.
        val _tmpEntity_13 = entity as AssetPriceEntity
        statement.bindText(1, _tmpEntity_13.id)
        // kind is stored by enum name in slot 2, ahead of currencyCode.
        statement.bindText(2, _tmpEntity_13.kind.name)
        statement.bindText(3, _tmpEntity_13.currencyCode)
        statement.bindLong(4, _tmpEntity_13.unitPriceMinor)
        // effectiveOn is a non-null Int, widened for slot 5.
        statement.bindLong(5, _tmpEntity_13.effectiveOn.toLong())
        val _tmpNote_8: String? = _tmpEntity_13.note
        if (_tmpNote_8 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNote_8)
        }
        statement.bindLong(7, _tmpEntity_13.createdAt)
        statement.bindLong(8, _tmpEntity_13.modifiedAt)
        val _tmpDeletedAt_12: Long? = _tmpEntity_13.deletedAt
        if (_tmpDeletedAt_12 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt_12)
        }
      }
      5 -> {
        // Asset holding row; it fills nine slots.
        val _tmpEntity_12 = entity as AssetHoldingEntity
        statement.bindText(1, _tmpEntity_12.id)
        statement.bindText(2, _tmpEntity_12.name)
        statement.bindText(3, _tmpEntity_12.kind.name)
        // quantityMilli is a non-null Long written directly into slot 4.
        statement.bindLong(4, _tmpEntity_12.quantityMilli)
        val _tmpNote_7: String? = _tmpEntity_12.note
        if (_tmpNote_7 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpNote_7)
        }
        // isArchived is stored as 1 or 0 in slot 6, after the optional note, matching this table's
        // column order.
        val _tmp_12: Int = if (_tmpEntity_12.isArchived) 1 else 0
        statement.bindLong(6, _tmp_12.toLong())
        statement.bindLong(7, _tmpEntity_12.createdAt)
        statement.bindLong(8, _tmpEntity_12.modifiedAt)
        val _tmpDeletedAt_11: Long? = _tmpEntity_12.deletedAt
        if (_tmpDeletedAt_11 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt_11)
        }
      }
      6 -> {
        // Identical to the binding for id 4. Only the lack of OR REPLACE in the query differs, so
        // a clash here raises an error instead of overwriting.
        val _tmpEntity_26 = entity as AssetPriceEntity
        statement.bindText(1, _tmpEntity_26.id)
        statement.bindText(2, _tmpEntity_26.kind.name)
        statement.bindText(3, _tmpEntity_26.currencyCode)
        statement.bindLong(4, _tmpEntity_26.unitPriceMinor)
        statement.bindLong(5, _tmpEntity_26.effectiveOn.toLong())
        val _tmpNote_16: String? = _tmpEntity_26.note
        if (_tmpNote_16 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNote_16)
        }
        statement.bindLong(7, _tmpEntity_26.createdAt)
        statement.bindLong(8, _tmpEntity_26.modifiedAt)
        val _tmpDeletedAt_24: Long? = _tmpEntity_26.deletedAt
        if (_tmpDeletedAt_24 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt_24)
        }
      }
      7 -> {
        // Budget row; it fills 12 slots.
        val _tmpEntity_6 = entity as BudgetEntity
        statement.bindText(1, _tmpEntity_6.id)
        statement.bindText(2, _tmpEntity_6.name)
        // period is stored by enum name, and startOn is always present.
        statement.bindText(3, _tmpEntity_6.period.name)
        statement.bindLong(4, _tmpEntity_6.startOn.toLong())
        // endOn may be absent; null gives NULL in slot 5.
        val _tmpEndOn: Int? = _tmpEntity_6.endOn
        if (_tmpEndOn == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEndOn.toLong())
        }
        statement.bindLong(6, _tmpEntity_6.amountMinor)
        statement.bindText(7, _tmpEntity_6.currencyCode)
        // rollover and includeSubcategories land in slots 8 and 9. For example, rollover on and
        // subcategories off are written as 1 and 0.
        val _tmp_9: Int = if (_tmpEntity_6.rollover) 1 else 0
        statement.bindLong(8, _tmp_9.toLong())
        val _tmp_10: Int = if (_tmpEntity_6.includeSubcategories) 1 else 0
        statement.bindLong(9, _tmp_10.toLong())
        statement.bindLong(10, _tmpEntity_6.createdAt)
        statement.bindLong(11, _tmpEntity_6.modifiedAt)
        val _tmpDeletedAt_6: Long? = _tmpEntity_6.deletedAt
        if (_tmpDeletedAt_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpDeletedAt_6)
        }
      }
      8 -> {
        // Two non-null text ids, budget first and category second. Swapping them would store a
        // valid-looking but reversed link, because both columns are text.
        val _tmpEntity_7 = entity as BudgetCategoryEntity
        statement.bindText(1, _tmpEntity_7.budgetId)
        statement.bindText(2, _tmpEntity_7.categoryId)
      }
      9 -> {
        // Category row; it fills 12 slots.
        val _tmpEntity_5 = entity as CategoryEntity
        statement.bindText(1, _tmpEntity_5.id)
        // A null parentId stores NULL in slot 2. The code here sets no further rule on the value.
        val _tmpParentId: String? = _tmpEntity_5.parentId
        if (_tmpParentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpParentId)
        }
        statement.bindText(3, _tmpEntity_5.name)
        statement.bindText(4, _tmpEntity_5.kind.name)
        val _tmpIcon_1: String? = _tmpEntity_5.icon
        if (_tmpIcon_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIcon_1)
        }
        val _tmpColor_1: Int? = _tmpEntity_5.color
        if (_tmpColor_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpColor_1.toLong())
        }
        statement.bindLong(7, _tmpEntity_5.sortOrder.toLong())
        // isArchived is stored as 1 or 0 in slot 8, directly before the two timestamps.
        val _tmp_8: Int = if (_tmpEntity_5.isArchived) 1 else 0
        statement.bindLong(8, _tmp_8.toLong())
        statement.bindLong(9, _tmpEntity_5.createdAt)
        statement.bindLong(10, _tmpEntity_5.modifiedAt)
        val _tmpDeletedAt_5: Long? = _tmpEntity_5.deletedAt
        if (_tmpDeletedAt_5 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_5)
        }
        // seedKey is optional and goes in the final slot, after deletedAt, as the query requires.
        val _tmpSeedKey: String? = _tmpEntity_5.seedKey
        if (_tmpSeedKey == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSeedKey)
        }
      }
      10 -> {
        // Currency row; it fills 16 slots, keyed by code.
        val _tmpEntity_3 = entity as CurrencyEntity
        statement.bindText(1, _tmpEntity_3.code)
        statement.bindText(2, _tmpEntity_3.nameAr)
        statement.bindText(3, _tmpEntity_3.nameEn)
        statement.bindText(4, _tmpEntity_3.symbol)
        // exponent and displayDecimals are separate non-null Ints, each widened and stored on its
        // own. Nothing here checks one against the other.
        statement.bindLong(5, _tmpEntity_3.exponent.toLong())
        statement.bindLong(6, _tmpEntity_3.displayDecimals.toLong())
        // Three flags fill slots 7 to 9 in the order symbol_before_amount, is_builtin, is_active.
        // Because all three are integers, swapping two of them would go unnoticed by SQLite.
        val _tmp_5: Int = if (_tmpEntity_3.symbolBeforeAmount) 1 else 0
        statement.bindLong(7, _tmp_5.toLong())
        val _tmp_6: Int = if (_tmpEntity_3.isBuiltin) 1 else 0
        statement.bindLong(8, _tmp_6.toLong())
        val _tmp_7: Int = if (_tmpEntity_3.isActive) 1 else 0
        statement.bindLong(9, _tmp_7.toLong())
        statement.bindLong(10, _tmpEntity_3.sortOrder.toLong())
        // supersededBy, supersedeNum and supersedeDen are null-checked one by one, so any mix of
        // present and absent values is written exactly as given.
        val _tmpSupersededBy: String? = _tmpEntity_3.supersededBy
        if (_tmpSupersededBy == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSupersededBy)
        }
        val _tmpSupersedeNum: Long? = _tmpEntity_3.supersedeNum
        if (_tmpSupersedeNum == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSupersedeNum)
        }
        val _tmpSupersedeDen: Long? = _tmpEntity_3.supersedeDen
        if (_tmpSupersedeDen == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpSupersedeDen)
        }
        statement.bindLong(14, _tmpEntity_3.createdAt)
        statement.bindLong(15, _tmpEntity_3.modifiedAt)
        val _tmpDeletedAt_3: Long? = _tmpEntity_3.deletedAt
        if (_tmpDeletedAt_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpDeletedAt_3)
        }
      }
      11 -> {
        // Exchange rate row; it fills 11 slots for the replacing insert.
        val _tmpEntity_4 = entity as ExchangeRateEntity
        statement.bindText(1, _tmpEntity_4.id)
        statement.bindText(2, _tmpEntity_4.baseCode)
        statement.bindText(3, _tmpEntity_4.quoteCode)
        // rateType is stored by enum name, and rateMicro as a non-null Long in slot 5.
        statement.bindText(4, _tmpEntity_4.rateType.name)
        statement.bindLong(5, _tmpEntity_4.rateMicro)
        statement.bindLong(6, _tmpEntity_4.effectiveOn.toLong())
        // source is non-null text, while note in slot 8 may be NULL.
        statement.bindText(7, _tmpEntity_4.source)
        val _tmpNote_3: String? = _tmpEntity_4.note
        if (_tmpNote_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote_3)
        }
        statement.bindLong(9, _tmpEntity_4.createdAt)
        statement.bindLong(10, _tmpEntity_4.modifiedAt)
        val _tmpDeletedAt_4: Long? = _tmpEntity_4.deletedAt
        if (_tmpDeletedAt_4 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_4)
        }
      }
      12 -> {
        // Party row; it fills eight slots.
        val _tmpEntity_8 = entity as PartyEntity
        statement.bindText(1, _tmpEntity_8.id)
        statement.bindText(2, _tmpEntity_8.name)
        statement.bindText(3, _tmpEntity_8.kind.name)
        // phone and note are each optional and stored as NULL when absent.
        val _tmpPhone: String? = _tmpEntity_8.phone
        if (_tmpPhone == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhone)
        }
        val _tmpNote_4: String? = _tmpEntity_8.note
        if (_tmpNote_4 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpNote_4)
        }
        statement.bindLong(6, _tmpEntity_8.createdAt)
        statement.bindLong(7, _tmpEntity_8.modifiedAt)
        val _tmpDeletedAt_7: Long? = _tmpEntity_8.deletedAt
        if (_tmpDeletedAt_7 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDeletedAt_7)
        }
      }
      13 -> {
        // Recurring rule row; it fills 25 slots.
        val _tmpEntity_9 = entity as RecurringRuleEntity
        statement.bindText(1, _tmpEntity_9.id)
        statement.bindText(2, _tmpEntity_9.name)
        // type is converted with txTypeTo rather than .name, and the returned string is what gets
        // stored. Templates and transactions use the same call, so the three tables store this
        // field the same way.
        statement.bindText(3, _tmpEntity_9.type.txTypeTo())
        // accountId is bound without a null check, while counterAccountId in slot 5 may be NULL.
        statement.bindText(4, _tmpEntity_9.accountId)
        val _tmpCounterAccountId_2: String? = _tmpEntity_9.counterAccountId
        if (_tmpCounterAccountId_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCounterAccountId_2)
        }
        statement.bindLong(6, _tmpEntity_9.amountMinor)
        // counterAmountMinor is optional, while amountMinor in slot 6 is always written.
        val _tmpCounterAmountMinor_2: Long? = _tmpEntity_9.counterAmountMinor
        if (_tmpCounterAmountMinor_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpCounterAmountMinor_2)
        }
        val _tmpCategoryId_2: String? = _tmpEntity_9.categoryId
        if (_tmpCategoryId_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCategoryId_2)
        }
        val _tmpPartyId_2: String? = _tmpEntity_9.partyId
        if (_tmpPartyId_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPartyId_2)
        }
        val _tmpNote_5: String? = _tmpEntity_9.note
        if (_tmpNote_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote_5)
        }
        // freq is stored by name in slot 11, and interval is a non-null Int widened into slot 12.
        statement.bindText(11, _tmpEntity_9.freq.name)
        statement.bindLong(12, _tmpEntity_9.interval.toLong())
        // byMonthDay may be NULL. byWeekDays in slot 14 is a non-null Int and is always written,
        // so it never stores NULL.
        val _tmpByMonthDay: Int? = _tmpEntity_9.byMonthDay
        if (_tmpByMonthDay == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpByMonthDay.toLong())
        }
        statement.bindLong(14, _tmpEntity_9.byWeekDays.toLong())
        statement.bindLong(15, _tmpEntity_9.startOn.toLong())
        val _tmpEndOn_1: Int? = _tmpEntity_9.endOn
        if (_tmpEndOn_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpEndOn_1.toLong())
        }
        // maxCount, nextDueOn and lastRunOn are each optional and stored as NULL when absent.
        val _tmpMaxCount: Int? = _tmpEntity_9.maxCount
        if (_tmpMaxCount == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpMaxCount.toLong())
        }
        // mode is stored by enum name in slot 18, between maxCount and nextDueOn.
        statement.bindText(18, _tmpEntity_9.mode.name)
        val _tmpNextDueOn: Int? = _tmpEntity_9.nextDueOn
        if (_tmpNextDueOn == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpNextDueOn.toLong())
        }
        val _tmpLastRunOn: Int? = _tmpEntity_9.lastRunOn
        if (_tmpLastRunOn == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpLastRunOn.toLong())
        }
        // generatedCount is always written, and isPaused becomes 1 or 0 in slot 22.
        statement.bindLong(21, _tmpEntity_9.generatedCount.toLong())
        val _tmp_11: Int = if (_tmpEntity_9.isPaused) 1 else 0
        statement.bindLong(22, _tmp_11.toLong())
        statement.bindLong(23, _tmpEntity_9.createdAt)
        statement.bindLong(24, _tmpEntity_9.modifiedAt)
        val _tmpDeletedAt_8: Long? = _tmpEntity_9.deletedAt
        if (_tmpDeletedAt_8 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDeletedAt_8)
        }
      }
      14 -> {
        // Remittance row for the replacing insert; it fills 14 slots.
        val _tmpEntity_11 = entity as RemittanceEntity
        statement.bindText(1, _tmpEntity_11.id)
        // transactionId and side are required here; partyId in slot 4 may be NULL.
        statement.bindText(2, _tmpEntity_11.transactionId)
        statement.bindText(3, _tmpEntity_11.side.name)
        val _tmpPartyId_3: String? = _tmpEntity_11.partyId
        if (_tmpPartyId_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPartyId_3)
        }
        // Gross, fee and net amounts and both currency codes fill slots 5 to 9 as given, with no
        // check between them. A gross of 1000 with a fee of 50 and a net of 950 writes 1000, 50
        // and 950 into slots 5, 7 and 8.
        statement.bindLong(5, _tmpEntity_11.grossMinor)
        statement.bindText(6, _tmpEntity_11.grossCurrency)
        statement.bindLong(7, _tmpEntity_11.feeMinor)
        statement.bindLong(8, _tmpEntity_11.netMinor)
        statement.bindText(9, _tmpEntity_11.netCurrency)
        // rateMicro and channel are optional and take slots 10 and 11.
        val _tmpRateMicro: Long? = _tmpEntity_11.rateMicro
        if (_tmpRateMicro == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRateMicro)
        }
        val _tmpChannel: String? = _tmpEntity_11.channel
        if (_tmpChannel == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpChannel)
        }
        statement.bindLong(12, _tmpEntity_11.createdAt)
        statement.bindLong(13, _tmpEntity_11.modifiedAt)
        val _tmpDeletedAt_10: Long? = _tmpEntity_11.deletedAt
        if (_tmpDeletedAt_10 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDeletedAt_10)
        }
      }
      15 -> {
        // The same binding as id 14, paired with the plain insert, so a clash raises an error
        // instead of replacing the row.
        val _tmpEntity_27 = entity as RemittanceEntity
        statement.bindText(1, _tmpEntity_27.id)
        statement.bindText(2, _tmpEntity_27.transactionId)
        statement.bindText(3, _tmpEntity_27.side.name)
        val _tmpPartyId_9: String? = _tmpEntity_27.partyId
        if (_tmpPartyId_9 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPartyId_9)
        }
        statement.bindLong(5, _tmpEntity_27.grossMinor)
        statement.bindText(6, _tmpEntity_27.grossCurrency)
        statement.bindLong(7, _tmpEntity_27.feeMinor)
        statement.bindLong(8, _tmpEntity_27.netMinor)
        statement.bindText(9, _tmpEntity_27.netCurrency)
        val _tmpRateMicro_1: Long? = _tmpEntity_27.rateMicro
        if (_tmpRateMicro_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRateMicro_1)
        }
        val _tmpChannel_1: String? = _tmpEntity_27.channel
        if (_tmpChannel_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpChannel_1)
        }
        statement.bindLong(12, _tmpEntity_27.createdAt)
        statement.bindLong(13, _tmpEntity_27.modifiedAt)
        val _tmpDeletedAt_25: Long? = _tmpEntity_27.deletedAt
        if (_tmpDeletedAt_25 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDeletedAt_25)
        }
      }
      16 -> {
        // Member payment row; it fills nine slots for the plain insert.
        val _tmpEntity_18 = entity as RoscaMemberPaymentEntity
        statement.bindText(1, _tmpEntity_18.id)
        statement.bindText(2, _tmpEntity_18.roscaId)
        statement.bindText(3, _tmpEntity_18.memberId)
        // cycleNo is widened into slot 4, and paidMinor is written as a Long into slot 5.
        statement.bindLong(4, _tmpEntity_18.cycleNo.toLong())
        statement.bindLong(5, _tmpEntity_18.paidMinor)
        // paidOn may be NULL even though paidMinor is always present. Each is written as given.
        val _tmpPaidOn: Int? = _tmpEntity_18.paidOn
        if (_tmpPaidOn == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPaidOn.toLong())
        }
        statement.bindLong(7, _tmpEntity_18.createdAt)
        statement.bindLong(8, _tmpEntity_18.modifiedAt)
        val _tmpDeletedAt_17: Long? = _tmpEntity_18.deletedAt
        if (_tmpDeletedAt_17 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt_17)
        }
      }
      17 -> {
        // ROSCA event row for the replacing insert; it fills 11 slots.
        val _tmpEntity_21 = entity as RoscaEventEntity
        statement.bindText(1, _tmpEntity_21.id)
        statement.bindText(2, _tmpEntity_21.roscaId)
        // cycleNo takes slot 3 before kind in slot 4, which is the reverse of the order a reader
        // might expect from the payments table.
        statement.bindLong(3, _tmpEntity_21.cycleNo.toLong())
        statement.bindText(4, _tmpEntity_21.kind.name)
        statement.bindLong(5, _tmpEntity_21.dueOn.toLong())
        statement.bindLong(6, _tmpEntity_21.expectedMinor)
        // transactionId is optional here, unlike in remittances, and null becomes NULL in slot 7.
        val _tmpTransactionId_1: String? = _tmpEntity_21.transactionId
        if (_tmpTransactionId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTransactionId_1)
        }
        // status is stored by enum name in slot 8.
        statement.bindText(8, _tmpEntity_21.status.name)
        statement.bindLong(9, _tmpEntity_21.createdAt)
        statement.bindLong(10, _tmpEntity_21.modifiedAt)
        val _tmpDeletedAt_20: Long? = _tmpEntity_21.deletedAt
        if (_tmpDeletedAt_20 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_20)
        }
      }
      18 -> {
        // Member row for the replacing insert; it fills 11 slots.
        val _tmpEntity_17 = entity as RoscaMemberEntity
        statement.bindText(1, _tmpEntity_17.id)
        statement.bindText(2, _tmpEntity_17.roscaId)
        // partyId may be NULL, while displayName in slot 4 is always required.
        val _tmpPartyId_6: String? = _tmpEntity_17.partyId
        if (_tmpPartyId_6 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPartyId_6)
        }
        statement.bindText(4, _tmpEntity_17.displayName)
        statement.bindLong(5, _tmpEntity_17.turnNo.toLong())
        // isMe is stored as 1 or 0 in slot 6. Nothing here stops several members from having it
        // set.
        val _tmp_18: Int = if (_tmpEntity_17.isMe) 1 else 0
        statement.bindLong(6, _tmp_18.toLong())
        val _tmpPhone_2: String? = _tmpEntity_17.phone
        if (_tmpPhone_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone_2)
        }
        val _tmpNote_12: String? = _tmpEntity_17.note
        if (_tmpNote_12 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote_12)
        }
        statement.bindLong(9, _tmpEntity_17.createdAt)
        statement.bindLong(10, _tmpEntity_17.modifiedAt)
        val _tmpDeletedAt_16: Long? = _tmpEntity_17.deletedAt
        if (_tmpDeletedAt_16 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_16)
        }
      }
      19 -> {
        // The same binding as id 16, paired with the OR REPLACE query.
        val _tmpEntity_19 = entity as RoscaMemberPaymentEntity
        statement.bindText(1, _tmpEntity_19.id)
        statement.bindText(2, _tmpEntity_19.roscaId)
        statement.bindText(3, _tmpEntity_19.memberId)
        statement.bindLong(4, _tmpEntity_19.cycleNo.toLong())
        statement.bindLong(5, _tmpEntity_19.paidMinor)
        val _tmpPaidOn_1: Int? = _tmpEntity_19.paidOn
        if (_tmpPaidOn_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPaidOn_1.toLong())
        }
        statement.bindLong(7, _tmpEntity_19.createdAt)
        statement.bindLong(8, _tmpEntity_19.modifiedAt)
        val _tmpDeletedAt_18: Long? = _tmpEntity_19.deletedAt
        if (_tmpDeletedAt_18 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpDeletedAt_18)
        }
      }
      20 -> {
        // ROSCA row; it fills 14 slots.
        val _tmpEntity_15 = entity as RoscaEntity
        statement.bindText(1, _tmpEntity_15.id)
        statement.bindText(2, _tmpEntity_15.name)
        statement.bindText(3, _tmpEntity_15.currencyCode)
        statement.bindLong(4, _tmpEntity_15.contributionMinor)
        // memberCount and periodMonths are non-null Ints and are widened. myTurnNo in slot 6 may
        // be NULL, and no range check against memberCount happens here.
        statement.bindLong(5, _tmpEntity_15.memberCount.toLong())
        val _tmpMyTurnNo: Int? = _tmpEntity_15.myTurnNo
        if (_tmpMyTurnNo == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpMyTurnNo.toLong())
        }
        statement.bindLong(7, _tmpEntity_15.periodMonths.toLong())
        statement.bindLong(8, _tmpEntity_15.startOn.toLong())
        // iAmOrganizer is stored as 1 or 0 in slot 9.
        val _tmp_16: Int = if (_tmpEntity_15.iAmOrganizer) 1 else 0
        statement.bindLong(9, _tmp_16.toLong())
        val _tmpNote_10: String? = _tmpEntity_15.note
        if (_tmpNote_10 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote_10)
        }
        // status is stored by enum name in slot 11, directly before the timestamps.
        statement.bindText(11, _tmpEntity_15.status.name)
        statement.bindLong(12, _tmpEntity_15.createdAt)
        statement.bindLong(13, _tmpEntity_15.modifiedAt)
        val _tmpDeletedAt_14: Long? = _tmpEntity_15.deletedAt
        if (_tmpDeletedAt_14 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDeletedAt_14)
        }
      }
      21 -> {
        // The same binding as id 17, paired with the plain insert.
        val _tmpEntity_20 = entity as RoscaEventEntity
        statement.bindText(1, _tmpEntity_20.id)
        statement.bindText(2, _tmpEntity_20.roscaId)
        statement.bindLong(3, _tmpEntity_20.cycleNo.toLong())
        statement.bindText(4, _tmpEntity_20.kind.name)
        statement.bindLong(5, _tmpEntity_20.dueOn.toLong())
        statement.bindLong(6, _tmpEntity_20.expectedMinor)
        val _tmpTransactionId: String? = _tmpEntity_20.transactionId
        if (_tmpTransactionId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTransactionId)
        }
        statement.bindText(8, _tmpEntity_20.status.name)
        statement.bindLong(9, _tmpEntity_20.createdAt)
        statement.bindLong(10, _tmpEntity_20.modifiedAt)
        val _tmpDeletedAt_19: Long? = _tmpEntity_20.deletedAt
        if (_tmpDeletedAt_19 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_19)
        }
      }
      22 -> {
        // The same binding as id 18, paired with the plain insert.
        val _tmpEntity_16 = entity as RoscaMemberEntity
        statement.bindText(1, _tmpEntity_16.id)
        statement.bindText(2, _tmpEntity_16.roscaId)
        val _tmpPartyId_5: String? = _tmpEntity_16.partyId
        if (_tmpPartyId_5 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPartyId_5)
        }
        statement.bindText(4, _tmpEntity_16.displayName)
        statement.bindLong(5, _tmpEntity_16.turnNo.toLong())
        val _tmp_17: Int = if (_tmpEntity_16.isMe) 1 else 0
        statement.bindLong(6, _tmp_17.toLong())
        val _tmpPhone_1: String? = _tmpEntity_16.phone
        if (_tmpPhone_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhone_1)
        }
        val _tmpNote_11: String? = _tmpEntity_16.note
        if (_tmpNote_11 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote_11)
        }
        statement.bindLong(9, _tmpEntity_16.createdAt)
        statement.bindLong(10, _tmpEntity_16.modifiedAt)
        val _tmpDeletedAt_15: Long? = _tmpEntity_16.deletedAt
        if (_tmpDeletedAt_15 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDeletedAt_15)
        }
      }
      23 -> {
        // Template row; it fills 18 slots.
        val _tmpEntity_25 = entity as TemplateEntity
        statement.bindText(1, _tmpEntity_25.id)
        statement.bindText(2, _tmpEntity_25.label)
        // type goes through txTypeTo, as for recurring rules and transactions.
        statement.bindText(3, _tmpEntity_25.type.txTypeTo())
        // accountId is nullable here, unlike in transactions and recurring rules, so a template
        // can be stored without an account.
        val _tmpAccountId: String? = _tmpEntity_25.accountId
        if (_tmpAccountId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAccountId)
        }
        val _tmpCounterAccountId_5: String? = _tmpEntity_25.counterAccountId
        if (_tmpCounterAccountId_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCounterAccountId_5)
        }
        // amountMinor is an optional Long. Null stores NULL rather than 0.
        val _tmpAmountMinor: Long? = _tmpEntity_25.amountMinor
        if (_tmpAmountMinor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpAmountMinor)
        }
        val _tmpCategoryId_5: String? = _tmpEntity_25.categoryId
        if (_tmpCategoryId_5 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategoryId_5)
        }
        val _tmpPartyId_8: String? = _tmpEntity_25.partyId
        if (_tmpPartyId_8 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPartyId_8)
        }
        val _tmpNote_15: String? = _tmpEntity_25.note
        if (_tmpNote_15 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNote_15)
        }
        val _tmpIcon_3: String? = _tmpEntity_25.icon
        if (_tmpIcon_3 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpIcon_3)
        }
        val _tmpColor_3: Int? = _tmpEntity_25.color
        if (_tmpColor_3 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpColor_3.toLong())
        }
        statement.bindLong(12, _tmpEntity_25.sortOrder.toLong())
        // uses is widened into slot 13, and isLearned becomes 1 or 0 in slot 14.
        statement.bindLong(13, _tmpEntity_25.uses.toLong())
        val _tmp_22: Int = if (_tmpEntity_25.isLearned) 1 else 0
        statement.bindLong(14, _tmp_22.toLong())
        // declinedAt is an optional Long in slot 15, separate from the three trailing timestamps.
        val _tmpDeclinedAt: Long? = _tmpEntity_25.declinedAt
        if (_tmpDeclinedAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDeclinedAt)
        }
        statement.bindLong(16, _tmpEntity_25.createdAt)
        statement.bindLong(17, _tmpEntity_25.modifiedAt)
        val _tmpDeletedAt_23: Long? = _tmpEntity_25.deletedAt
        if (_tmpDeletedAt_23 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpDeletedAt_23)
        }
      }
      24 -> {
        // Transaction row for the OR ABORT insert; it fills 22 slots.
        val _tmpEntity_14 = entity as TransactionEntity
        statement.bindText(1, _tmpEntity_14.id)
        // type goes through txTypeTo. accountId in slot 3 is required, and counterAccountId may be
        // NULL.
        statement.bindText(2, _tmpEntity_14.type.txTypeTo())
        statement.bindText(3, _tmpEntity_14.accountId)
        val _tmpCounterAccountId_3: String? = _tmpEntity_14.counterAccountId
        if (_tmpCounterAccountId_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCounterAccountId_3)
        }
        // amountMinor is always written, and counterAmountMinor is optional.
        statement.bindLong(5, _tmpEntity_14.amountMinor)
        val _tmpCounterAmountMinor_3: Long? = _tmpEntity_14.counterAmountMinor
        if (_tmpCounterAmountMinor_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCounterAmountMinor_3)
        }
        val _tmpCategoryId_3: String? = _tmpEntity_14.categoryId
        if (_tmpCategoryId_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategoryId_3)
        }
        val _tmpPartyId_4: String? = _tmpEntity_14.partyId
        if (_tmpPartyId_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPartyId_4)
        }
        // occurredOn is a required Int widened into slot 9. occurredAtMillis is an optional Long
        // in slot 10.
        statement.bindLong(9, _tmpEntity_14.occurredOn.toLong())
        val _tmpOccurredAtMillis_2: Long? = _tmpEntity_14.occurredAtMillis
        if (_tmpOccurredAtMillis_2 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpOccurredAtMillis_2)
        }
        val _tmpNote_9: String? = _tmpEntity_14.note
        if (_tmpNote_9 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNote_9)
        }
        // status is stored by enum name in slot 12.
        statement.bindText(12, _tmpEntity_14.status.name)
        // recurringRuleId and originDueOn are independently optional. The code does not require
        // them to be set together.
        val _tmpRecurringRuleId_2: String? = _tmpEntity_14.recurringRuleId
        if (_tmpRecurringRuleId_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRecurringRuleId_2)
        }
        val _tmpOriginDueOn_2: Int? = _tmpEntity_14.originDueOn
        if (_tmpOriginDueOn_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpOriginDueOn_2.toLong())
        }
        // debtId, debtRole and debtAmountMinor are each null-checked on their own, so any
        // combination is stored as given.
        val _tmpDebtId_2: String? = _tmpEntity_14.debtId
        if (_tmpDebtId_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDebtId_2)
        }
        val _tmpDebtRole_2: DebtRole? = _tmpEntity_14.debtRole
        // The role is first mapped to its name or null, and then that string decides between
        // bindNull and bindText. An absent role therefore stores NULL in slot 16, and a present
        // one stores its constant name.
        val _tmp_15: String? = if (_tmpDebtRole_2 == null) null else _tmpDebtRole_2.name
        if (_tmp_15 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_15)
        }
        val _tmpDebtAmountMinor_2: Long? = _tmpEntity_14.debtAmountMinor
        if (_tmpDebtAmountMinor_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpDebtAmountMinor_2)
        }
        // goalId and roscaEventId take slots 18 and 19, ahead of the three timestamps in slots 20
        // to 22.
        val _tmpGoalId_2: String? = _tmpEntity_14.goalId
        if (_tmpGoalId_2 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpGoalId_2)
        }
        val _tmpRoscaEventId_2: String? = _tmpEntity_14.roscaEventId
        if (_tmpRoscaEventId_2 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpRoscaEventId_2)
        }
        statement.bindLong(20, _tmpEntity_14.createdAt)
        statement.bindLong(21, _tmpEntity_14.modifiedAt)
        val _tmpDeletedAt_13: Long? = _tmpEntity_14.deletedAt
        if (_tmpDeletedAt_13 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpDeletedAt_13)
        }
      }
      25 -> {
        // Transaction row for the OR IGNORE insert. The slots are the same as for id 24, so
        // changes to the transaction columns must be made in all three transaction branches.
        val _tmpEntity_1 = entity as TransactionEntity
        statement.bindText(1, _tmpEntity_1.id)
        statement.bindText(2, _tmpEntity_1.type.txTypeTo())
        statement.bindText(3, _tmpEntity_1.accountId)
        val _tmpCounterAccountId: String? = _tmpEntity_1.counterAccountId
        if (_tmpCounterAccountId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCounterAccountId)
        }
        statement.bindLong(5, _tmpEntity_1.amountMinor)
        val _tmpCounterAmountMinor: Long? = _tmpEntity_1.counterAmountMinor
        if (_tmpCounterAmountMinor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCounterAmountMinor)
        }
        val _tmpCategoryId: String? = _tmpEntity_1.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategoryId)
        }
        val _tmpPartyId: String? = _tmpEntity_1.partyId
        if (_tmpPartyId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPartyId)
        }
        statement.bindLong(9, _tmpEntity_1.occurredOn.toLong())
        val _tmpOccurredAtMillis: Long? = _tmpEntity_1.occurredAtMillis
        if (_tmpOccurredAtMillis == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpOccurredAtMillis)
        }
        val _tmpNote_1: String? = _tmpEntity_1.note
        if (_tmpNote_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNote_1)
        }
        statement.bindText(12, _tmpEntity_1.status.name)
        val _tmpRecurringRuleId: String? = _tmpEntity_1.recurringRuleId
        if (_tmpRecurringRuleId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRecurringRuleId)
        }
        val _tmpOriginDueOn: Int? = _tmpEntity_1.originDueOn
        if (_tmpOriginDueOn == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpOriginDueOn.toLong())
        }
        val _tmpDebtId: String? = _tmpEntity_1.debtId
        if (_tmpDebtId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDebtId)
        }
        val _tmpDebtRole: DebtRole? = _tmpEntity_1.debtRole
        // The same two-step role mapping: null gives NULL in slot 16, and otherwise the enum name
        // is stored.
        val _tmp_1: String? = if (_tmpDebtRole == null) null else _tmpDebtRole.name
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_1)
        }
        val _tmpDebtAmountMinor: Long? = _tmpEntity_1.debtAmountMinor
        if (_tmpDebtAmountMinor == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpDebtAmountMinor)
        }
        val _tmpGoalId: String? = _tmpEntity_1.goalId
        if (_tmpGoalId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpGoalId)
        }
        val _tmpRoscaEventId: String? = _tmpEntity_1.roscaEventId
        if (_tmpRoscaEventId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpRoscaEventId)
        }
        statement.bindLong(20, _tmpEntity_1.createdAt)
        statement.bindLong(21, _tmpEntity_1.modifiedAt)
        val _tmpDeletedAt_1: Long? = _tmpEntity_1.deletedAt
        if (_tmpDeletedAt_1 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpDeletedAt_1)
        }
      }
      else -> {
        // Reached for any classId outside 0 to 25, and paired with the OR REPLACE transaction
        // query. Any such adapter therefore expects a TransactionEntity.
        val _tmpEntity_2 = entity as TransactionEntity
        statement.bindText(1, _tmpEntity_2.id)
        statement.bindText(2, _tmpEntity_2.type.txTypeTo())
        statement.bindText(3, _tmpEntity_2.accountId)
        val _tmpCounterAccountId_1: String? = _tmpEntity_2.counterAccountId
        if (_tmpCounterAccountId_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCounterAccountId_1)
        }
        statement.bindLong(5, _tmpEntity_2.amountMinor)
        val _tmpCounterAmountMinor_1: Long? = _tmpEntity_2.counterAmountMinor
        if (_tmpCounterAmountMinor_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCounterAmountMinor_1)
        }
        val _tmpCategoryId_1: String? = _tmpEntity_2.categoryId
        if (_tmpCategoryId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategoryId_1)
        }
        val _tmpPartyId_1: String? = _tmpEntity_2.partyId
        if (_tmpPartyId_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPartyId_1)
        }
        statement.bindLong(9, _tmpEntity_2.occurredOn.toLong())
        val _tmpOccurredAtMillis_1: Long? = _tmpEntity_2.occurredAtMillis
        if (_tmpOccurredAtMillis_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpOccurredAtMillis_1)
        }
        val _tmpNote_2: String? = _tmpEntity_2.note
        if (_tmpNote_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNote_2)
        }
        statement.bindText(12, _tmpEntity_2.status.name)
        val _tmpRecurringRuleId_1: String? = _tmpEntity_2.recurringRuleId
        if (_tmpRecurringRuleId_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRecurringRuleId_1)
        }
        val _tmpOriginDueOn_1: Int? = _tmpEntity_2.originDueOn
        if (_tmpOriginDueOn_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpOriginDueOn_1.toLong())
        }
        val _tmpDebtId_1: String? = _tmpEntity_2.debtId
        if (_tmpDebtId_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDebtId_1)
        }
        val _tmpDebtRole_1: DebtRole? = _tmpEntity_2.debtRole
        // Role mapping as in the other transaction branches. Slot 16 gets NULL or the constant
        // name.
        val _tmp_3: String? = if (_tmpDebtRole_1 == null) null else _tmpDebtRole_1.name
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_3)
        }
        val _tmpDebtAmountMinor_1: Long? = _tmpEntity_2.debtAmountMinor
        if (_tmpDebtAmountMinor_1 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpDebtAmountMinor_1)
        }
        val _tmpGoalId_1: String? = _tmpEntity_2.goalId
        if (_tmpGoalId_1 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpGoalId_1)
        }
        val _tmpRoscaEventId_1: String? = _tmpEntity_2.roscaEventId
        if (_tmpRoscaEventId_1 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpRoscaEventId_1)
        }
        statement.bindLong(20, _tmpEntity_2.createdAt)
        statement.bindLong(21, _tmpEntity_2.modifiedAt)
        // deletedAt fills the last of the 22 slots, matching the final ? of the query.
        val _tmpDeletedAt_2: Long? = _tmpEntity_2.deletedAt
        if (_tmpDeletedAt_2 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpDeletedAt_2)
        }
      }
    }
  }
}
