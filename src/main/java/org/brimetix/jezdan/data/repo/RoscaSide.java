/*
 * Three rosca sides, CREDITOR, DEBTOR and SETTLED; any switch over them must handle all three.
 */
package org.brimetix.jezdan.data.repo;

public enum RoscaSide { CREDITOR, DEBTOR, SETTLED }
