package org.brimetix.jezdan.data.db;

/**
 * Three transaction types: EXPENSE, INCOME and TRANSFER, as a closed set.
 */
public enum TxType { EXPENSE, INCOME, TRANSFER }
