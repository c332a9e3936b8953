/*
 * Builds and holds the app's object graph for Hilt. SingletonCImpl creates the Room database once,
 * then creates each repository, the lock store and the startup helpers from it, caching each
 * behind DoubleCheck so every caller shares one instance. Builders create the activity-retained,
 * activity, ViewModel and service scopes, and each scope keeps a reference back to the singleton
 * holder. Every request goes through an integer-keyed SwitchingProvider whose get() picks a
 * constructor call by id and calls get() on other providers, so objects are built only when first
 * needed. The ViewModel key map and the ViewModel provider map list the same fifteen class names
 * and must stay in step.
 */
package org.brimetix.jezdan

import android.app.Activity
import android.app.Service
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.Provider
import org.brimetix.jezdan.capture.NotificationCaptureService_GeneratedInjector
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.db.JEZDAN_MIGRATIONS
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.dao.AccountDao_Impl
import org.brimetix.jezdan.data.db.dao.TransactionDao_Impl
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AssetRepository
import org.brimetix.jezdan.data.repo.BudgetRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.PredictionRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.repo.RecurrenceRunner
import org.brimetix.jezdan.data.repo.RoscaRepository
import org.brimetix.jezdan.data.repo.TemplateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.lock.LockStore
import org.brimetix.jezdan.startup.StartupTasks
import org.brimetix.jezdan.startup.WeeklySummaryBuilder
import org.brimetix.jezdan.ui.budgets.BudgetsViewModel
import org.brimetix.jezdan.ui.categories.CategoriesViewModel
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.home.HomeViewModel
import org.brimetix.jezdan.ui.onboarding.OnboardingViewModel
import org.brimetix.jezdan.ui.rates.RatesViewModel
import org.brimetix.jezdan.ui.reports.ReportsViewModel
import org.brimetix.jezdan.ui.rosca.RoscaViewModel
import org.brimetix.jezdan.ui.settings.SettingsViewModel
import org.brimetix.jezdan.ui.transactions.TransactionsViewModel
import org.brimetix.jezdan.ui.transfer.TransferViewModel
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel
import org.brimetix.jezdan.ui.wallets.WalletsViewModel
import org.brimetix.jezdan.ui.wealth.WealthViewModel
import org.brimetix.jezdan.widget.WidgetEntryPoint
import java.util.Collections

/**
 * Has no state of its own and serves only as the enclosing namespace for the component and builder
 * classes. Its internal constructor keeps code outside the module from creating it.
 */
class DaggerJezdanApplication_HiltComponents_SingletonC internal constructor() {

    /**
     * Application-wide scope, one instance per graph, that owns every singleton provider below. It
     * implements the entry-point interfaces so the application, the widget and the retained or
     * service builders can all reach the same instances. applicationContextModule is the only
     * source of a Context here: the database, LockStore, StartupTasks, EntryViewModel and
     * SettingsViewModel all get theirs through it.
     */
    class SingletonCImpl(@JvmField val applicationContextModule: ApplicationContextModule) :
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent,
      JezdanApplication_GeneratedInjector, WidgetEntryPoint {
        /**
         * Self-reference handed to builders and SwitchingProviders, so every nested scope resolves
         * singletons against this one instance rather than a copy.
         */
        @JvmField val singletonCImpl: SingletonCImpl = this
        /**
         * Every provider field is typed Provider<Any?>, so each read needs a cast to the concrete
         * type. A wrong id-to-field pairing would surface only as a ClassCastException at the
         * first get().
         */
        @JvmField val provideDatabaseProvider: Provider<Any?>
        @JvmField val currencyRepositoryProvider: Provider<Any?>
        @JvmField val accountRepositoryProvider: Provider<Any?>
        @JvmField val settingsRepositoryProvider: Provider<Any?>
        @JvmField val lockStoreProvider: Provider<Any?>
        @JvmField val ledgerRepositoryProvider: Provider<Any?>
        @JvmField val recurrenceRunnerProvider: Provider<Any?>
        @JvmField val backupRepositoryProvider: Provider<Any?>
        @JvmField val startupTasksProvider: Provider<Any?>
        @JvmField val budgetRepositoryProvider: Provider<Any?>
        @JvmField val categoryRepositoryProvider: Provider<Any?>
        @JvmField val debtRepositoryProvider: Provider<Any?>
        @JvmField val rateRepositoryProvider: Provider<Any?>
        @JvmField val templateRepositoryProvider: Provider<Any?>
        @JvmField val predictionRepositoryProvider: Provider<Any?>
        @JvmField val weeklySummaryBuilderProvider: Provider<Any?>
        @JvmField val roscaRepositoryProvider: Provider<Any?>
        @JvmField val assetRepositoryProvider: Provider<Any?>

        /**
         * Each SwitchingProvider is wrapped in DoubleCheck.provider, which runs the wrapped get()
         * once under double-checked locking and returns that cached result afterwards. Assignment
         * order does not matter for construction because a SwitchingProvider does nothing until
         * get(), but every field must be assigned before any get() runs, since cases read sibling
         * fields. Ids do not follow field order: for example, the account repository is id 0
         * though assigned third.
         */
        init {
            this.provideDatabaseProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 1
              )
            )
            // Example of the lazy chain: the first accountRepository() call runs id 0, whose
            // accountDao() call makes provideDatabaseProvider build the database through id 1. It
            // then reads this provider, id 2, which reuses that same cached database.
            this.currencyRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 2
              )
            )
            this.accountRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 0
              )
            )
            this.settingsRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 3
              )
            )
            this.lockStoreProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 4
              )
            )
            this.ledgerRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 5
              )
            )
            this.recurrenceRunnerProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 7
              )
            )
            this.backupRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 8
              )
            )
            // StartupTasks is assigned after recurrenceRunnerProvider and
            // backupRepositoryProvider, but nothing depends on that, because its id 6 case reads
            // them only when get() is called.
            this.startupTasksProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 6
              )
            )
            this.budgetRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 9
              )
            )
            this.categoryRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 10
              )
            )
            this.debtRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 11
              )
            )
            this.rateRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 12
              )
            )
            this.templateRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 13
              )
            )
            this.predictionRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 14
              )
            )
            this.weeklySummaryBuilderProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 15
              )
            )
            this.roscaRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 16
              )
            )
            this.assetRepositoryProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 17
              )
            )
        }

        /**
         * Returns a new builder on each call; the retained component it builds shares this
         * singleton through singletonCImpl.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCBuilder(singletonCImpl)

        /**
         * Returns a new service builder on each call; ServiceCBuilder.build requires a Service to
         * be supplied first.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder(singletonCImpl)

        /**
         * Entry-point accessor: the first call builds LedgerRepository, along with the database if
         * it does not exist yet; later calls return the DoubleCheck-cached instance.
         */
        override fun ledgerRepository(): LedgerRepository = ledgerRepositoryProvider.get() as LedgerRepository

        /**
         * Shares the id 0 instance that ViewModels and WeeklySummaryBuilder receive, so all see
         * the same object.
         */
        override fun accountRepository(): AccountRepository = accountRepositoryProvider.get() as AccountRepository

        override fun currencyRepository(): CurrencyRepository = currencyRepositoryProvider.get() as CurrencyRepository

        /**
         * Backed by id 3. Almost every ViewModel and several singletons take this same cached
         * SettingsRepository.
         */
        override fun settingsRepository(): SettingsRepository = settingsRepositoryProvider.get() as SettingsRepository

        /**
         * Not cached here: each call asks the shared database for its account DAO and passes the
         * result through checkNotNullFromProvides. That check throws NullPointerException on null,
         * so consumers never receive a null DAO.
         */
        fun accountDao(): AccountDao_Impl {
            val dao = (provideDatabaseProvider.get() as JezdanDatabase).accountDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Same pattern as accountDao. The ledger, recurrence, budget, debt, template and
         * prediction cases (ids 5, 7, 9, 11, 13 and 14) each call it while building their
         * repository.
         */
        fun transactionDao(): TransactionDao_Impl {
            val dao = (provideDatabaseProvider.get() as JezdanDatabase).transactionDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * One class serves all eighteen singleton bindings, and id picks the case in get(). Each
         * get() builds a new object, so sharing comes only from the DoubleCheck wrapper in init;
         * calling a SwitchingProvider directly would bypass the cache. An id with no case throws
         * AssertionError, so adding a binding needs a new case and a matching field.
         */
        class SwitchingProvider(
          @JvmField val singletonCImpl: SingletonCImpl,
          @JvmField val id: Int
        ) : Provider<Any?> {
            override fun get(): Any? {
                when (id) {
                    0 -> {
                        // AccountRepository needs the currency repository, so its first
                        // construction also forces id 2 (and through it the database) if they are
                        // not built yet.
                        return AccountRepository(singletonCImpl.accountDao(), singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository)
                    }
                    1 -> {
                        // Builds the "jezdan.db" Room database with the app's migrations
                        val applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        // Creates the database file "jezdan.db" in the app's storage, with
                        // JEZDAN_MIGRATIONS spread into the addMigrations varargs. Room applies
                        // these migrations when it opens a database at an older schema version and
                        // throws if no migration path reaches the current version. build() returns
                        // without opening the database; it opens on first use.
                        return Room.databaseBuilder(applicationContext, JezdanDatabase::class.java, "jezdan.db")
                            .addMigrations(*JEZDAN_MIGRATIONS)
                            .build()
                    }
                    2 -> {
                        // Every DAO-backed case goes through provideDatabaseProvider, so all DAOs
                        // come from the single cached database instance.
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).currencyDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return CurrencyRepository(dao)
                    }
                    3 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).appMetaDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return SettingsRepository(dao)
                    }
                    4 -> {
                        // LockStore needs only the application Context and no database access, so
                        // creating it does not open the database.
                        return LockStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                    }
                    5 -> {
                        val transactionDao = singletonCImpl.transactionDao()
                        val accountDao = singletonCImpl.accountDao()
                        // LedgerRepository reads the same exchange-rate DAO source that
                        // RateRepository (id 12) wraps, so both work on the same table through one
                        // database.
                        val exchangeRateDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).exchangeRateDao()
                        Preconditions.checkNotNullFromProvides(exchangeRateDao)
                        return LedgerRepository(transactionDao, accountDao, exchangeRateDao)
                    }
                    6 -> {
                        // Requesting StartupTasks forces the database, settings (id 3), recurrence
                        // runner (id 7) and backup repository (id 8) to exist, building whichever
                        // are not cached yet.
                        return StartupTasks(
                          ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                          singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository,
                          singletonCImpl.recurrenceRunnerProvider.get() as RecurrenceRunner,
                          singletonCImpl.backupRepositoryProvider.get() as BackupRepository
                        )
                    }
                    7 -> {
                        // RecurrenceRunner pairs the recurring-rule DAO with the transaction DAO.
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).recurringRuleDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return RecurrenceRunner(dao, singletonCImpl.transactionDao())
                    }
                    8 -> {
                        // BackupRepository gets the whole JezdanDatabase rather than individual
                        // DAOs, plus the shared SettingsRepository.
                        return BackupRepository(singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase, singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository)
                    }
                    9 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).budgetDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        // BudgetRepository reads budgets, transactions and accounts, taking three
                        // DAOs from the same database.
                        return BudgetRepository(dao, singletonCImpl.transactionDao(), singletonCImpl.accountDao())
                    }
                    10 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).categoryDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return CategoryRepository(dao)
                    }
                    11 -> {
                        val debtDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).debtDao()
                        Preconditions.checkNotNullFromProvides(debtDao)
                        // provideDatabaseProvider.get() is called twice here, but DoubleCheck
                        // returns the same database both times, so both DAOs share one database.
                        val partyDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).partyDao()
                        Preconditions.checkNotNullFromProvides(partyDao)
                        // DebtRepository depends on the cached LedgerRepository, so its first
                        // construction also builds id 5 if that has not happened yet.
                        return DebtRepository(debtDao, partyDao, singletonCImpl.transactionDao(), singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository)
                    }
                    12 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).exchangeRateDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return RateRepository(dao)
                    }
                    13 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).templateDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        // TemplateRepository gets the transaction DAO in addition to its own
                        // template DAO.
                        return TemplateRepository(dao, singletonCImpl.transactionDao())
                    }
                    14 -> {
                        // PredictionRepository depends only on the transaction DAO.
                        return PredictionRepository(singletonCImpl.transactionDao())
                    }
                    15 -> {
                        // WeeklySummaryBuilder depends on four other singletons (ledger, account,
                        // category and settings), any of which may be built on the spot by this
                        // call.
                        return WeeklySummaryBuilder(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    16 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).roscaDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        // RoscaRepository pairs its DAO with the shared LedgerRepository.
                        return RoscaRepository(dao, singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository)
                    }
                    17 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).assetDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return AssetRepository(dao)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Per-activity scope holding the singleton and activity-retained components. It supplies
     * Hilt's default ViewModel factory with the set of known ViewModel classes and a builder for
     * ViewModel components.
     */
    class ActivityCImpl(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val activityRetainedCImpl: ActivityRetainedCImpl
    ) : DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent,
      MainActivity_GeneratedInjector, ActivityComponent {

        /**
         * Builds a new InternalFactoryFactory on each call from the current key map and a fresh
         * ViewModelCBuilder tied to this activity's retained component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

        /**
         * A new builder on each call. Each builder yields a separate ViewModelCImpl with its own
         * providers.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Keys are fully qualified class-name strings. LazyClassKeyMap turns them into Class
         * lookups lazily, so the fifteen ViewModel classes are not loaded just to build this map.
         * The value true marks each class as one this factory handles. The capacity of 15 matches
         * the number of puts. Adding a ViewModel requires an entry here, the same name in
         * getHiltViewModelMap, and a new SwitchingProvider id.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            val builder = MapBuilder.newMapBuilder<String, Boolean>(15)
            builder.put("org.brimetix.jezdan.ui.budgets.BudgetsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.categories.CategoriesViewModel", true)
            builder.put("org.brimetix.jezdan.ui.debts.DebtsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.entry.EntryViewModel", true)
            builder.put("org.brimetix.jezdan.ui.home.HomeViewModel", true)
            builder.put("org.brimetix.jezdan.ui.onboarding.OnboardingViewModel", true)
            builder.put("org.brimetix.jezdan.ui.rates.RatesViewModel", true)
            builder.put("org.brimetix.jezdan.ui.reports.ReportsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.rosca.RoscaViewModel", true)
            builder.put("org.brimetix.jezdan.ui.settings.SettingsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.transactions.TransactionsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.transfer.TransferViewModel", true)
            builder.put("org.brimetix.jezdan.ui.wallets.WalletDetailViewModel", true)
            builder.put("org.brimetix.jezdan.ui.wallets.WalletsViewModel", true)
            builder.put("org.brimetix.jezdan.ui.wealth.WealthViewModel", true)
            val map = builder.build()
            return LazyClassKeyMap.of(map)
        }
    }

    /**
     * Scope created for each ViewModel request, carrying that request's SavedStateHandle. All its
     * dependencies besides the handle come from singletonCImpl.
     */
    class ViewModelCImpl(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
      @JvmField val savedStateHandle: SavedStateHandle
    ) : HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent, ViewModelComponent {

        /**
         * The fifteen provider fields are not wrapped in DoubleCheck, so each get() builds a new
         * ViewModel. `this` is passed while the object is still being constructed; that is
         * harmless only because no provider calls get() during construction. Ids follow the
         * alphabetical order of the map keys.
         */
        @JvmField val budgetsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 0
            )
        @JvmField val categoriesViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 1
            )
        @JvmField val debtsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 2
            )
        @JvmField val entryViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 3
            )
        @JvmField val homeViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 4
            )
        @JvmField val onboardingViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 5
            )
        @JvmField val ratesViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 6
            )
        @JvmField val reportsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 7
            )
        @JvmField val roscaViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 8
            )
        @JvmField val settingsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 9
            )
        @JvmField val transactionsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 10
            )
        @JvmField val transferViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 11
            )
        @JvmField val walletDetailViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 12
            )
        @JvmField val walletsViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 13
            )
        @JvmField val wealthViewModelProvider: SwitchingProvider = SwitchingProvider(
              singletonCImpl, this, 14
            )

        /**
         * Keyed by the same class names as ActivityCImpl.getViewModelKeys, each with the provider
         * that builds that ViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
            // Each provider is cast from dagger.internal.Provider<Any?> to
            // javax.inject.Provider<ViewModel>. Because of generic erasure the cast is unchecked,
            // so a case that returned the wrong type would fail only where the ViewModel is used.
            val builder = MapBuilder.newMapBuilder<String, javax.inject.Provider<ViewModel>>(15)
            builder.put("org.brimetix.jezdan.ui.budgets.BudgetsViewModel", budgetsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.categories.CategoriesViewModel", categoriesViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.debts.DebtsViewModel", debtsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.entry.EntryViewModel", entryViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.home.HomeViewModel", homeViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.rates.RatesViewModel", ratesViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.reports.ReportsViewModel", reportsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.rosca.RoscaViewModel", roscaViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.settings.SettingsViewModel", settingsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.transactions.TransactionsViewModel", transactionsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.transfer.TransferViewModel", transferViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.wallets.WalletDetailViewModel", walletDetailViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.wallets.WalletsViewModel", walletsViewModelProvider as javax.inject.Provider<ViewModel>)
            builder.put("org.brimetix.jezdan.ui.wealth.WealthViewModel", wealthViewModelProvider as javax.inject.Provider<ViewModel>)
            // Uses the same lazy class-key wrapping as getViewModelKeys. Hilt's factory matches
            // the requested ViewModel class against these keys to pick a provider.
            return LazyClassKeyMap.of(builder.build())
        }

        /**
         * Returns an empty map, so no ViewModel here is built through an assisted-injection
         * factory; all go through getHiltViewModelMap.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = Collections.emptyMap()

        /**
         * One class serves all fifteen ViewModel bindings. It resolves repositories through the
         * singleton's cached providers, so ViewModels differ per instance while their repositories
         * are shared. An unknown id throws AssertionError.
         */
        class SwitchingProvider(
          @JvmField val singletonCImpl: SingletonCImpl,
          @JvmField val viewModelCImpl: ViewModelCImpl,
          @JvmField val id: Int
        ) : Provider<Any?> {
            override fun get(): Any? {
                when (id) {
                    0 -> {
                        // BudgetsViewModel combines the budget, category, currency and settings
                        // singletons.
                        return BudgetsViewModel(
                          singletonCImpl.budgetRepositoryProvider.get() as BudgetRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    1 -> {
                        return CategoriesViewModel(singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository, singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository)
                    }
                    2 -> {
                        // DebtsViewModel needs rates and currencies in addition to the debt and
                        // account repositories.
                        return DebtsViewModel(
                          singletonCImpl.debtRepositoryProvider.get() as DebtRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    3 -> {
                        // EntryViewModel is one of two ViewModels that receive the application
                        // Context (SettingsViewModel is the other). It also takes the template and
                        // prediction repositories, which no other ViewModel uses.
                        return EntryViewModel(
                          ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.templateRepositoryProvider.get() as TemplateRepository,
                          singletonCImpl.predictionRepositoryProvider.get() as PredictionRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    4 -> {
                        // HomeViewModel takes seven singletons, including WeeklySummaryBuilder (id
                        // 15), which is built on first request.
                        return HomeViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository,
                          singletonCImpl.weeklySummaryBuilderProvider.get() as WeeklySummaryBuilder
                        )
                    }
                    5 -> {
                        // OnboardingViewModel depends on the account, settings and currency
                        // repositories.
                        return OnboardingViewModel(singletonCImpl.accountRepositoryProvider.get() as AccountRepository, singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository, singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository)
                    }
                    6 -> {
                        // RatesViewModel depends only on the rate and currency repositories.
                        return RatesViewModel(singletonCImpl.rateRepositoryProvider.get() as RateRepository, singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository)
                    }
                    7 -> {
                        return ReportsViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    8 -> {
                        // RoscaViewModel receives both the cached RoscaRepository and a raw rosca
                        // DAO. Both come from the single cached database, so they see the same
                        // data.
                        val roscaRepository = singletonCImpl.roscaRepositoryProvider.get() as RoscaRepository
                        val roscaDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).roscaDao()
                        Preconditions.checkNotNullFromProvides(roscaDao)
                        return RoscaViewModel(
                          roscaRepository,
                          roscaDao,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    9 -> {
                        // SettingsViewModel takes StartupTasks, BackupRepository and LockStore.
                        // Its first request can therefore build the database, the recurrence
                        // runner and the backup repository.
                        return SettingsViewModel(
                          ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository,
                          singletonCImpl.backupRepositoryProvider.get() as BackupRepository,
                          singletonCImpl.lockStoreProvider.get() as LockStore,
                          singletonCImpl.startupTasksProvider.get() as StartupTasks,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository
                        )
                    }
                    10 -> {
                        // TransactionsViewModel depends on the ledger, account, category and
                        // settings repositories.
                        return TransactionsViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    11 -> {
                        // TransferViewModel uses the rate repository along with the ledger,
                        // account and settings repositories.
                        return TransferViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    12 -> {
                        return WalletDetailViewModel(
                          viewModelCImpl.savedStateHandle,
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    13 -> {
                        // WalletsViewModel takes the account, ledger, currency and settings
                        // repositories.
                        return WalletsViewModel(
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    14 -> {
                        // WealthViewModel is the only consumer of AssetRepository (id 17), so that
                        // repository is built on this ViewModel's first request.
                        return WealthViewModel(
                          singletonCImpl.assetRepositoryProvider.get() as AssetRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.debtRepositoryProvider.get() as DebtRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Scope that Hilt keeps across an activity's configuration changes. It holds one
     * RetainedLifecycleImpl and builds activity components linked back to itself.
     */
    class ActivityRetainedCImpl(
      @JvmField val singletonCImpl: SingletonCImpl
    ) : ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent,
      ActivityRetainedComponent {
        /**
         * Self-reference passed to ActivityCBuilder, so activity and ViewModel components built
         * later share this retained scope.
         */
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl = this
        @JvmField val provideActivityRetainedLifecycleProvider: Provider<Any?>

        init {
            // DoubleCheck caches the lifecycle, so every getActivityRetainedLifecycle call on this
            // component returns the same RetainedLifecycleImpl.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
              SwitchingProvider()
            )
        }

        /**
         * A new activity builder on each call; the activity must be supplied before build().
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
            provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle

        /**
         * Has no id because this scope has only one binding; each raw get() creates a new
         * RetainedLifecycleImpl, and the DoubleCheck wrapper ensures it runs once.
         */
        class SwitchingProvider : Provider<Any?> {
            override fun get(): Any? {
                return RetainedLifecycleImpl()
            }
        }
    }

    /**
     * Service scope with no providers of its own. It holds only the singleton reference, so
     * anything injected into the notification capture service comes from singleton bindings.
     */
    class ServiceCImpl(
      @JvmField val singletonCImpl: SingletonCImpl
    ) : GeneratedComponent, NotificationCaptureService_GeneratedInjector, ServiceComponent

    /**
     * Builds the activity-retained scope. Preconditions.checkNotNull in the setter rejects a null
     * holder with NullPointerException.
     */
    class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) : ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedCBuilder {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
            return this
        }

        /**
         * Throws IllegalStateException naming SavedStateHandleHolder if the setter was not called
         * first; the component itself is built from the singleton alone.
         */
        override fun build(): ActivityRetainedComponent {
            checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }

    /**
     * Builds an activity scope and requires activity() to be called before build().
     */
    class ActivityCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityCBuilder {
            this.activity = Preconditions.checkNotNull(activity)
            return this
        }

        override fun build(): ActivityComponent {
            // Throws IllegalStateException naming Activity when no activity was set; the new
            // component receives only the singleton and retained scopes.
            checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    /**
     * Builds a ViewModel scope. Both savedStateHandle() and viewModelLifecycle() must be called
     * before build(), in any order.
     */
    class ViewModelCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelCBuilder {
            this.savedStateHandle = Preconditions.checkNotNull(handle)
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
            return this
        }

        /**
         * Each check throws IllegalStateException naming the missing type, so a builder missing
         * either value never yields a component.
         */
        override fun build(): ViewModelComponent {
            checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
            checkNotNull(viewModelLifecycle) { ViewModelLifecycle::class.java.canonicalName + " must be set" }
            // The !! cannot fail here because the check above already rejected null; Kotlin needs
            // it because a mutable property is not smart-cast. Only the handle is passed on to the
            // component.
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
        }
    }

    /**
     * Builds a service scope; like the other builders, it rejects a null argument in the setter
     * and a missing one in build().
     */
    class ServiceCBuilder(private val singletonCImpl: SingletonCImpl) : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service): ServiceCBuilder {
            this.service = Preconditions.checkNotNull(service)
            return this
        }

        override fun build(): ServiceComponent {
            // Throws IllegalStateException naming Service if service() was not called; the
            // component receives only the singleton.
            checkNotNull(service) { Service::class.java.canonicalName + " must be set" }
            return ServiceCImpl(singletonCImpl)
        }
    }
}
