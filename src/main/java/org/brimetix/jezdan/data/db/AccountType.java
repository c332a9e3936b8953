/*
 * Six account kinds, from CASH to OTHER; any switch over them must handle all six.
 */
package org.brimetix.jezdan.data.db;

public enum AccountType { CASH, BANK, EWALLET, CARD, SAVINGS, OTHER }
