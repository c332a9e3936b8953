package org.brimetix.jezdan.data.db;

/**
 * Two rosca event kinds, PAY and RECEIVE, as a closed set.
 */
public enum RoscaEventKind { PAY, RECEIVE }
