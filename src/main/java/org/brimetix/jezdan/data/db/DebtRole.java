/*
 * Two debt roles, DISBURSE and REPAY, as a closed set.
 */
package org.brimetix.jezdan.data.db;

public enum DebtRole { DISBURSE, REPAY }
