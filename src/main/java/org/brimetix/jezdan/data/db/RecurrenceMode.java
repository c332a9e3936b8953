package org.brimetix.jezdan.data.db;

/**
 * Two recurrence modes, AUTO_POST and REMIND, as a closed set.
 */
public enum RecurrenceMode { AUTO_POST, REMIND }
