/*
 * Category kinds; the schema-4 migration matches default categories by these constant names.
 */
package org.brimetix.jezdan.data.db;

public enum CategoryKind { EXPENSE, INCOME }
