package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.JezdanDatabase

/**
 * Builds a full [BackupDocument] from the local database.
 *
 * [snapshot] reads every table in one pass and maps the rows to backup DTOs.
 */
class BackupRepository(private val db: JezdanDatabase) {

    // region snapshot

    suspend fun snapshot(appVersion: String): BackupDocument {
        // These four lists are read up front because the same lists feed both `counts` and `data`,
        // so each count always equals the number of rows written for that table.
        val transactions = db.transactionDao().getAllForBackup()
        val accounts = db.accountDao().getAllForBackup()
        val categories = db.categoryDao().getAllForBackup()
        val rates = db.exchangeRateDao().getAllForBackup()
        // With `associate`, a repeated key keeps its last row's value. The map is used for
        // `installId` and is also stored whole in `data.meta`.
        val meta = db.appMetaDao().getAllForBackup().associate { it.key to it.value }

        // `installId` is null when no `install_id` row exists. `createdAtMillis` is wall-clock
        // time. Tables outside the four counted ones get no entry in `counts`.
        return BackupDocument(
            schemaVersion = 4,
            appVersion = appVersion,
            createdAtMillis = System.currentTimeMillis(),
            installId = meta["install_id"],
            counts = mapOf(
                "transactions" to transactions.size,
                "accounts" to accounts.size,
                "categories" to categories.size,
                "rates" to rates.size,
            ),
            data = BackupData(
                currencies = db.currencyDao().getAllForBackup().map { it.toDto() },
                exchangeRates = rates.map { it.toDto() },
                accounts = accounts.map { it.toDto() },
                categories = categories.map { it.toDto() },
                counterparties = db.partyDao().getAllForBackup().map { it.toDto() },
                transactions = transactions.map { it.toDto() },
                budgets = db.budgetDao().getAllForBackup().map { it.toDto() },
                budgetCategories = db.budgetDao().getAllBudgetCategoriesForBackup()
                    .map { BudgetCategoryDto(it.budgetId, it.categoryId) },
                recurringRules = db.recurringRuleDao().getAllForBackup().map { it.toDto() },
                transactionTemplates = db.templateDao().getAllForBackup().map { it.toDto() },
                debts = db.debtDao().getAllForBackup().map { it.toDto() },
                roscas = db.roscaDao().getAllForBackup().map { it.toDto() },
                roscaTurns = db.roscaDao().getAllEventsForBackup().map { it.toDto() },
                roscaMembers = db.roscaDao().getAllMembersForBackup().map { it.toDto() },
                roscaMemberPayments = db.roscaDao().getAllMemberPaymentsForBackup()
                    .map { it.toDto() },
                assetHoldings = db.assetDao().getAllHoldingsForBackup().map { it.toDto() },
                assetPrices = db.assetDao().getAllPricesForBackup().map { it.toDto() },
                remittances = db.remittanceDao().getAllForBackup().map { it.toDto() },
                meta = meta,
            ),
        )
    }

    // endregion
}
