package org.brimetix.jezdan.domain.rates;

/** Kind of exchange rate. */
public enum RateType { OFFICIAL, MARKET }
