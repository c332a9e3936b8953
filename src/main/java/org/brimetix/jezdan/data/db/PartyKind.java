package org.brimetix.jezdan.data.db;

/**
 * Two party kinds: a PERSON or an ORG, as a closed set.
 */
public enum PartyKind { PERSON, ORG }
