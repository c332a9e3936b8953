package org.brimetix.jezdan.data.db;

/**
 * Two rate types, OFFICIAL and MARKET; no other value exists.
 */
public enum RateTypeDb { OFFICIAL, MARKET }
