/*
 * Four budget periods: WEEKLY, MONTHLY, YEARLY, and a CUSTOM one.
 */
package org.brimetix.jezdan.data.db;

public enum BudgetPeriod { WEEKLY, MONTHLY, YEARLY, CUSTOM }
