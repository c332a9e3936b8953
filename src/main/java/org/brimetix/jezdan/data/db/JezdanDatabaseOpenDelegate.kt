/*
 * Creates and checks the on-disk schema of the Room database at version 4. createAllTables runs
 * every CREATE TABLE, CREATE INDEX and CREATE VIEW, then stamps room_master_table with the
 * identity hash. dropAllTables removes the same tables and views. onValidateSchema rebuilds the
 * expected shape of each table and view in memory and compares it with what the open file holds.
 * Room calls these hooks for the JezdanDatabase_Impl passed in: onPreMigrate clears some triggers
 * before migrations, and onOpen hands each connection to the database's invalidation tracker.
 * Every table and view is described twice, once as SQL and once as a TableInfo or ViewInfo, and
 * the two copies must agree or validation fails on open.
 */
package org.brimetix.jezdan.data.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Passes schema version 4 and two hash strings to RoomOpenDelegate. The first string is the same
 * text that createAllTables writes into room_master_table, so on a freshly built file the stored
 * row and the constructor agree. The database reference is used only by onOpen. The suppressions
 * silence naming warnings raised by the underscore-prefixed locals in onValidateSchema.
 */
@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION",
    "FunctionName", "LocalVariableName")
internal class JezdanDatabaseOpenDelegate(private val database: JezdanDatabase_Impl) :
    RoomOpenDelegate(4, ("33bb0012531ec6423e4ac96205dcc3ba"), ("9b019fc87a3dccca4d1a6273f3061ce2")) {
    /**
     * Builds the whole schema on the connection one statement at a time, in the order listed: each
     * table is followed by its indexes, then come the two views, then room_master_table. Tables
     * and indexes use IF NOT EXISTS, so a rerun skips them. The two CREATE VIEW statements have no
     * such clause and expect the views to be absent. No statement declares a foreign key, so
     * SQLite does not check any *_id column against the table it names.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // currencies is keyed by the TEXT code itself rather than a separate id, so inserting a
        // second row with an existing code violates the primary key. Of its sixteen columns, only
        // superseded_by, supersede_num, supersede_den and deleted_at may be NULL. The other twelve
        // are NOT NULL with no DEFAULT, so every insert must supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `currencies` (`code` TEXT NOT NULL, `name_ar` TEXT NOT NULL, `name_en` TEXT NOT NULL, `symbol` TEXT NOT NULL, `exponent` INTEGER NOT NULL, `display_decimals` INTEGER NOT NULL, `symbol_before_amount` INTEGER NOT NULL, `is_builtin` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `superseded_by` TEXT, `supersede_num` INTEGER, `supersede_den` INTEGER, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`code`))")
        // The two currency indexes cover is_active and sort_order separately. Both are non-unique,
        // so several currencies may share the same sort_order or flag value, and order among ties
        // is not fixed by the index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_currencies_is_active` ON `currencies` (`is_active`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_currencies_sort_order` ON `currencies` (`sort_order`)")
        // exchange_rates uses a TEXT id as its key and stores the rate in the INTEGER column
        // rate_micro, so rates are held as whole numbers rather than REAL values. note and
        // deleted_at are the only nullable columns; source is required TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rates` (`id` TEXT NOT NULL, `base_code` TEXT NOT NULL, `quote_code` TEXT NOT NULL, `rate_type` TEXT NOT NULL, `rate_micro` INTEGER NOT NULL, `effective_on` INTEGER NOT NULL, `source` TEXT NOT NULL, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // Allows only one row per combination of base_code, quote_code, rate_type and
        // effective_on. A second rate for the same pair and type on the same effective_on value
        // fails with a constraint error. The same pair on the next effective_on value is accepted.
        // All four columns are NOT NULL, so SQLite's rule that NULLs never collide gives no way
        // around this. A row with deleted_at set still holds its slot.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exchange_rates_base_code_quote_code_rate_type_effective_on` ON `exchange_rates` (`base_code`, `quote_code`, `rate_type`, `effective_on`)")
        // These two non-unique indexes let SQLite narrow rows by currency pair and type without a
        // date, or by effective_on alone, without scanning the table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exchange_rates_base_code_quote_code_rate_type` ON `exchange_rates` (`base_code`, `quote_code`, `rate_type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exchange_rates_effective_on` ON `exchange_rates` (`effective_on`)")
        // accounts keeps its starting amount in opening_balance_minor, which account_balances adds
        // to the summed ledger lines. opening_on, icon, color, note and deleted_at are the
        // nullable columns. currency_code is plain TEXT with no link to currencies.code, so SQLite
        // accepts any code string here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `opening_balance_minor` INTEGER NOT NULL, `opening_on` INTEGER, `icon` TEXT, `color` INTEGER, `sort_order` INTEGER NOT NULL, `is_archived` INTEGER NOT NULL, `exclude_from_totals` INTEGER NOT NULL, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // The accounts table gets three separate single-column, non-unique indexes, on
        // is_archived, sort_order and currency_code. No index combines two of these columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_is_archived` ON `accounts` (`is_archived`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_sort_order` ON `accounts` (`sort_order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_currency_code` ON `accounts` (`currency_code`)")
        // categories can nest through the nullable parent_id, which holds another row's id as
        // plain TEXT. Since no foreign key is declared, SQLite does not check that the named
        // parent exists or is undeleted. kind is required, and seed_key, the last column, is
        // optional.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `parent_id` TEXT, `name` TEXT NOT NULL, `kind` TEXT NOT NULL, `icon` TEXT, `color` INTEGER, `sort_order` INTEGER NOT NULL, `is_archived` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, `seed_key` TEXT, PRIMARY KEY(`id`))")
        // Indexing parent_id lets the children of one category be found without a scan. kind and
        // is_archived each get their own non-unique index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_parent_id` ON `categories` (`parent_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_kind` ON `categories` (`kind`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_is_archived` ON `categories` (`is_archived`)")
        // In parties, name and kind are required and phone and note are optional.
        // index_parties_name is not unique, so two parties may share a name and are told apart
        // only by id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `parties` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `kind` TEXT NOT NULL, `phone` TEXT, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_parties_name` ON `parties` (`name`)")
        // transactions holds every movement. type, account_id, amount_minor, occurred_on and
        // status are NOT NULL. counter_account_id and counter_amount_minor are the fields
        // ledger_lines reads for transfers. The links to category, party, recurring rule, debt,
        // goal and rosca event are all nullable TEXT ids. occurred_at_millis is a separate
        // optional INTEGER beside the required occurred_on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `account_id` TEXT NOT NULL, `counter_account_id` TEXT, `amount_minor` INTEGER NOT NULL, `counter_amount_minor` INTEGER, `category_id` TEXT, `party_id` TEXT, `occurred_on` INTEGER NOT NULL, `occurred_at_millis` INTEGER, `note` TEXT, `status` TEXT NOT NULL, `recurring_rule_id` TEXT, `origin_due_on` INTEGER, `debt_id` TEXT, `debt_role` TEXT, `debt_amount_minor` INTEGER, `goal_id` TEXT, `rosca_event_id` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // The two-column indexes lead with the account, counter account or category id and then
        // occurred_on. Rows for one id are therefore grouped together and ordered by occurred_on
        // inside the index, which lets range filters on date use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_occurred_on` ON `transactions` (`occurred_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_account_id_occurred_on` ON `transactions` (`account_id`, `occurred_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_counter_account_id_occurred_on` ON `transactions` (`counter_account_id`, `occurred_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_category_id_occurred_on` ON `transactions` (`category_id`, `occurred_on`)")
        // party_id, debt_id, goal_id, rosca_event_id and status each get a single-column,
        // non-unique index. Many transactions may point at the same debt, goal or rosca event.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_party_id` ON `transactions` (`party_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_debt_id` ON `transactions` (`debt_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_goal_id` ON `transactions` (`goal_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_rosca_event_id` ON `transactions` (`rosca_event_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_status` ON `transactions` (`status`)")
        // Rejects a second transaction with the same recurring_rule_id and origin_due_on. Both
        // columns are nullable, and SQLite treats NULLs as distinct in unique indexes, so rows
        // with no rule or no due date never conflict: two manual entries with NULL rule ids both
        // insert. Only a rule-linked row that repeats a due value fails. For example, rule r1 with
        // origin_due_on 100 inserted twice fails on the second insert.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transactions_recurring_rule_id_origin_due_on` ON `transactions` (`recurring_rule_id`, `origin_due_on`)")
        // transaction_splits attaches category amounts to a transaction through transaction_id.
        // Unlike in transactions, category_id here is NOT NULL. Nothing in this schema makes the
        // split amounts add up to the parent's amount_minor, and ledger_lines does not read this
        // table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transaction_splits` (`id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `amount_minor` INTEGER NOT NULL, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // Both split indexes are non-unique, so one transaction may have many splits and one
        // category may appear in many splits.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transaction_splits_transaction_id` ON `transaction_splits` (`transaction_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transaction_splits_category_id` ON `transaction_splits` (`category_id`)")
        // Tag names are unique through index_tags_name. The comparison uses SQLite's default
        // binary collation, so 'Food' and 'food' count as different names. A row with deleted_at
        // set still blocks reuse of its name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_name` ON `tags` (`name`)")
        // transaction_tags is a link table with a composite primary key of transaction_id then
        // tag_id. Each pair can appear once, and the table has no timestamps or deleted_at column.
        // Because the key leads with transaction_id, the extra index on tag_id covers lookups that
        // start from the tag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transaction_tags` (`transaction_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`transaction_id`, `tag_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transaction_tags_tag_id` ON `transaction_tags` (`tag_id`)")
        // Each attachments row records one file through rel_path, mime, an INTEGER bytes count and
        // a sha256 TEXT, all NOT NULL. transaction_id is required, so an attachment always names a
        // transaction, though SQLite does not check that the transaction exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `rel_path` TEXT NOT NULL, `mime` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `sha256` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_transaction_id` ON `attachments` (`transaction_id`)")
        // index_attachments_sha256 is not unique, so two rows may carry the same hash, for example
        // one file attached to two transactions.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_sha256` ON `attachments` (`sha256`)")
        // A budget holds one amount_minor in one currency_code over a period beginning at
        // start_on. end_on and deleted_at are its only nullable columns. rollover and
        // include_subcategories are required INTEGER columns. The categories a budget covers are
        // stored in budget_categories, not here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `budgets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `period` TEXT NOT NULL, `start_on` INTEGER NOT NULL, `end_on` INTEGER, `amount_minor` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `rollover` INTEGER NOT NULL, `include_subcategories` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_budgets_start_on` ON `budgets` (`start_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_budgets_currency_code` ON `budgets` (`currency_code`)")
        // budget_categories is keyed by the pair (budget_id, category_id). A category is listed at
        // most once per budget but may appear in many budgets. The separate category_id index
        // serves lookups that start from the category.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `budget_categories` (`budget_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`budget_id`, `category_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_budget_categories_category_id` ON `budget_categories` (`category_id`)")
        // recurring_rules repeats the transaction fields (type, accounts, amounts, category,
        // party, note) and adds scheduling columns. by_week_days is NOT NULL. by_month_day,
        // end_on, max_count, next_due_on and last_run_on may be NULL. generated_count and
        // is_paused are required. Eleven of the twenty-five columns are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recurring_rules` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `account_id` TEXT NOT NULL, `counter_account_id` TEXT, `amount_minor` INTEGER NOT NULL, `counter_amount_minor` INTEGER, `category_id` TEXT, `party_id` TEXT, `note` TEXT, `freq` TEXT NOT NULL, `interval` INTEGER NOT NULL, `by_month_day` INTEGER, `by_week_days` INTEGER NOT NULL, `start_on` INTEGER NOT NULL, `end_on` INTEGER, `max_count` INTEGER, `mode` TEXT NOT NULL, `next_due_on` INTEGER, `last_run_on` INTEGER, `generated_count` INTEGER NOT NULL, `is_paused` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // The composite index leads with is_paused and then next_due_on, so SQLite can pick rows
        // for one is_paused value within a next_due_on range without a scan. In ascending order
        // SQLite sorts rows with a NULL next_due_on first.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recurring_rules_is_paused_next_due_on` ON `recurring_rules` (`is_paused`, `next_due_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recurring_rules_account_id` ON `recurring_rules` (`account_id`)")
        // savings_goals requires target_minor, currency_code and status. target_on and account_id
        // are optional, so a goal need not name an account.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `savings_goals` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `target_minor` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `target_on` INTEGER, `account_id` TEXT, `icon` TEXT, `color` INTEGER, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_savings_goals_status` ON `savings_goals` (`status`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_savings_goals_account_id` ON `savings_goals` (`account_id`)")
        // debts requires party_id, whereas it is optional in transactions. direction,
        // principal_minor, currency_code, opened_on and status are also required. due_on, note,
        // settled_on and deleted_at may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `debts` (`id` TEXT NOT NULL, `party_id` TEXT NOT NULL, `direction` TEXT NOT NULL, `principal_minor` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `opened_on` INTEGER NOT NULL, `due_on` INTEGER, `note` TEXT, `status` TEXT NOT NULL, `settled_on` INTEGER, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // The two debt indexes cover different paths: all debts of one party narrowed by status,
        // and all debts in one status ordered by due_on. Within one status, debts with a NULL
        // due_on sort first.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_debts_party_id_status` ON `debts` (`party_id`, `status`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_debts_status_due_on` ON `debts` (`status`, `due_on`)")
        // A remittance stores gross and net amounts, each with its own currency column, plus a
        // required fee_minor. rate_micro, channel and party_id are optional. side is required TEXT
        // and has its own index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remittances` (`id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `side` TEXT NOT NULL, `party_id` TEXT, `gross_minor` INTEGER NOT NULL, `gross_currency` TEXT NOT NULL, `fee_minor` INTEGER NOT NULL, `net_minor` INTEGER NOT NULL, `net_currency` TEXT NOT NULL, `rate_micro` INTEGER, `channel` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // transaction_id is NOT NULL and unique, so a transaction has at most one remittance row.
        // A second insert for the same transaction fails even when the first row has deleted_at
        // set.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_remittances_transaction_id` ON `remittances` (`transaction_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_remittances_party_id` ON `remittances` (`party_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_remittances_side` ON `remittances` (`side`)")
        // roscas requires contribution_minor, member_count, period_months, start_on,
        // i_am_organizer and status. my_turn_no, note and deleted_at may be NULL. The separate
        // indexes on status and start_on are non-unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `roscas` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `contribution_minor` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `my_turn_no` INTEGER, `period_months` INTEGER NOT NULL, `start_on` INTEGER NOT NULL, `i_am_organizer` INTEGER NOT NULL, `note` TEXT, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_roscas_status` ON `roscas` (`status`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_roscas_start_on` ON `roscas` (`start_on`)")
        // Each rosca_events row belongs to a rosca through rosca_id, has a cycle_no, kind, due_on
        // and expected_minor, and may point at a transaction through the nullable transaction_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rosca_events` (`id` TEXT NOT NULL, `rosca_id` TEXT NOT NULL, `cycle_no` INTEGER NOT NULL, `kind` TEXT NOT NULL, `due_on` INTEGER NOT NULL, `expected_minor` INTEGER NOT NULL, `transaction_id` TEXT, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // Only one event of each kind may exist per cycle of a rosca. Inserting a second row with
        // the same rosca_id, cycle_no and kind fails. The same kind in the next cycle is accepted.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rosca_events_rosca_id_cycle_no_kind` ON `rosca_events` (`rosca_id`, `cycle_no`, `kind`)")
        // The (status, due_on) index groups events by status and orders each group by due_on. The
        // transaction_id index lets an event be found from its linked transaction.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rosca_events_status_due_on` ON `rosca_events` (`status`, `due_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rosca_events_transaction_id` ON `rosca_events` (`transaction_id`)")
        // In rosca_members, display_name, turn_no and is_me are required. party_id, phone and note
        // are optional, so a member need not be a stored party.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rosca_members` (`id` TEXT NOT NULL, `rosca_id` TEXT NOT NULL, `party_id` TEXT, `display_name` TEXT NOT NULL, `turn_no` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `phone` TEXT, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rosca_members_rosca_id` ON `rosca_members` (`rosca_id`)")
        // Two members of the same rosca cannot share a turn_no. Members of different roscas may,
        // since rosca_id is part of the key. A soft-deleted member still holds its turn number.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rosca_members_rosca_id_turn_no` ON `rosca_members` (`rosca_id`, `turn_no`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rosca_members_party_id` ON `rosca_members` (`party_id`)")
        // rosca_member_payments records paid_minor per member and cycle. paid_on is nullable while
        // paid_minor is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rosca_member_payments` (`id` TEXT NOT NULL, `rosca_id` TEXT NOT NULL, `member_id` TEXT NOT NULL, `cycle_no` INTEGER NOT NULL, `paid_minor` INTEGER NOT NULL, `paid_on` INTEGER, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // At most one payment row may exist per member per cycle. Recording a second payment for
        // the same member_id and cycle_no fails. The non-unique (rosca_id, cycle_no) index then
        // gathers all payments of one cycle.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rosca_member_payments_member_id_cycle_no` ON `rosca_member_payments` (`member_id`, `cycle_no`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rosca_member_payments_rosca_id_cycle_no` ON `rosca_member_payments` (`rosca_id`, `cycle_no`)")
        // asset_holdings stores quantity_milli as INTEGER NOT NULL, so quantities are whole
        // numbers in the column. kind and is_archived each get a non-unique index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `asset_holdings` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `kind` TEXT NOT NULL, `quantity_milli` INTEGER NOT NULL, `note` TEXT, `is_archived` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_asset_holdings_kind` ON `asset_holdings` (`kind`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_asset_holdings_is_archived` ON `asset_holdings` (`is_archived`)")
        // asset_prices records a unit_price_minor per kind and currency_code at an effective_on
        // value. Apart from note and deleted_at, every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `asset_prices` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `unit_price_minor` INTEGER NOT NULL, `effective_on` INTEGER NOT NULL, `note` TEXT, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        // Only one price row may exist per kind, currency_code and effective_on. A second price
        // for the same kind and currency on the same effective_on value fails.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_asset_prices_kind_currency_code_effective_on` ON `asset_prices` (`kind`, `currency_code`, `effective_on`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_asset_prices_effective_on` ON `asset_prices` (`effective_on`)")
        // templates mirrors transaction fields but leaves account_id and amount_minor nullable, so
        // a template may omit them. sort_order, uses and is_learned are required. declined_at is
        // optional. Three non-unique indexes follow on sort_order, uses and category_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `account_id` TEXT, `counter_account_id` TEXT, `amount_minor` INTEGER, `category_id` TEXT, `party_id` TEXT, `note` TEXT, `icon` TEXT, `color` INTEGER, `sort_order` INTEGER NOT NULL, `uses` INTEGER NOT NULL, `is_learned` INTEGER NOT NULL, `declined_at` INTEGER, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_templates_sort_order` ON `templates` (`sort_order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_templates_uses` ON `templates` (`uses`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_templates_category_id` ON `templates` (`category_id`)")
        // app_meta is a key-value table: key is the TEXT primary key and value is required TEXT.
        // It has no timestamps, no deleted_at column and no secondary index, so a second insert
        // with an existing key fails unless the caller replaces it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_meta` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Turns each undeleted, CLEARED transaction into signed per-account lines through three
        // UNION ALL branches. A non-transfer gives one line: INCOME keeps amount_minor and any
        // other type is negated, so an EXPENSE of 700 becomes -700. A TRANSFER gives -amount_minor
        // on account_id and, if counter_account_id is set, a line on that account worth
        // counter_amount_minor, or amount_minor when that is NULL. Moving 5000 with a counter
        // amount of 1800 yields -5000 and +1800. Transfer lines carry a NULL category_id.
        connection.execSQL("CREATE VIEW `ledger_lines` AS SELECT t.id AS transaction_id,\n               t.account_id AS account_id,\n               t.occurred_on AS occurred_on,\n               t.category_id AS category_id,\n               CASE t.type WHEN 'INCOME' THEN t.amount_minor ELSE -t.amount_minor END AS signed_minor\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type != 'TRANSFER'\n        UNION ALL\n        SELECT t.id, t.account_id, t.occurred_on, NULL, -t.amount_minor\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type = 'TRANSFER'\n        UNION ALL\n        SELECT t.id, t.counter_account_id, t.occurred_on, NULL,\n               COALESCE(t.counter_amount_minor, t.amount_minor)\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type = 'TRANSFER'\n               AND t.counter_account_id IS NOT NULL")
        // Adds each undeleted account's opening_balance_minor to the sum of its ledger_lines. For
        // an account with no lines SUM is NULL and COALESCE turns it into 0, so an opening balance
        // of 10000 reads 10000. With INCOME 2500 and EXPENSE 700 it reads 11800. Only deleted_at
        // is filtered, so accounts marked is_archived or exclude_from_totals still appear. It is
        // created after ledger_lines, whose signed_minor it sums.
        connection.execSQL("CREATE VIEW `account_balances` AS SELECT a.id AS account_id,\n               a.currency_code AS currency_code,\n               a.opening_balance_minor + COALESCE(\n                   (SELECT SUM(l.signed_minor) FROM ledger_lines l WHERE l.account_id = a.id), 0\n               ) AS balance_minor\n          FROM accounts a\n         WHERE a.deleted_at IS NULL")
        // room_master_table holds the identity hash that Room reads back on later opens. It is
        // created with IF NOT EXISTS so a rerun keeps the existing table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE writes the single row with this id, overwriting any earlier hash. The
        // quoted string must stay identical to the first hash given to the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33bb0012531ec6423e4ac96205dcc3ba')")
    }

    /**
     * Drops every table that createAllTables makes, then both views, each with IF EXISTS so absent
     * objects are skipped. SQLite removes a table's indexes along with it, so no DROP INDEX is
     * needed. room_master_table is not dropped. All rows in the dropped tables are lost.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `currencies`")
        connection.execSQL("DROP TABLE IF EXISTS `exchange_rates`")
        connection.execSQL("DROP TABLE IF EXISTS `accounts`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `parties`")
        connection.execSQL("DROP TABLE IF EXISTS `transactions`")
        connection.execSQL("DROP TABLE IF EXISTS `transaction_splits`")
        connection.execSQL("DROP TABLE IF EXISTS `tags`")
        connection.execSQL("DROP TABLE IF EXISTS `transaction_tags`")
        connection.execSQL("DROP TABLE IF EXISTS `attachments`")
        connection.execSQL("DROP TABLE IF EXISTS `budgets`")
        connection.execSQL("DROP TABLE IF EXISTS `budget_categories`")
        connection.execSQL("DROP TABLE IF EXISTS `recurring_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `savings_goals`")
        connection.execSQL("DROP TABLE IF EXISTS `debts`")
        connection.execSQL("DROP TABLE IF EXISTS `remittances`")
        connection.execSQL("DROP TABLE IF EXISTS `roscas`")
        connection.execSQL("DROP TABLE IF EXISTS `rosca_events`")
        connection.execSQL("DROP TABLE IF EXISTS `rosca_members`")
        connection.execSQL("DROP TABLE IF EXISTS `rosca_member_payments`")
        connection.execSQL("DROP TABLE IF EXISTS `asset_holdings`")
        connection.execSQL("DROP TABLE IF EXISTS `asset_prices`")
        connection.execSQL("DROP TABLE IF EXISTS `templates`")
        connection.execSQL("DROP TABLE IF EXISTS `app_meta`")
        // The two views are dropped last, after the tables they read from.
        connection.execSQL("DROP VIEW IF EXISTS `ledger_lines`")
        connection.execSQL("DROP VIEW IF EXISTS `account_balances`")
    }

    /**
     * Empty: no seed rows or extra setup run after createAllTables builds a new file.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open to prepare invalidation tracking: Room's tracker sets up its
     * modification log on writable connections.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Empty: nothing runs after migrations finish, so the triggers that onPreMigrate drops are not
     * recreated here.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop the FTS content sync triggers before migrating
        val triggerNames = buildList {
            // Collects the name of every trigger in the file into a list before any are dropped.
            // use closes the statement first, so sqlite_master is not altered while it is still
            // being stepped through.
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    add(statement.getText(0))
                }
            }
        }
        // If the file has no triggers, the list is empty and the loop does nothing.
        for (triggerName in triggerNames) {
            // Only names that begin with this prefix are dropped; other triggers stay. Because of
            // IF EXISTS, the DROP does not raise an error when a trigger is already gone.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
            }
        }
    }

    /**
     * Checks each expected table, then each view, against the open database, and stops at the
     * first mismatch. A file with several differences reports only the first one in this order.
     * Success is ValidationResult(true, null). A mismatch returns false with a message naming the
     * table, the entity class, and the expected and found descriptions.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // currencies is the first table checked. Each entry gives the expected column name,
        // declared type, NOT NULL flag, primary key position and no default. Here code alone has
        // key position 1 and every other column has 0. Columns are matched by name, so the order
        // of put calls does not matter.
        val _columnsCurrencies: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrencies.put("code", TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("name_ar", TableInfo.Column("name_ar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("name_en", TableInfo.Column("name_en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("symbol", TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("exponent", TableInfo.Column("exponent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("display_decimals", TableInfo.Column("display_decimals", "INTEGER",
                true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("symbol_before_amount", TableInfo.Column("symbol_before_amount", "INTEGER",
                true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("is_builtin", TableInfo.Column("is_builtin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("superseded_by", TableInfo.Column("superseded_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("supersede_num", TableInfo.Column("supersede_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("supersede_den", TableInfo.Column("supersede_den", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Every table's foreign key set is left empty, which matches the SQL in createAllTables
        // because it declares no REFERENCES clause. A live table that did declare one would not
        // equal the expected description.
        val _foreignKeysCurrencies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrencies: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each expected index gives its name, unique flag, columns and per-column order. Index
        // names must match the SQL exactly, so renaming an index only in createAllTables makes
        // this table fail validation.
        _indicesCurrencies.add(TableInfo.Index("index_currencies_is_active", false, listOf<String>("is_active"), listOf<String>("ASC")))
        _indicesCurrencies.add(TableInfo.Index("index_currencies_sort_order", false, listOf<String>("sort_order"),
                listOf<String>("ASC")))
        val _infoCurrencies: TableInfo = TableInfo("currencies", _columnsCurrencies, _foreignKeysCurrencies,
                _indicesCurrencies)
        // TableInfo.read describes the table as it exists in the open file, and that description
        // is compared with the one built just above.
        val _existingCurrencies: TableInfo = TableInfo.read(connection, "currencies")
        // A mismatch returns at once, so no later table or view is read. A fault in currencies
        // therefore hides any difference further down until this one is resolved.
        if (!_infoCurrencies.equals(_existingCurrencies)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "currencies(org.brimetix.jezdan.data.db.entity.CurrencyEntity).\n" +
                            " Expected:\n" + _infoCurrencies + "\n" +
                            " Found:\n" + _existingCurrencies)
        }
        // exchange_rates expects id as its only key column. note and deleted_at are the only
        // entries with notNull set to false, matching the CREATE TABLE text.
        val _columnsExchangeRates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExchangeRates.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("base_code", TableInfo.Column("base_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("quote_code", TableInfo.Column("quote_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("rate_type", TableInfo.Column("rate_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("rate_micro", TableInfo.Column("rate_micro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("effective_on", TableInfo.Column("effective_on", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsExchangeRates.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExchangeRates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExchangeRates: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique index must list its four columns in this order with the unique flag true. An
        // index on the same columns in another order, or one created without UNIQUE, does not
        // equal this description.
        _indicesExchangeRates.add(TableInfo.Index("index_exchange_rates_base_code_quote_code_rate_type_effective_on",
                true, listOf<String>("base_code", "quote_code", "rate_type", "effective_on"),
                listOf<String>("ASC", "ASC", "ASC", "ASC")))
        _indicesExchangeRates.add(TableInfo.Index("index_exchange_rates_base_code_quote_code_rate_type", false, listOf<String>("base_code",
                "quote_code", "rate_type"), listOf<String>("ASC", "ASC", "ASC")))
        _indicesExchangeRates.add(TableInfo.Index("index_exchange_rates_effective_on", false, listOf<String>("effective_on"),
                listOf<String>("ASC")))
        val _infoExchangeRates: TableInfo = TableInfo("exchange_rates", _columnsExchangeRates, _foreignKeysExchangeRates,
                _indicesExchangeRates)
        val _existingExchangeRates: TableInfo = TableInfo.read(connection, "exchange_rates")
        if (!_infoExchangeRates.equals(_existingExchangeRates)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "exchange_rates(org.brimetix.jezdan.data.db.entity.ExchangeRateEntity).\n" +
                            " Expected:\n" + _infoExchangeRates + "\n" +
                            " Found:\n" + _existingExchangeRates)
        }
        // accounts expects fifteen columns, with opening_on, icon, color, note and deleted_at
        // nullable. Adding a column to the CREATE TABLE without a matching entry here, or the
        // reverse, makes this comparison fail.
        val _columnsAccounts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAccounts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("opening_balance_minor", TableInfo.Column("opening_balance_minor", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("opening_on", TableInfo.Column("opening_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("exclude_from_totals", TableInfo.Column("exclude_from_totals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccounts.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAccounts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccounts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAccounts.add(TableInfo.Index("index_accounts_is_archived", false, listOf<String>("is_archived"), listOf<String>("ASC")))
        _indicesAccounts.add(TableInfo.Index("index_accounts_sort_order", false, listOf<String>("sort_order"), listOf<String>("ASC")))
        _indicesAccounts.add(TableInfo.Index("index_accounts_currency_code", false, listOf<String>("currency_code"),
                listOf<String>("ASC")))
        val _infoAccounts: TableInfo = TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts)
        val _existingAccounts: TableInfo = TableInfo.read(connection, "accounts")
        if (!_infoAccounts.equals(_existingAccounts)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "accounts(org.brimetix.jezdan.data.db.entity.AccountEntity).\n" +
                            " Expected:\n" + _infoAccounts + "\n" +
                            " Found:\n" + _existingAccounts)
        }
        // categories expects twelve columns, ending with the nullable seed_key. A change to a
        // column's nullability must be made both here and in createAllTables, or the check fails.
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("parent_id", TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("seed_key", TableInfo.Column("seed_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCategories.add(TableInfo.Index("index_categories_parent_id", false, listOf<String>("parent_id"), listOf<String>("ASC")))
        _indicesCategories.add(TableInfo.Index("index_categories_kind", false, listOf<String>("kind"), listOf<String>("ASC")))
        _indicesCategories.add(TableInfo.Index("index_categories_is_archived", false, listOf<String>("is_archived"),
                listOf<String>("ASC")))
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories,
                _indicesCategories)
        val _existingCategories: TableInfo = TableInfo.read(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "categories(org.brimetix.jezdan.data.db.entity.CategoryEntity).\n" +
                            " Expected:\n" + _infoCategories + "\n" +
                            " Found:\n" + _existingCategories)
        }
        // parties expects eight columns and a single non-unique index on name. An existing file
        // that has a UNIQUE index on name would not match.
        val _columnsParties: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsParties.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParties.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParties: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesParties: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesParties.add(TableInfo.Index("index_parties_name", false, listOf<String>("name"), listOf<String>("ASC")))
        val _infoParties: TableInfo = TableInfo("parties", _columnsParties, _foreignKeysParties, _indicesParties)
        val _existingParties: TableInfo = TableInfo.read(connection, "parties")
        if (!_infoParties.equals(_existingParties)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "parties(org.brimetix.jezdan.data.db.entity.PartyEntity).\n" +
                            " Expected:\n" + _infoParties + "\n" +
                            " Found:\n" + _existingParties)
        }
        // transactions expects twenty-two columns. Only id, type, account_id, amount_minor,
        // occurred_on, status, created_at and modified_at are NOT NULL; the other fourteen may be
        // NULL. Making any link column required must be done here and in the SQL together.
        val _columnsTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTransactions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("account_id", TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("counter_account_id", TableInfo.Column("counter_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("amount_minor", TableInfo.Column("amount_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("counter_amount_minor", TableInfo.Column("counter_amount_minor", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("category_id", TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("party_id", TableInfo.Column("party_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("occurred_on", TableInfo.Column("occurred_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("occurred_at_millis", TableInfo.Column("occurred_at_millis", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("recurring_rule_id", TableInfo.Column("recurring_rule_id", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("origin_due_on", TableInfo.Column("origin_due_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("debt_id", TableInfo.Column("debt_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("debt_role", TableInfo.Column("debt_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("debt_amount_minor", TableInfo.Column("debt_amount_minor", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("goal_id", TableInfo.Column("goal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("rosca_event_id", TableInfo.Column("rosca_event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactions.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        // Ten indexes are expected on transactions, and all but the recurring_rule_id and
        // origin_due_on one are non-unique. A file with an extra or renamed index on this table
        // fails the check.
        _indicesTransactions.add(TableInfo.Index("index_transactions_occurred_on", false, listOf<String>("occurred_on"),
                listOf<String>("ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_account_id_occurred_on", false, listOf<String>("account_id", "occurred_on"),
                listOf<String>("ASC", "ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_counter_account_id_occurred_on", false, listOf<String>("counter_account_id",
                "occurred_on"), listOf<String>("ASC", "ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_category_id_occurred_on", false, listOf<String>("category_id",
                "occurred_on"), listOf<String>("ASC", "ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_party_id", false, listOf<String>("party_id"), listOf<String>("ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_debt_id", false, listOf<String>("debt_id"), listOf<String>("ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_goal_id", false, listOf<String>("goal_id"), listOf<String>("ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_rosca_event_id", false, listOf<String>("rosca_event_id"),
                listOf<String>("ASC")))
        _indicesTransactions.add(TableInfo.Index("index_transactions_status", false, listOf<String>("status"), listOf<String>("ASC")))
        // This is the only unique index on transactions. It must keep recurring_rule_id before
        // origin_due_on to match the SQL.
        _indicesTransactions.add(TableInfo.Index("index_transactions_recurring_rule_id_origin_due_on", true, listOf<String>("recurring_rule_id",
                "origin_due_on"), listOf<String>("ASC", "ASC")))
        val _infoTransactions: TableInfo = TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions,
                _indicesTransactions)
        val _existingTransactions: TableInfo = TableInfo.read(connection, "transactions")
        if (!_infoTransactions.equals(_existingTransactions)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "transactions(org.brimetix.jezdan.data.db.entity.TransactionEntity).\n" +
                            " Expected:\n" + _infoTransactions + "\n" +
                            " Found:\n" + _existingTransactions)
        }
        // transaction_splits expects eight columns, with category_id required and note and
        // deleted_at nullable.
        val _columnsTransactionSplits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTransactionSplits.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("category_id", TableInfo.Column("category_id", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("amount_minor", TableInfo.Column("amount_minor", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSplits.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactionSplits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransactionSplits: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTransactionSplits.add(TableInfo.Index("index_transaction_splits_transaction_id", false, listOf<String>("transaction_id"),
                listOf<String>("ASC")))
        _indicesTransactionSplits.add(TableInfo.Index("index_transaction_splits_category_id", false, listOf<String>("category_id"),
                listOf<String>("ASC")))
        val _infoTransactionSplits: TableInfo = TableInfo("transaction_splits", _columnsTransactionSplits, _foreignKeysTransactionSplits,
                _indicesTransactionSplits)
        val _existingTransactionSplits: TableInfo = TableInfo.read(connection, "transaction_splits")
        if (!_infoTransactionSplits.equals(_existingTransactionSplits)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "transaction_splits(org.brimetix.jezdan.data.db.entity.TransactionSplitEntity).\n" +
                            " Expected:\n" + _infoTransactionSplits + "\n" +
                            " Found:\n" + _existingTransactionSplits)
        }
        // tags expects six columns; color and deleted_at are nullable.
        val _columnsTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTags.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTags: MutableSet<TableInfo.Index> = mutableSetOf()
        // The name index must be marked unique. If the file held the same index without UNIQUE,
        // validation would fail even though the column list matches.
        _indicesTags.add(TableInfo.Index("index_tags_name", true, listOf<String>("name"), listOf<String>("ASC")))
        val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags)
        val _existingTags: TableInfo = TableInfo.read(connection, "tags")
        if (!_infoTags.equals(_existingTags)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "tags(org.brimetix.jezdan.data.db.entity.TagEntity).\n" +
                            " Expected:\n" + _infoTags + "\n" +
                            " Found:\n" + _existingTags)
        }
        // transaction_tags has two key columns, with transaction_id at position 1 and tag_id at
        // position 2. A file keyed as (tag_id, transaction_id) would have these positions swapped
        // and would not match.
        val _columnsTransactionTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTransactionTags.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTags.put("tag_id", TableInfo.Column("tag_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactionTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransactionTags: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTransactionTags.add(TableInfo.Index("index_transaction_tags_tag_id", false, listOf<String>("tag_id"), listOf<String>("ASC")))
        val _infoTransactionTags: TableInfo = TableInfo("transaction_tags", _columnsTransactionTags, _foreignKeysTransactionTags,
                _indicesTransactionTags)
        val _existingTransactionTags: TableInfo = TableInfo.read(connection, "transaction_tags")
        if (!_infoTransactionTags.equals(_existingTransactionTags)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "transaction_tags(org.brimetix.jezdan.data.db.entity.TransactionTagEntity).\n" +
                            " Expected:\n" + _infoTransactionTags + "\n" +
                            " Found:\n" + _existingTransactionTags)
        }
        // attachments expects nine columns, all NOT NULL except deleted_at.
        val _columnsAttachments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttachments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("rel_path", TableInfo.Column("rel_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("mime", TableInfo.Column("mime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("bytes", TableInfo.Column("bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("sha256", TableInfo.Column("sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttachments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAttachments: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAttachments.add(TableInfo.Index("index_attachments_transaction_id", false, listOf<String>("transaction_id"),
                listOf<String>("ASC")))
        // The sha256 index is expected to be non-unique, so repeated hashes are allowed, as in the
        // SQL.
        _indicesAttachments.add(TableInfo.Index("index_attachments_sha256", false, listOf<String>("sha256"), listOf<String>("ASC")))
        val _infoAttachments: TableInfo = TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments,
                _indicesAttachments)
        val _existingAttachments: TableInfo = TableInfo.read(connection, "attachments")
        if (!_infoAttachments.equals(_existingAttachments)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "attachments(org.brimetix.jezdan.data.db.entity.AttachmentEntity).\n" +
                            " Expected:\n" + _infoAttachments + "\n" +
                            " Found:\n" + _existingAttachments)
        }
        // budgets expects twelve columns, of which only end_on and deleted_at are nullable.
        val _columnsBudgets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBudgets.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("period", TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("start_on", TableInfo.Column("start_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("end_on", TableInfo.Column("end_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("amount_minor", TableInfo.Column("amount_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("rollover", TableInfo.Column("rollover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("include_subcategories", TableInfo.Column("include_subcategories", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgets.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBudgets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBudgets: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBudgets.add(TableInfo.Index("index_budgets_start_on", false, listOf<String>("start_on"), listOf<String>("ASC")))
        _indicesBudgets.add(TableInfo.Index("index_budgets_currency_code", false, listOf<String>("currency_code"), listOf<String>("ASC")))
        val _infoBudgets: TableInfo = TableInfo("budgets", _columnsBudgets, _foreignKeysBudgets, _indicesBudgets)
        val _existingBudgets: TableInfo = TableInfo.read(connection, "budgets")
        if (!_infoBudgets.equals(_existingBudgets)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "budgets(org.brimetix.jezdan.data.db.entity.BudgetEntity).\n" +
                            " Expected:\n" + _infoBudgets + "\n" +
                            " Found:\n" + _existingBudgets)
        }
        // budget_categories uses key positions 1 and 2 for budget_id and category_id, matching the
        // order of the composite primary key in the SQL.
        val _columnsBudgetCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBudgetCategories.put("budget_id", TableInfo.Column("budget_id", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsBudgetCategories.put("category_id", TableInfo.Column("category_id", "TEXT", true, 2, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBudgetCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBudgetCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBudgetCategories.add(TableInfo.Index("index_budget_categories_category_id", false, listOf<String>("category_id"),
                listOf<String>("ASC")))
        val _infoBudgetCategories: TableInfo = TableInfo("budget_categories", _columnsBudgetCategories,
                _foreignKeysBudgetCategories, _indicesBudgetCategories)
        val _existingBudgetCategories: TableInfo = TableInfo.read(connection, "budget_categories")
        if (!_infoBudgetCategories.equals(_existingBudgetCategories)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "budget_categories(org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity).\n" +
                            " Expected:\n" + _infoBudgetCategories + "\n" +
                            " Found:\n" + _existingBudgetCategories)
        }
        // recurring_rules expects twenty-five columns, eleven of them nullable. by_week_days is
        // the required one of the two by_ columns, so it carries notNull true while by_month_day
        // carries false.
        val _columnsRecurringRules: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecurringRules.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("account_id", TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("counter_account_id", TableInfo.Column("counter_account_id", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("amount_minor", TableInfo.Column("amount_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("counter_amount_minor", TableInfo.Column("counter_amount_minor", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("category_id", TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("party_id", TableInfo.Column("party_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("freq", TableInfo.Column("freq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("by_month_day", TableInfo.Column("by_month_day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("by_week_days", TableInfo.Column("by_week_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("start_on", TableInfo.Column("start_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("end_on", TableInfo.Column("end_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("max_count", TableInfo.Column("max_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("next_due_on", TableInfo.Column("next_due_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("last_run_on", TableInfo.Column("last_run_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("generated_count", TableInfo.Column("generated_count", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("is_paused", TableInfo.Column("is_paused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecurringRules.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecurringRules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecurringRules: MutableSet<TableInfo.Index> = mutableSetOf()
        // is_paused must come before next_due_on in this index description, as in the SQL.
        _indicesRecurringRules.add(TableInfo.Index("index_recurring_rules_is_paused_next_due_on", false, listOf<String>("is_paused",
                "next_due_on"), listOf<String>("ASC", "ASC")))
        _indicesRecurringRules.add(TableInfo.Index("index_recurring_rules_account_id", false, listOf<String>("account_id"),
                listOf<String>("ASC")))
        val _infoRecurringRules: TableInfo = TableInfo("recurring_rules", _columnsRecurringRules, _foreignKeysRecurringRules,
                _indicesRecurringRules)
        val _existingRecurringRules: TableInfo = TableInfo.read(connection, "recurring_rules")
        if (!_infoRecurringRules.equals(_existingRecurringRules)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "recurring_rules(org.brimetix.jezdan.data.db.entity.RecurringRuleEntity).\n" +
                            " Expected:\n" + _infoRecurringRules + "\n" +
                            " Found:\n" + _existingRecurringRules)
        }
        // savings_goals expects twelve columns. target_on, account_id, icon, color and deleted_at
        // are nullable.
        val _columnsSavingsGoals: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavingsGoals.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("target_minor", TableInfo.Column("target_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("target_on", TableInfo.Column("target_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("account_id", TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavingsGoals.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavingsGoals: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavingsGoals: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSavingsGoals.add(TableInfo.Index("index_savings_goals_status", false, listOf<String>("status"), listOf<String>("ASC")))
        _indicesSavingsGoals.add(TableInfo.Index("index_savings_goals_account_id", false, listOf<String>("account_id"),
                listOf<String>("ASC")))
        val _infoSavingsGoals: TableInfo = TableInfo("savings_goals", _columnsSavingsGoals, _foreignKeysSavingsGoals,
                _indicesSavingsGoals)
        val _existingSavingsGoals: TableInfo = TableInfo.read(connection, "savings_goals")
        if (!_infoSavingsGoals.equals(_existingSavingsGoals)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "savings_goals(org.brimetix.jezdan.data.db.entity.SavingsGoalEntity).\n" +
                            " Expected:\n" + _infoSavingsGoals + "\n" +
                            " Found:\n" + _existingSavingsGoals)
        }
        // debts expects thirteen columns, with party_id required and due_on, note, settled_on and
        // deleted_at nullable.
        val _columnsDebts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDebts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("party_id", TableInfo.Column("party_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("direction", TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("principal_minor", TableInfo.Column("principal_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("opened_on", TableInfo.Column("opened_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("due_on", TableInfo.Column("due_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("settled_on", TableInfo.Column("settled_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDebts.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDebts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDebts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDebts.add(TableInfo.Index("index_debts_party_id_status", false, listOf<String>("party_id", "status"),
                listOf<String>("ASC", "ASC")))
        _indicesDebts.add(TableInfo.Index("index_debts_status_due_on", false, listOf<String>("status", "due_on"),
                listOf<String>("ASC", "ASC")))
        val _infoDebts: TableInfo = TableInfo("debts", _columnsDebts, _foreignKeysDebts, _indicesDebts)
        val _existingDebts: TableInfo = TableInfo.read(connection, "debts")
        if (!_infoDebts.equals(_existingDebts)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "debts(org.brimetix.jezdan.data.db.entity.DebtEntity).\n" +
                            " Expected:\n" + _infoDebts + "\n" +
                            " Found:\n" + _existingDebts)
        }
        // remittances expects fourteen columns. party_id, rate_micro, channel and deleted_at are
        // the nullable ones.
        val _columnsRemittances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRemittances.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("side", TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("party_id", TableInfo.Column("party_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("gross_minor", TableInfo.Column("gross_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("gross_currency", TableInfo.Column("gross_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("fee_minor", TableInfo.Column("fee_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("net_minor", TableInfo.Column("net_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("net_currency", TableInfo.Column("net_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("rate_micro", TableInfo.Column("rate_micro", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("channel", TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemittances.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemittances: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemittances: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique on transaction_id alone, matching the one-remittance-per-transaction rule in the
        // SQL.
        _indicesRemittances.add(TableInfo.Index("index_remittances_transaction_id", true, listOf<String>("transaction_id"),
                listOf<String>("ASC")))
        _indicesRemittances.add(TableInfo.Index("index_remittances_party_id", false, listOf<String>("party_id"), listOf<String>("ASC")))
        _indicesRemittances.add(TableInfo.Index("index_remittances_side", false, listOf<String>("side"), listOf<String>("ASC")))
        val _infoRemittances: TableInfo = TableInfo("remittances", _columnsRemittances, _foreignKeysRemittances,
                _indicesRemittances)
        val _existingRemittances: TableInfo = TableInfo.read(connection, "remittances")
        if (!_infoRemittances.equals(_existingRemittances)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "remittances(org.brimetix.jezdan.data.db.entity.RemittanceEntity).\n" +
                            " Expected:\n" + _infoRemittances + "\n" +
                            " Found:\n" + _existingRemittances)
        }
        // roscas expects fourteen columns; my_turn_no, note and deleted_at are nullable.
        val _columnsRoscas: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoscas.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("contribution_minor", TableInfo.Column("contribution_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("member_count", TableInfo.Column("member_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("my_turn_no", TableInfo.Column("my_turn_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("period_months", TableInfo.Column("period_months", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("start_on", TableInfo.Column("start_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("i_am_organizer", TableInfo.Column("i_am_organizer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscas.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoscas: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoscas: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRoscas.add(TableInfo.Index("index_roscas_status", false, listOf<String>("status"), listOf<String>("ASC")))
        _indicesRoscas.add(TableInfo.Index("index_roscas_start_on", false, listOf<String>("start_on"), listOf<String>("ASC")))
        val _infoRoscas: TableInfo = TableInfo("roscas", _columnsRoscas, _foreignKeysRoscas, _indicesRoscas)
        val _existingRoscas: TableInfo = TableInfo.read(connection, "roscas")
        if (!_infoRoscas.equals(_existingRoscas)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "roscas(org.brimetix.jezdan.data.db.entity.RoscaEntity).\n" +
                            " Expected:\n" + _infoRoscas + "\n" +
                            " Found:\n" + _existingRoscas)
        }
        // rosca_events expects eleven columns; transaction_id and deleted_at are the nullable
        // ones.
        val _columnsRoscaEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoscaEvents.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("rosca_id", TableInfo.Column("rosca_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("cycle_no", TableInfo.Column("cycle_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("due_on", TableInfo.Column("due_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("expected_minor", TableInfo.Column("expected_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaEvents.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoscaEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoscaEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        // The three-column unique index must keep rosca_id, cycle_no and kind in this order.
        _indicesRoscaEvents.add(TableInfo.Index("index_rosca_events_rosca_id_cycle_no_kind", true, listOf<String>("rosca_id", "cycle_no",
                "kind"), listOf<String>("ASC", "ASC", "ASC")))
        _indicesRoscaEvents.add(TableInfo.Index("index_rosca_events_status_due_on", false, listOf<String>("status", "due_on"),
                listOf<String>("ASC", "ASC")))
        _indicesRoscaEvents.add(TableInfo.Index("index_rosca_events_transaction_id", false, listOf<String>("transaction_id"),
                listOf<String>("ASC")))
        val _infoRoscaEvents: TableInfo = TableInfo("rosca_events", _columnsRoscaEvents, _foreignKeysRoscaEvents,
                _indicesRoscaEvents)
        val _existingRoscaEvents: TableInfo = TableInfo.read(connection, "rosca_events")
        if (!_infoRoscaEvents.equals(_existingRoscaEvents)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "rosca_events(org.brimetix.jezdan.data.db.entity.RoscaEventEntity).\n" +
                            " Expected:\n" + _infoRoscaEvents + "\n" +
                            " Found:\n" + _existingRoscaEvents)
        }
        // rosca_members expects eleven columns; party_id, phone, note and deleted_at are nullable.
        val _columnsRoscaMembers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoscaMembers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("rosca_id", TableInfo.Column("rosca_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("party_id", TableInfo.Column("party_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("turn_no", TableInfo.Column("turn_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("is_me", TableInfo.Column("is_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMembers.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoscaMembers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoscaMembers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRoscaMembers.add(TableInfo.Index("index_rosca_members_rosca_id", false, listOf<String>("rosca_id"), listOf<String>("ASC")))
        // The pair index on rosca_id and turn_no must be unique, while the lone rosca_id index
        // beside it is not.
        _indicesRoscaMembers.add(TableInfo.Index("index_rosca_members_rosca_id_turn_no", true, listOf<String>("rosca_id", "turn_no"),
                listOf<String>("ASC", "ASC")))
        _indicesRoscaMembers.add(TableInfo.Index("index_rosca_members_party_id", false, listOf<String>("party_id"), listOf<String>("ASC")))
        val _infoRoscaMembers: TableInfo = TableInfo("rosca_members", _columnsRoscaMembers, _foreignKeysRoscaMembers,
                _indicesRoscaMembers)
        val _existingRoscaMembers: TableInfo = TableInfo.read(connection, "rosca_members")
        if (!_infoRoscaMembers.equals(_existingRoscaMembers)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "rosca_members(org.brimetix.jezdan.data.db.entity.RoscaMemberEntity).\n" +
                            " Expected:\n" + _infoRoscaMembers + "\n" +
                            " Found:\n" + _existingRoscaMembers)
        }
        // rosca_member_payments expects nine columns; paid_on and deleted_at are the nullable
        // ones.
        val _columnsRoscaMemberPayments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoscaMemberPayments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("rosca_id", TableInfo.Column("rosca_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("member_id", TableInfo.Column("member_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("cycle_no", TableInfo.Column("cycle_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("paid_minor", TableInfo.Column("paid_minor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("paid_on", TableInfo.Column("paid_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoscaMemberPayments.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoscaMemberPayments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoscaMemberPayments: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique on member_id then cycle_no, matching the one-payment-per-member-per-cycle rule in
        // the SQL.
        _indicesRoscaMemberPayments.add(TableInfo.Index("index_rosca_member_payments_member_id_cycle_no", true, listOf<String>("member_id",
                "cycle_no"), listOf<String>("ASC", "ASC")))
        _indicesRoscaMemberPayments.add(TableInfo.Index("index_rosca_member_payments_rosca_id_cycle_no", false, listOf<String>("rosca_id",
                "cycle_no"), listOf<String>("ASC", "ASC")))
        val _infoRoscaMemberPayments: TableInfo = TableInfo("rosca_member_payments", _columnsRoscaMemberPayments,
                _foreignKeysRoscaMemberPayments, _indicesRoscaMemberPayments)
        val _existingRoscaMemberPayments: TableInfo = TableInfo.read(connection, "rosca_member_payments")
        if (!_infoRoscaMemberPayments.equals(_existingRoscaMemberPayments)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "rosca_member_payments(org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity).\n" +
                            " Expected:\n" + _infoRoscaMemberPayments + "\n" +
                            " Found:\n" + _existingRoscaMemberPayments)
        }
        // asset_holdings expects nine columns; note and deleted_at are nullable.
        val _columnsAssetHoldings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssetHoldings.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("quantity_milli", TableInfo.Column("quantity_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetHoldings.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssetHoldings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssetHoldings: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssetHoldings.add(TableInfo.Index("index_asset_holdings_kind", false, listOf<String>("kind"), listOf<String>("ASC")))
        _indicesAssetHoldings.add(TableInfo.Index("index_asset_holdings_is_archived", false, listOf<String>("is_archived"),
                listOf<String>("ASC")))
        val _infoAssetHoldings: TableInfo = TableInfo("asset_holdings", _columnsAssetHoldings, _foreignKeysAssetHoldings,
                _indicesAssetHoldings)
        val _existingAssetHoldings: TableInfo = TableInfo.read(connection, "asset_holdings")
        if (!_infoAssetHoldings.equals(_existingAssetHoldings)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "asset_holdings(org.brimetix.jezdan.data.db.entity.AssetHoldingEntity).\n" +
                            " Expected:\n" + _infoAssetHoldings + "\n" +
                            " Found:\n" + _existingAssetHoldings)
        }
        // asset_prices expects nine columns; note and deleted_at are nullable.
        val _columnsAssetPrices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssetPrices.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("unit_price_minor", TableInfo.Column("unit_price_minor", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("effective_on", TableInfo.Column("effective_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssetPrices.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssetPrices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssetPrices: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique on kind, currency_code and effective_on, in that order.
        _indicesAssetPrices.add(TableInfo.Index("index_asset_prices_kind_currency_code_effective_on", true, listOf<String>("kind",
                "currency_code", "effective_on"), listOf<String>("ASC", "ASC", "ASC")))
        _indicesAssetPrices.add(TableInfo.Index("index_asset_prices_effective_on", false, listOf<String>("effective_on"),
                listOf<String>("ASC")))
        val _infoAssetPrices: TableInfo = TableInfo("asset_prices", _columnsAssetPrices, _foreignKeysAssetPrices,
                _indicesAssetPrices)
        val _existingAssetPrices: TableInfo = TableInfo.read(connection, "asset_prices")
        if (!_infoAssetPrices.equals(_existingAssetPrices)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "asset_prices(org.brimetix.jezdan.data.db.entity.AssetPriceEntity).\n" +
                            " Expected:\n" + _infoAssetPrices + "\n" +
                            " Found:\n" + _existingAssetPrices)
        }
        // templates expects eighteen columns. Unlike in transactions, account_id and amount_minor
        // carry notNull false here.
        val _columnsTemplates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTemplates.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("account_id", TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("counter_account_id", TableInfo.Column("counter_account_id", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("amount_minor", TableInfo.Column("amount_minor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("category_id", TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("party_id", TableInfo.Column("party_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("color", TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("uses", TableInfo.Column("uses", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("is_learned", TableInfo.Column("is_learned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("declined_at", TableInfo.Column("declined_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("modified_at", TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplates.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemplates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemplates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTemplates.add(TableInfo.Index("index_templates_sort_order", false, listOf<String>("sort_order"), listOf<String>("ASC")))
        _indicesTemplates.add(TableInfo.Index("index_templates_uses", false, listOf<String>("uses"), listOf<String>("ASC")))
        _indicesTemplates.add(TableInfo.Index("index_templates_category_id", false, listOf<String>("category_id"), listOf<String>("ASC")))
        val _infoTemplates: TableInfo = TableInfo("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates)
        val _existingTemplates: TableInfo = TableInfo.read(connection, "templates")
        if (!_infoTemplates.equals(_existingTemplates)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "templates(org.brimetix.jezdan.data.db.entity.TemplateEntity).\n" +
                            " Expected:\n" + _infoTemplates + "\n" +
                            " Found:\n" + _existingTemplates)
        }
        // app_meta expects two required TEXT columns, key at position 1, and an empty index set. A
        // file that had any index on this table would not match.
        val _columnsAppMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppMeta.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppMeta.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppMeta: TableInfo = TableInfo("app_meta", _columnsAppMeta, _foreignKeysAppMeta, _indicesAppMeta)
        val _existingAppMeta: TableInfo = TableInfo.read(connection, "app_meta")
        if (!_infoAppMeta.equals(_existingAppMeta)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "app_meta(org.brimetix.jezdan.data.db.entity.AppMetaEntity).\n" +
                            " Expected:\n" + _infoAppMeta + "\n" +
                            " Found:\n" + _existingAppMeta)
        }
        // ViewInfo compares the view name and its stored SQL text. This string repeats the CREATE
        // VIEW from createAllTables character for character, including newlines and indentation,
        // because SQLite keeps the statement text as it was written. Reformatting either copy
        // alone makes an otherwise identical view fail.
        val _viewLedgerLines: ViewInfo = ViewInfo("ledger_lines", ("CREATE VIEW `ledger_lines` AS SELECT t.id AS transaction_id,\n               t.account_id AS account_id,\n               t.occurred_on AS occurred_on,\n               t.category_id AS category_id,\n               CASE t.type WHEN 'INCOME' THEN t.amount_minor ELSE -t.amount_minor END AS signed_minor\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type != 'TRANSFER'\n        UNION ALL\n        SELECT t.id, t.account_id, t.occurred_on, NULL, -t.amount_minor\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type = 'TRANSFER'\n        UNION ALL\n        SELECT t.id, t.counter_account_id, t.occurred_on, NULL,\n               COALESCE(t.counter_amount_minor, t.amount_minor)\n          FROM transactions t\n         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type = 'TRANSFER'\n               AND t.counter_account_id IS NOT NULL"))
        val _existingLedgerLines: ViewInfo = ViewInfo.read(connection, "ledger_lines")
        if (!_viewLedgerLines.equals(_existingLedgerLines)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "ledger_lines(org.brimetix.jezdan.data.db.view.LedgerLineView).\n" +
                            " Expected:\n" + _viewLedgerLines + "\n" +
                            " Found:\n" + _existingLedgerLines)
        }
        // account_balances follows the same exact-text rule. Its SQL names ledger_lines, so
        // renaming that view means editing the text of both views in this method and in
        // createAllTables.
        val _viewAccountBalances: ViewInfo = ViewInfo("account_balances", ("CREATE VIEW `account_balances` AS SELECT a.id AS account_id,\n               a.currency_code AS currency_code,\n               a.opening_balance_minor + COALESCE(\n                   (SELECT SUM(l.signed_minor) FROM ledger_lines l WHERE l.account_id = a.id), 0\n               ) AS balance_minor\n          FROM accounts a\n         WHERE a.deleted_at IS NULL"))
        val _existingAccountBalances: ViewInfo = ViewInfo.read(connection, "account_balances")
        if (!_viewAccountBalances.equals(_existingAccountBalances)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "account_balances(org.brimetix.jezdan.data.db.view.AccountBalanceView).\n" +
                            " Expected:\n" + _viewAccountBalances + "\n" +
                            " Found:\n" + _existingAccountBalances)
        }
        // Reached only when every table and both views matched their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
