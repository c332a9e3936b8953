package org.brimetix.jezdan.domain.money;

/** Display numeral style. */
public enum NumeralStyle { WESTERN, EASTERN_ARABIC }
