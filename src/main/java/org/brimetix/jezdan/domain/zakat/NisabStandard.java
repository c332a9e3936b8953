package org.brimetix.jezdan.domain.zakat;

/**
 * Which metal the nisab threshold is measured against.
 */
public enum NisabStandard {
    /**
     * Renaming a constant changes what name() returns and what valueOf() accepts.
     */
    GOLD,
    SILVER,
}
