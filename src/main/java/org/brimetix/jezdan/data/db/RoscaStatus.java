package org.brimetix.jezdan.data.db;

/**
 * Three rosca states: ACTIVE, FINISHED and CANCELLED, as a closed set.
 */
public enum RoscaStatus { ACTIVE, FINISHED, CANCELLED }
