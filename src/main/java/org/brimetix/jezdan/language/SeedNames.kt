/*
 * Holds a fixed lookup table from built-in seed category keys to Android string resource ids,
 * which seedNameResolver reads to turn a key into a localized name through Context.getString.
 */
package org.brimetix.jezdan.language

import org.brimetix.jezdan.R

/**
 * Localized display names for the built-in seed categories, keyed by seed name.
 */
public object SeedNames {
    /**
     * Values are resource ids rather than text, so names resolve in the Context's locale at lookup
     * time; a key missing here makes seedNameResolver return null, so each new seed key needs an
     * entry and a matching string resource.
     */
    public val ids: Map<String, Int> = mapOf(
        // Expense
        "food" to R.string.seed__food,
        "pantry" to R.string.seed__pantry,
        "transport" to R.string.seed__transport,
        "rent" to R.string.seed__rent,
        "bills" to R.string.seed__bills,
        "generator" to R.string.seed__generator,
        "fuel" to R.string.seed__fuel,
        "health" to R.string.seed__health,
        "kids" to R.string.seed__kids,
        "school" to R.string.seed__school,
        "clothes" to R.string.seed__clothes,
        "gifts" to R.string.seed__gifts,
        "parents" to R.string.seed__parents,
        "charity" to R.string.seed__charity,
        "phone" to R.string.seed__phone,
        "repairs" to R.string.seed__repairs,
        "misc_expense" to R.string.seed__misc_expense,
        // Income + settlement marker
        "salary" to R.string.seed__salary,
        "daily_wage" to R.string.seed__daily_wage,
        "freelance" to R.string.seed__freelance,
        "remittance" to R.string.seed__remittance,
        "selling" to R.string.seed__selling,
        "misc_income" to R.string.seed__misc_income,
        "settlement" to R.string.seed__settlement,
    )
}
