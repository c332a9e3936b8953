/*
 * Declares the Room database as an abstract RoomDatabase with fourteen abstract getters, one for
 * each DAO class. Each getter returns the concrete DAO class rather than an interface, so callers
 * also see that class's public fields, such as its adapters. The DAO classes shown take the
 * RoomDatabase in their constructor and run every query on it.
 */
package org.brimetix.jezdan.data.db;

import androidx.room.RoomDatabase;

import org.brimetix.jezdan.data.db.dao.AccountDao_Impl;
import org.brimetix.jezdan.data.db.dao.AppMetaDao_Impl;
import org.brimetix.jezdan.data.db.dao.AssetDao_Impl;
import org.brimetix.jezdan.data.db.dao.BudgetDao_Impl;
import org.brimetix.jezdan.data.db.dao.CategoryDao_Impl;
import org.brimetix.jezdan.data.db.dao.CurrencyDao_Impl;
import org.brimetix.jezdan.data.db.dao.DebtDao_Impl;
import org.brimetix.jezdan.data.db.dao.ExchangeRateDao_Impl;
import org.brimetix.jezdan.data.db.dao.PartyDao_Impl;
import org.brimetix.jezdan.data.db.dao.RecurringRuleDao_Impl;
import org.brimetix.jezdan.data.db.dao.RemittanceDao_Impl;
import org.brimetix.jezdan.data.db.dao.RoscaDao_Impl;
import org.brimetix.jezdan.data.db.dao.TemplateDao_Impl;
import org.brimetix.jezdan.data.db.dao.TransactionDao_Impl;

/**
 * The app's Room database, exposing one DAO per group of tables.
 */
public abstract class JezdanDatabase extends RoomDatabase {

    /**
     * Abstract: a concrete subclass of this database must supply each of these fourteen getters
     * before any DAO can be used.
     */
    public abstract CurrencyDao_Impl currencyDao();
    public abstract ExchangeRateDao_Impl exchangeRateDao();
    public abstract AccountDao_Impl accountDao();
    public abstract CategoryDao_Impl categoryDao();
    public abstract TransactionDao_Impl transactionDao();
    public abstract BudgetDao_Impl budgetDao();
    public abstract AssetDao_Impl assetDao();
    public abstract DebtDao_Impl debtDao();
    public abstract RecurringRuleDao_Impl recurringRuleDao();
    public abstract PartyDao_Impl partyDao();
    public abstract TemplateDao_Impl templateDao();
    public abstract RoscaDao_Impl roscaDao();
    public abstract RemittanceDao_Impl remittanceDao();
    public abstract AppMetaDao_Impl appMetaDao();
}
