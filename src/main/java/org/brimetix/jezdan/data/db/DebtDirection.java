/*
 * Two debt directions, LENT and BORROWED, as a closed set.
 */
package org.brimetix.jezdan.data.db;

public enum DebtDirection { LENT, BORROWED }
