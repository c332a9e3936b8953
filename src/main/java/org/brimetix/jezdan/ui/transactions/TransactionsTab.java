/*
 * Names the three transaction tabs: all, pending and trash.
 */
package org.brimetix.jezdan.ui.transactions;

public enum TransactionsTab { ALL, PENDING, TRASH }
