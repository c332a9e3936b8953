package org.brimetix.jezdan.domain.capture;

/** How much a captured value can be trusted. */
public enum Confidence { HIGH, MEDIUM }
