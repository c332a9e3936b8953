/*
 * Supplies the Room runtime with what JezdanDatabase declares. That covers the open delegate, an
 * invalidation tracker for 24 tables and two views, the table list that clearAllTables empties,
 * and the fourteen DAO accessors. Each accessor reads a lazy field, so the first call builds its
 * DAO with this database and later calls return the same object. No automigrations or
 * automigration specs are registered. Every DAO has an empty list of required type converters, so
 * the builder needs no converter instances from the caller.
 */
package org.brimetix.jezdan.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import org.brimetix.jezdan.data.db.dao.AccountDao
import org.brimetix.jezdan.data.db.dao.AccountDao_Impl
import org.brimetix.jezdan.data.db.dao.AppMetaDao
import org.brimetix.jezdan.data.db.dao.AppMetaDao_Impl
import org.brimetix.jezdan.data.db.dao.AssetDao
import org.brimetix.jezdan.data.db.dao.AssetDao_Impl
import org.brimetix.jezdan.data.db.dao.BudgetDao
import org.brimetix.jezdan.data.db.dao.BudgetDao_Impl
import org.brimetix.jezdan.data.db.dao.CategoryDao
import org.brimetix.jezdan.data.db.dao.CategoryDao_Impl
import org.brimetix.jezdan.data.db.dao.CurrencyDao
import org.brimetix.jezdan.data.db.dao.CurrencyDao_Impl
import org.brimetix.jezdan.data.db.dao.DebtDao
import org.brimetix.jezdan.data.db.dao.DebtDao_Impl
import org.brimetix.jezdan.data.db.dao.ExchangeRateDao
import org.brimetix.jezdan.data.db.dao.ExchangeRateDao_Impl
import org.brimetix.jezdan.data.db.dao.PartyDao
import org.brimetix.jezdan.data.db.dao.PartyDao_Impl
import org.brimetix.jezdan.data.db.dao.RecurringRuleDao
import org.brimetix.jezdan.data.db.dao.RecurringRuleDao_Impl
import org.brimetix.jezdan.data.db.dao.RemittanceDao
import org.brimetix.jezdan.data.db.dao.RemittanceDao_Impl
import org.brimetix.jezdan.data.db.dao.RoscaDao
import org.brimetix.jezdan.data.db.dao.RoscaDao_Impl
import org.brimetix.jezdan.data.db.dao.TemplateDao
import org.brimetix.jezdan.data.db.dao.TemplateDao_Impl
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.dao.TransactionDao_Impl

/**
 * The Room implementation of [JezdanDatabase], found by Room.databaseBuilder by its name. Each DAO
 * is created on first use and kept.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "RedundantVisibilityModifier")
public class JezdanDatabase_Impl : JezdanDatabase() {
  /**
   * Kotlin lazy defaults to synchronized mode, so two threads that ask at once still get a single
   * instance. The other DAO fields below follow the same pattern.
   */
  private val _currencyDao: Lazy<CurrencyDao_Impl> = lazy {
    CurrencyDao_Impl(this)
  }

  private val _exchangeRateDao: Lazy<ExchangeRateDao_Impl> = lazy {
    ExchangeRateDao_Impl(this)
  }

  private val _accountDao: Lazy<AccountDao_Impl> = lazy {
    AccountDao_Impl(this)
  }

  private val _categoryDao: Lazy<CategoryDao_Impl> = lazy {
    CategoryDao_Impl(this)
  }

  private val _transactionDao: Lazy<TransactionDao_Impl> = lazy {
    TransactionDao_Impl(this)
  }

  private val _budgetDao: Lazy<BudgetDao_Impl> = lazy {
    BudgetDao_Impl(this)
  }

  private val _assetDao: Lazy<AssetDao_Impl> = lazy {
    AssetDao_Impl(this)
  }

  private val _debtDao: Lazy<DebtDao_Impl> = lazy {
    DebtDao_Impl(this)
  }

  private val _recurringRuleDao: Lazy<RecurringRuleDao_Impl> = lazy {
    RecurringRuleDao_Impl(this)
  }

  private val _partyDao: Lazy<PartyDao_Impl> = lazy {
    PartyDao_Impl(this)
  }

  private val _templateDao: Lazy<TemplateDao_Impl> = lazy {
    TemplateDao_Impl(this)
  }

  private val _roscaDao: Lazy<RoscaDao_Impl> = lazy {
    RoscaDao_Impl(this)
  }

  private val _remittanceDao: Lazy<RemittanceDao_Impl> = lazy {
    RemittanceDao_Impl(this)
  }

  private val _appMetaDao: Lazy<AppMetaDao_Impl> = lazy {
    AppMetaDao_Impl(this)
  }

  /**
   * Room calls this when it opens the database. The delegate receives this instance so it can run
   * schema setup and reach initInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = JezdanDatabaseOpenDelegate(this)

  /** Lets the open delegate set up invalidation tracking on a newly opened connection. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // This map stays empty because no table is registered as a shadow of another.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Each view maps to the tables it reads. A write to transactions notifies observers of
    // ledger_lines, and a write to accounts or transactions notifies observers of
    // account_balances.
    val _tmp_ledgerLines: MutableSet<String> = mutableSetOf()
    _tmp_ledgerLines.add("transactions")
    _viewTables.put("ledger_lines", _tmp_ledgerLines)
    val _tmp_accountBalances: MutableSet<String> = mutableSetOf()
    _tmp_accountBalances.add("accounts")
    _tmp_accountBalances.add("transactions")
    _viewTables.put("account_balances", _tmp_accountBalances)
    // Observed queries refresh only after writes to tables named in this list.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "currencies", "exchange_rates", "accounts", "categories", "parties", "transactions", "transaction_splits", "tags", "transaction_tags", "attachments", "budgets", "budget_categories", "recurring_rules", "savings_goals", "debts", "remittances", "roscas", "rosca_events", "rosca_members", "rosca_member_payments", "asset_holdings", "asset_prices", "templates", "app_meta")
  }

  public override fun clearAllTables() {
    // Passing false tells Room the schema has no foreign keys, so it deletes from the listed
    // tables without switching foreign key checks off first.
    super.performClear(false, "currencies", "exchange_rates", "accounts", "categories", "parties", "transactions", "transaction_splits", "tags", "transaction_tags", "attachments", "budgets", "budget_categories", "recurring_rules", "savings_goals", "debts", "remittances", "roscas", "rosca_events", "rosca_members", "rosca_member_payments", "asset_holdings", "asset_prices", "templates", "app_meta")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO maps to an empty list because none of them depends on a converter instance that the
    // builder must provide.
    _typeConvertersMap.put(CurrencyDao::class, emptyList())
    _typeConvertersMap.put(ExchangeRateDao::class, emptyList())
    _typeConvertersMap.put(AccountDao::class, emptyList())
    _typeConvertersMap.put(CategoryDao::class, emptyList())
    _typeConvertersMap.put(TransactionDao::class, emptyList())
    _typeConvertersMap.put(BudgetDao::class, emptyList())
    _typeConvertersMap.put(AssetDao::class, emptyList())
    _typeConvertersMap.put(DebtDao::class, emptyList())
    _typeConvertersMap.put(RecurringRuleDao::class, emptyList())
    _typeConvertersMap.put(PartyDao::class, emptyList())
    _typeConvertersMap.put(TemplateDao::class, emptyList())
    _typeConvertersMap.put(RoscaDao::class, emptyList())
    _typeConvertersMap.put(RemittanceDao::class, emptyList())
    _typeConvertersMap.put(AppMetaDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty because no automigration needs a spec class.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automigrations are returned, so a version upgrade relies only on migrations that are
    // handed to the builder.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The return type narrows the declared DAO type to its implementation class, which an override
   * is allowed to do.
   */
  public override fun currencyDao(): CurrencyDao_Impl = _currencyDao.value

  public override fun exchangeRateDao(): ExchangeRateDao_Impl = _exchangeRateDao.value

  public override fun accountDao(): AccountDao_Impl = _accountDao.value

  public override fun categoryDao(): CategoryDao_Impl = _categoryDao.value

  public override fun transactionDao(): TransactionDao_Impl = _transactionDao.value

  public override fun budgetDao(): BudgetDao_Impl = _budgetDao.value

  public override fun assetDao(): AssetDao_Impl = _assetDao.value

  public override fun debtDao(): DebtDao_Impl = _debtDao.value

  public override fun recurringRuleDao(): RecurringRuleDao_Impl = _recurringRuleDao.value

  public override fun partyDao(): PartyDao_Impl = _partyDao.value

  public override fun templateDao(): TemplateDao_Impl = _templateDao.value

  public override fun roscaDao(): RoscaDao_Impl = _roscaDao.value

  public override fun remittanceDao(): RemittanceDao_Impl = _remittanceDao.value

  public override fun appMetaDao(): AppMetaDao_Impl = _appMetaDao.value
}
