package org.brimetix.jezdan.domain.recurrence;

/** How often a recurring entry repeats. */
public enum Frequency { DAILY, WEEKLY, MONTHLY, YEARLY }
