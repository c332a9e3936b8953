package org.brimetix.jezdan.data.db;

/**
 * Two remittance sides, SENT and RECEIVED, as a closed set.
 */
public enum RemittanceSide { SENT, RECEIVED }
