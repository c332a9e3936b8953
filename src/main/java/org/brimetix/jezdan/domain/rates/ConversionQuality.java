package org.brimetix.jezdan.domain.rates;

/** How a conversion was obtained. */
public enum ConversionQuality { EXACT, AS_OF_DATE, FUTURE_RATE, PIVOT }
