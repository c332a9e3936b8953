package org.brimetix.jezdan.data.db;

/**
 * Four recurrence frequencies, from DAILY up to YEARLY, as a closed set.
 */
public enum RecurrenceFreq { DAILY, WEEKLY, MONTHLY, YEARLY }
