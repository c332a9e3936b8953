package org.brimetix.jezdan.data.db;

/**
 * Three rosca event states: DUE, DONE and SKIPPED, as a closed set.
 */
public enum RoscaEventStatus { DUE, DONE, SKIPPED }
