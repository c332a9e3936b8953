/*
 * Three debt states: OPEN, SETTLED and FORGIVEN, as a closed set.
 */
package org.brimetix.jezdan.data.db;

public enum DebtStatus { OPEN, SETTLED, FORGIVEN }
