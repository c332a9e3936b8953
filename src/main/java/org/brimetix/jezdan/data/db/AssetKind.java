/*
 * Asset kinds; the schema-3 migration rewrites GOLD_OUNCE rows as GOLD_GRAM_24K ones.
 */
package org.brimetix.jezdan.data.db;

public enum AssetKind { GOLD_LIRA_RASHADI, GOLD_LIRA_ENGLISH, GOLD_GRAM_21K, GOLD_GRAM_24K, GOLD_OUNCE, SILVER_GRAM, OTHER }
