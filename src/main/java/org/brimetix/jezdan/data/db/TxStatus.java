package org.brimetix.jezdan.data.db;

/**
 * Two transaction states, CLEARED and PENDING, as a closed set.
 */
public enum TxStatus { CLEARED, PENDING }
