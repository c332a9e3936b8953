package org.brimetix.jezdan

import android.app.ActivityManager
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.biometric.ErrorUtils
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.`EasingKt$$ExternalSyntheticLambda0`
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.internal.NavContext
import androidx.room.DatabaseConfiguration
import androidx.room.DelegatingOpenHelper
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.`RoomDatabase$createConnectionManager$2`
import androidx.room.RoomOpenDelegate
import androidx.room.TransactionExecutor
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.support.PrePackagedCopyOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import dagger.internal.Provider
import kotlin.collections.EmptyMap
import kotlin.jvm.internal.ClassReference
import kotlin.math.`MathKt$$ExternalSyntheticBUOutline0`
import kotlin.text.RegexKt
import kotlin.text.StringsKt
import kotlin.time.`Duration$Companion`
import kotlin.time.`InstantKt$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.SupervisorJob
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

class DaggerJezdanApplication_HiltComponents_SingletonC internal constructor() {

    /**
     * Application-wide graph. The database and repository singletons live here and are shared with
     * the activity, ViewModel and service components through their singletonCImpl field.
     */
    class SingletonCImpl(@JvmField val applicationContextModule: NavContext) :
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent,
      JezdanApplication_GeneratedInjector, WidgetEntryPoint {
        @JvmField val singletonCImpl: SingletonCImpl = this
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

        init {
            // Each binding is wrapped in DoubleCheck, so its SwitchingProvider branch runs at most
            // once and later get() calls return the cached object. Nothing is built here;
            // construction waits for the first get(). The number passed must equal the branch in
            // SwitchingProvider.get that builds this type, which is why ids do not follow field
            // order (account is 0, the database is 1).
            this.provideDatabaseProvider = DoubleCheck.provider(
              SwitchingProvider(
                this, 1
              )
            )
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
            // StartupTasks (id 6) pulls the settings, recurrence and backup singletons, and each
            // of those needs the database. The graph has no cycle. Adding one would make a first
            // get() re-enter a provider that is still being built.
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
         * Not cached at this level: each call fetches the database singleton and asks it for the
         * DAO again. Repository branches call this helper instead of holding a DAO provider.
         */
        fun accountDao(): AccountDao_Impl {
            val dao = (provideDatabaseProvider.get() as JezdanDatabase).accountDao()
            RegexKt.checkNotNullFromProvides(dao)
            return dao
        }

        fun transactionDao(): TransactionDao_Impl {
            val dao = (provideDatabaseProvider.get() as JezdanDatabase).transactionDao()
            RegexKt.checkNotNullFromProvides(dao)
            return dao
        }

        class SwitchingProvider(
          @JvmField val singletonCImpl: SingletonCImpl,
          @JvmField val id: Int
        ) : Provider<Any?> {
            override fun get(): Any? {
                // One provider class serves every singleton binding, and the id chosen in init
                // selects the branch. Dependencies are read through the singleton's DoubleCheck
                // fields. Branch 0 therefore receives the same CurrencyRepository instance that
                // branch 2 caches.
                when (id) {
                    0 -> {
                        // Calling accountDao() first means the database is built before the
                        // currency repository (id 2) is asked for.
                        return AccountRepository(singletonCImpl.accountDao(), singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository)
                    }
                    1 -> {
                        // Builds the "jezdan.db" Room database with the app's migrations
                        val applicationContext = singletonCImpl.applicationContextModule.context.applicationContext
                        if (!StringsKt.isBlank("jezdan.db")) {
                            val callbacks = ArrayList<Any?>()
                            val typeConverters = ArrayList<Any?>()
                            val migrationContainer = MapBuilder(3)
                            val migrationsNotRequiredFrom: MutableSet<Int> = LinkedHashSet()
                            val migrationVersions = LinkedHashSet<Int>()
                            val autoMigrationSpecs = ArrayList<Any?>()
                            val databaseClass = JezdanDatabase::class
                            // Works on a copy, so both passes below see the same snapshot of
                            // JEZDAN_MIGRATIONS.
                            val migrations = JEZDAN_MIGRATIONS.copyOf()
                            for (migration in migrations) {
                                // Both ends of every migration are collected. For migrations 1→2
                                // and 2→3 the set is {1, 2, 3}, and each version is checked once
                                // below.
                                migrationVersions.add(migration.startVersion)
                                migrationVersions.add(migration.endVersion)
                            }
                            for (migration in migrations) {
                                migrationContainer.addMigration(migration)
                            }
                            for (version in migrationVersions) {
                                // A version that is both a migration endpoint and listed as not
                                // needing migration is inconsistent. The build reports it and this
                                // provider yields null instead of a database.
                                if (migrationsNotRequiredFrom.contains(version)) {
                                    `MathKt$$ExternalSyntheticBUOutline0`.m(
                                      `IntIntPair$$ExternalSyntheticOutline0`.m(
                                        version,
                                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "
                                      ) as Any
                                    )
                                    // Callers cast this provider's result with `as
                                    // JezdanDatabase`, so a null here surfaces as an exception at
                                    // the first cast.
                                    return null
                                }
                            }
                            val openHelperFactory = `Duration$Companion`()
                            val activityManager = applicationContext.getSystemService("activity") as? ActivityManager
                            // Write-ahead logging is used only when the ActivityManager is
                            // available and the device is not low-RAM. Otherwise, including when
                            // the service lookup returns null, TRUNCATE journaling is used.
                            val journalMode = if (activityManager != null && !activityManager.isLowRamDevice)
                                RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else RoomDatabase.JournalMode.TRUNCATE
                            // One IO executor is passed for both queries and transactions.
                            // Transactions are wrapped in a TransactionExecutor further down.
                            val ioThreadExecutor = ArchTaskExecutor.sIOThreadExecutor
                            val configuration = DatabaseConfiguration(
                              applicationContext, "jezdan.db", openHelperFactory, migrationContainer, callbacks, false,
                              journalMode, ioThreadExecutor, ioThreadExecutor, null, true, false, migrationsNotRequiredFrom,
                              null, null, null, typeConverters, autoMigrationSpecs, false, null, null
                            )
                            // Instantiates the generated <Name>_Impl class next to the database class
                            val jClass = databaseClass.java
                            // Derives the implementation class name. For
                            // org.brimetix.jezdan.data.db.JezdanDatabase the package and its
                            // trailing dot are cut, leaving JezdanDatabase, and the class loaded
                            // is org.brimetix.jezdan.data.db.JezdanDatabase_Impl. A nested
                            // Outer.Db would become Outer_Db_Impl.
                            val packageName = jClass.getPackage()?.name ?: ""
                            val canonicalName = jClass.canonicalName
                            val implName = (if (packageName.length != 0) canonicalName.substring(packageName.length + 1) else canonicalName)
                                .replace('.', '_') + "_Impl"
                            val instance: Any
                            try {
                                // Loaded and initialized through the database class's own class
                                // loader. With an empty package the bare name is used without a
                                // prefix.
                                val implClass = Class.forName(
                                  if (packageName.length == 0) implName else "$packageName.$implName", true,
                                  jClass.classLoader
                                )
                                // The implementation needs an accessible no-argument constructor.
                                // The three failures below are rethrown as RuntimeException that
                                // carries the class name.
                                instance = implClass.getDeclaredConstructor().newInstance()
                            } catch (e: ClassNotFoundException) {
                                throw RuntimeException(
                                  "Cannot find implementation for " + jClass.canonicalName + ". " + implName
                                    + " does not exist. Is Room annotation processor correctly configured?", e
                                )
                            } catch (e: IllegalAccessException) {
                                throw RuntimeException("Cannot access the constructor " + jClass.canonicalName, e)
                            } catch (e: InstantiationException) {
                                throw RuntimeException("Failed to create an instance of " + jClass.canonicalName, e)
                            }
                            val database = instance as RoomDatabase
                            // Set before the connection manager and the invalidation tracker are
                            // created below.
                            database.useTempTrackingTable = true
                            // NotImplementedError from createOpenDelegate is treated as having no
                            // open delegate, not as a build failure.
                            val openDelegate: RoomOpenDelegate? = try {
                                database.createOpenDelegate()
                            } catch (e: NotImplementedError) {
                                null
                            }
                            if (openDelegate == null) {
                                val openHelperLambda = `InstantKt$$ExternalSyntheticLambda0`(database)
                                val transactionFunction = `RoomDatabase$createConnectionManager$2`(
                                  2, database, ErrorUtils::class.java, "compatTransactionCoroutineExecute",
                                  "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                  1, 0, 0
                                )
                                RoomConnectionManager(configuration, openHelperLambda, transactionFunction)
                                throw NullPointerException()
                            }
                            val transactionFunction = `RoomDatabase$createConnectionManager$2`(
                              2, database, ErrorUtils::class.java, "compatTransactionCoroutineExecute",
                              "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                              1, 0, 2
                            )
                            // The connection manager is assigned before createInvalidationTracker
                            // runs on the next line.
                            database.connectionManager = RoomConnectionManager(configuration, openDelegate, transactionFunction)
                            database.internalTracker = database.createInvalidationTracker()

                            // Every required auto migration spec must be provided, and every provided one must be required
                            val autoMigrationSpecMap = LinkedHashMap<ClassReference, Any?>()
                            // Provided specs are matched against the ones the database requires.
                            // The search runs from the last provided spec, so when two instances
                            // match, the later one wins. With no provided specs, any required spec
                            // fails the lookup and this provider returns null.
                            val providedAutoMigrationSpecs = configuration.autoMigrationSpecs
                            val specCount = providedAutoMigrationSpecs.size
                            val usedSpecs = BooleanArray(specCount)
                            for (requiredSpec in database.getRequiredAutoMigrationSpecClasses()) {
                                val specClass = requiredSpec as ClassReference
                                var foundIndex = -1
                                for (index in providedAutoMigrationSpecs.size - 1 downTo 0) {
                                    if (specClass.isInstance(providedAutoMigrationSpecs[index])) {
                                        usedSpecs[index] = true
                                        foundIndex = index
                                        break
                                    }
                                }
                                if (foundIndex < 0) {
                                    `EasingKt$$ExternalSyntheticLambda0`.m(
                                      specClass.qualifiedName,
                                      ") is missing in the database configuration.",
                                      "A required auto migration spec ("
                                    )
                                    return null
                                }
                                autoMigrationSpecMap[specClass] = providedAutoMigrationSpecs[foundIndex]
                            }
                            // Every provided spec must have matched some required spec. One left
                            // unmatched ends the build with null.
                            for (index in providedAutoMigrationSpecs.size - 1 downTo 0) {
                                if (index >= specCount || !usedSpecs[index]) {
                                    `MathKt$$ExternalSyntheticBUOutline0`.`m$3`("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                                    return null
                                }
                            }
                            // Generated auto migrations are added only where no migration with the
                            // same start and end version exists yet. If JEZDAN_MIGRATIONS already
                            // holds 3→4, an auto migration 3→4 is skipped and the hand-written one
                            // is kept.
                            for (autoMigration in database.createAutoMigrations(autoMigrationSpecMap)) {
                                val startVersion = autoMigration.startVersion
                                val endVersion = autoMigration.endVersion
                                val container = configuration.migrationContainer
                                val contributions = container.contributions
                                // contributions maps a start version to a map keyed by end
                                // version. A start version with no inner map counts as having no
                                // end versions.
                                val alreadyAdded = if (contributions.containsKey(startVersion)) {
                                    (contributions[startVersion] as Map<Any?, Any?>? ?: EmptyMap).containsKey(endVersion)
                                } else {
                                    false
                                }
                                if (!alreadyAdded) {
                                    container.addMigration(autoMigration)
                                }
                            }

                            // Every required type converter must be provided, and every provided one must be required
                            val providedTypeConverters = configuration.typeConverters
                            // Converters are required per DAO class. The same rule as for the
                            // specs applies: the last matching provided converter is registered
                            // under the converter class, and a missing one returns null.
                            val usedConverters = BooleanArray(providedTypeConverters.size)
                            for (entry in database.getRequiredTypeConverterClasses().entries) {
                                val daoClass = entry.key as ClassReference
                                for (converterClass in entry.value as List<ClassReference>) {
                                    var foundIndex = -1
                                    for (index in providedTypeConverters.size - 1 downTo 0) {
                                        if (converterClass.isInstance(providedTypeConverters[index])) {
                                            usedConverters[index] = true
                                            foundIndex = index
                                            break
                                        }
                                    }
                                    if (foundIndex < 0) {
                                        `MathKt$$ExternalSyntheticBUOutline0`.m(
                                          "A required type converter (", converterClass.qualifiedName, ") for ",
                                          daoClass.qualifiedName, " is missing in the database configuration."
                                        )
                                        return null
                                    }
                                    database.typeConverters.put(converterClass, providedTypeConverters[foundIndex])
                                }
                            }
                            // Unlike the other checks in this build, an unused provided converter
                            // throws IllegalArgumentException instead of returning null.
                            for (index in providedTypeConverters.size - 1 downTo 0) {
                                if (!usedConverters[index]) {
                                    throw IllegalArgumentException(
                                      "Unexpected type converter " + providedTypeConverters[index]
                                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                                    )
                                }
                            }

                            database.internalQueryExecutor = configuration.queryExecutor
                            // TransactionExecutor runs submitted tasks one after another on top of
                            // the shared IO executor, so transactions do not overlap.
                            database.internalTransactionExecutor = TransactionExecutor(configuration.transactionExecutor)
                            // The SupervisorJob keeps one failed child coroutine from cancelling
                            // the rest of the database scope. The scope dispatches on the query
                            // executor.
                            database.coroutineScope = CoroutineScope(
                              ExecutorCoroutineDispatcherImpl(database.internalQueryExecutor).plus(SupervisorJob())
                            )
                            // Adding the transaction dispatcher replaces the query dispatcher in
                            // this context but keeps the scope's job. Work in this context
                            // therefore runs on the TransactionExecutor.
                            database.transactionContext = database.coroutineScope.coroutineContext
                                .plus(ExecutorCoroutineDispatcherImpl(database.internalTransactionExecutor))
                            database.allowMainThreadQueries = configuration.allowMainThreadQueries

                            // Walks the open helper chain looking for the pre-packaged copy and auto-closing helpers
                            var prePackagedCopyHelper: SupportSQLiteOpenHelper? = database.connectionManager.supportOpenHelper
                            while (prePackagedCopyHelper != null && prePackagedCopyHelper !is PrePackagedCopyOpenHelper) {
                                prePackagedCopyHelper = if (prePackagedCopyHelper is DelegatingOpenHelper) prePackagedCopyHelper.delegate else null
                            }
                            var autoClosingHelper: SupportSQLiteOpenHelper? = database.connectionManager.supportOpenHelper
                            while (autoClosingHelper != null && autoClosingHelper !is AutoClosingRoomOpenHelper) {
                                autoClosingHelper = if (autoClosingHelper is DelegatingOpenHelper) autoClosingHelper.delegate else null
                            }
                            return database as JezdanDatabase
                        }
                        `MathKt$$ExternalSyntheticBUOutline0`.`m$3`("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                        return null
                    }
                    2 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).currencyDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return CurrencyRepository(dao)
                    }
                    3 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).appMetaDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return SettingsRepository(dao)
                    }
                    4 -> {
                        return LockStore(singletonCImpl.applicationContextModule.context)
                    }
                    5 -> {
                        val transactionDao = singletonCImpl.transactionDao()
                        val accountDao = singletonCImpl.accountDao()
                        val exchangeRateDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).exchangeRateDao()
                        RegexKt.checkNotNullFromProvides(exchangeRateDao)
                        return LedgerRepository(transactionDao, accountDao, exchangeRateDao)
                    }
                    6 -> {
                        return StartupTasks(
                          singletonCImpl.applicationContextModule.context,
                          singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository,
                          singletonCImpl.recurrenceRunnerProvider.get() as RecurrenceRunner,
                          singletonCImpl.backupRepositoryProvider.get() as BackupRepository
                        )
                    }
                    7 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).recurringRuleDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return RecurrenceRunner(dao, singletonCImpl.transactionDao())
                    }
                    8 -> {
                        return BackupRepository(singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase, singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository)
                    }
                    9 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).budgetDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return BudgetRepository(dao, singletonCImpl.transactionDao(), singletonCImpl.accountDao())
                    }
                    10 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).categoryDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return CategoryRepository(dao)
                    }
                    11 -> {
                        val debtDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).debtDao()
                        RegexKt.checkNotNullFromProvides(debtDao)
                        val partyDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).partyDao()
                        RegexKt.checkNotNullFromProvides(partyDao)
                        // DebtRepository depends on the LedgerRepository singleton (id 5). The
                        // first debt build also builds the ledger if it is not cached yet.
                        return DebtRepository(debtDao, partyDao, singletonCImpl.transactionDao(), singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository)
                    }
                    12 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).exchangeRateDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return RateRepository(dao)
                    }
                    13 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).templateDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return TemplateRepository(dao, singletonCImpl.transactionDao())
                    }
                    14 -> {
                        return PredictionRepository(singletonCImpl.transactionDao())
                    }
                    15 -> {
                        // Built from four other singletons. The first get() of this binding builds
                        // any of them not yet cached.
                        return WeeklySummaryBuilder(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    16 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).roscaDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return RoscaRepository(dao, singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository)
                    }
                    17 -> {
                        val dao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).assetDao()
                        RegexKt.checkNotNullFromProvides(dao)
                        return AssetRepository(dao)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    class ActivityCImpl(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val activityRetainedCImpl: ActivityRetainedCImpl
    ) : DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent,
      MainActivity_GeneratedInjector {

        /**
         * Keys are fully qualified class names as strings, each paired with true. A name that no
         * longer matches its ViewModel class makes the lookup miss. The list names the same
         * fifteen ViewModels that ViewModelCImpl builds.
         */
        fun getViewModelKeys(): LazyClassKeyMap {
            val builder = MapBuilder(0)
            builder.put(true, "org.brimetix.jezdan.ui.budgets.BudgetsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.categories.CategoriesViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.debts.DebtsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.entry.EntryViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.home.HomeViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.onboarding.OnboardingViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.rates.RatesViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.reports.ReportsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.rosca.RoscaViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.settings.SettingsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.transactions.TransactionsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.transfer.TransferViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.wallets.WalletDetailViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.wallets.WalletsViewModel")
            builder.put(true, "org.brimetix.jezdan.ui.wealth.WealthViewModel")
            val contributions = builder.contributions
            // An empty builder gives the shared empty map. Otherwise callers get a read-only view
            // of the entries.
            val map = if (contributions.isEmpty()) Collections.EMPTY_MAP else Collections.unmodifiableMap(contributions)
            return LazyClassKeyMap(map)
        }
    }

    /**
     * One instance is created per ViewModel creation, together with its SavedStateHandle. Its
     * providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel, while
     * the repositories passed in are the shared singletons.
     */
    class ViewModelCImpl(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
      @JvmField val savedStateHandle: SavedStateHandle
    ) : HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        /**
         * The id given to each provider must equal the branch in SwitchingProvider.get that builds
         * that ViewModel. Here the ids follow field order, 0 to 14.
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

        class SwitchingProvider(
          @JvmField val singletonCImpl: SingletonCImpl,
          @JvmField val viewModelCImpl: ViewModelCImpl,
          @JvmField val id: Int
        ) : Provider<Any?> {
            override fun get(): Any? {
                when (id) {
                    0 -> {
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
                        return DebtsViewModel(
                          singletonCImpl.debtRepositoryProvider.get() as DebtRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    // EntryViewModel and SettingsViewModel receive the context held by the
                    // singleton graph rather than an activity context.
                    3 -> {
                        return EntryViewModel(
                          singletonCImpl.applicationContextModule.context,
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
                        return OnboardingViewModel(singletonCImpl.accountRepositoryProvider.get() as AccountRepository, singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository, singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository)
                    }
                    6 -> {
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
                    // RoscaViewModel receives both the RoscaRepository singleton and a DAO fetched
                    // from the database each time it is constructed.
                    8 -> {
                        val roscaRepository = singletonCImpl.roscaRepositoryProvider.get() as RoscaRepository
                        val roscaDao = (singletonCImpl.provideDatabaseProvider.get() as JezdanDatabase).roscaDao()
                        RegexKt.checkNotNullFromProvides(roscaDao)
                        return RoscaViewModel(
                          roscaRepository,
                          roscaDao,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    9 -> {
                        return SettingsViewModel(
                          singletonCImpl.applicationContextModule.context,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository,
                          singletonCImpl.backupRepositoryProvider.get() as BackupRepository,
                          singletonCImpl.lockStoreProvider.get() as LockStore,
                          singletonCImpl.startupTasksProvider.get() as StartupTasks,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository
                        )
                    }
                    10 -> {
                        return TransactionsViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.categoryRepositoryProvider.get() as CategoryRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    11 -> {
                        return TransferViewModel(
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.rateRepositoryProvider.get() as RateRepository,
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    // The only ViewModel here that receives the per-ViewModel SavedStateHandle.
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
                        return WalletsViewModel(
                          singletonCImpl.accountRepositoryProvider.get() as AccountRepository,
                          singletonCImpl.ledgerRepositoryProvider.get() as LedgerRepository,
                          singletonCImpl.currencyRepositoryProvider.get() as CurrencyRepository,
                          singletonCImpl.settingsRepositoryProvider.get() as SettingsRepository
                        )
                    }
                    14 -> {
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

    class ActivityRetainedCImpl(
      @JvmField val singletonCImpl: SingletonCImpl
    ) : ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl = this
        @JvmField val provideActivityRetainedLifecycleProvider: Provider<Any?>

        init {
            // The retained lifecycle is created once per ActivityRetainedCImpl and reused for
            // every later get().
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
              SwitchingProvider()
            )
        }

        class SwitchingProvider : Provider<Any?> {
            override fun get(): Any? {
                return RetainedLifecycleImpl()
            }
        }
    }

    /**
     * Holds only a reference to the singleton graph.
     */
    class ServiceCImpl(
      @JvmField val singletonCImpl: SingletonCImpl
    ) : GeneratedComponent, NotificationCaptureService_GeneratedInjector
}
