package org.brimetix.jezdan.data.db;

import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * Converts troy-ounce quantities to grams. {@link #quantity} converts a value; {@link #mul} builds
 * the SQL assignment doing the same conversion on a column.
 */
public abstract class OunceToGram {

    /**
     * 1 oz → round(31.1034768) = 31 g, 10 oz → 311 g, 100 oz → 3110 g.
     */
    static final double GRAMS_PER_TROY_OUNCE = 31.1034768;
    /**
     * These are the ISO 4217 codes for gold and silver, which that standard counts per troy ounce.
     */
    public static final Set<String> METAL_CODES = ArraysKt.toSet(new String[] { "XAU", "XAG" });

    /** {@code round(ounces × 31.1034768)}, kept exact by rounding, not truncating. */
    public static long quantity(long ounces) {
        // A result beyond the long range saturates at Long.MAX_VALUE or Long.MIN_VALUE.
        return (long) Math.round(ounces * GRAMS_PER_TROY_OUNCE);
    }

    /** SQL fragment rescaling the given column from ounces to grams. */
    public static String mul(String ouncesColumn) {
        // mul("qty") gives "qty = CAST(ROUND(qty * 31.1034768) AS INTEGER)".
        return ouncesColumn
            + " = CAST(ROUND(" + ouncesColumn + " * " + GRAMS_PER_TROY_OUNCE + ") AS INTEGER)";
    }
}
