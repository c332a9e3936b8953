package org.brimetix.jezdan.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.brimetix.jezdan.data.seed.DefaultSeed;

/**
 * A schema migration from {@code startVersion} to {@code endVersion}.
 */
public final class JezdanMigration extends Migration {

    /** Selects which migration's steps this instance runs. */
    public final int id;

    /**
     * The id comes last here, although it is declared first among the fields.
     */
    public JezdanMigration(int startVersion, int endVersion, int id) {
        super(startVersion, endVersion);
        this.id = id;
    }

    /**
     * id 1 (2→3) moves metal amounts from troy ounces to grams; id 2 (3→4) adds categories.seed_key
     * and fills it for the default categories. id 0 (1→2) changes nothing.
     */
    @Override
    public void migrate(SQLiteConnection connection) {
        if (id == 1) {
            ouncesToGrams(connection);
        } else if (id == 2) {
            seedKeys(connection);
        }
    }

    private static final String METAL = " IN (?, ?)";
    private static final String METAL_ACCOUNTS = " IN (SELECT id FROM accounts WHERE currency_code IN (?, ?))";

    /**
     * Metal currencies were counted in ounces before schema 3: amounts in a metal currency become
     * grams, rates with a metal on either side are rescaled, gold-ounce prices and holdings become
     * 24K gram ones (an ounce price whose 24K slot is taken is soft-deleted), and XAU/XAG are
     * renamed per gram.
     */
    private static void ouncesToGrams(SQLiteConnection c) {
        Object[] metals = OunceToGram.METAL_CODES.toArray();
        String g = String.valueOf(OunceToGram.GRAMS_PER_TROY_OUNCE);
        // Transactions, rules and templates follow their account, debt amounts their debt and
        // rosca rows their rosca; currencies are not changed, so the order does not matter.
        run(c, "UPDATE transactions SET " + OunceToGram.mul("amount_minor") + " WHERE account_id" + METAL_ACCOUNTS, metals);
        run(c, "UPDATE transactions SET " + OunceToGram.mul("counter_amount_minor")
                + " WHERE counter_amount_minor IS NOT NULL AND counter_account_id" + METAL_ACCOUNTS, metals);
        run(c, "UPDATE transactions SET " + OunceToGram.mul("debt_amount_minor")
                + " WHERE debt_amount_minor IS NOT NULL AND debt_id IN (SELECT id FROM debts WHERE currency_code" + METAL + ")", metals);
        run(c, "UPDATE recurring_rules SET " + OunceToGram.mul("amount_minor") + " WHERE account_id" + METAL_ACCOUNTS, metals);
        run(c, "UPDATE recurring_rules SET " + OunceToGram.mul("counter_amount_minor")
                + " WHERE counter_amount_minor IS NOT NULL AND counter_account_id" + METAL_ACCOUNTS, metals);
        run(c, "UPDATE templates SET " + OunceToGram.mul("amount_minor")
                + " WHERE amount_minor IS NOT NULL AND account_id" + METAL_ACCOUNTS, metals);
        run(c, "UPDATE accounts SET " + OunceToGram.mul("opening_balance_minor") + " WHERE currency_code" + METAL, metals);
        run(c, "UPDATE debts SET " + OunceToGram.mul("principal_minor") + " WHERE currency_code" + METAL, metals);
        run(c, "UPDATE budgets SET " + OunceToGram.mul("amount_minor") + " WHERE currency_code" + METAL, metals);
        run(c, "UPDATE rosca_events SET " + OunceToGram.mul("expected_minor")
                + " WHERE rosca_id IN (SELECT id FROM roscas WHERE currency_code" + METAL + ")", metals);
        run(c, "UPDATE rosca_member_payments SET " + OunceToGram.mul("paid_minor")
                + " WHERE rosca_id IN (SELECT id FROM roscas WHERE currency_code" + METAL + ")", metals);
        run(c, "UPDATE roscas SET " + OunceToGram.mul("contribution_minor") + " WHERE currency_code" + METAL, metals);
        run(c, "UPDATE remittances SET " + OunceToGram.mul("gross_minor") + " WHERE gross_currency" + METAL, metals);
        run(c, "UPDATE remittances SET " + OunceToGram.mul("net_minor") + " WHERE net_currency" + METAL, metals);
        // A metal base is now priced per gram, so the rate divides; a metal quote multiplies.
        run(c, "UPDATE exchange_rates SET rate_micro = CAST(ROUND(rate_micro / " + g + ") AS INTEGER) WHERE base_code" + METAL, metals);
        run(c, "UPDATE exchange_rates SET " + OunceToGram.mul("rate_micro") + " WHERE quote_code" + METAL, metals);
        // A live ounce price whose 24K slot (kind, currency, day) is already taken is soft-deleted;
        // the others become 24K gram prices. Deleted ounce prices keep their kind.
        long now = System.currentTimeMillis();
        run(c, "UPDATE asset_prices SET modified_at = ?, deleted_at = ? WHERE kind = ? AND deleted_at IS NULL AND EXISTS ("
                + "SELECT 1 FROM asset_prices p WHERE p.kind = ? AND p.currency_code = asset_prices.currency_code"
                + " AND p.effective_on = asset_prices.effective_on)", now, now, "GOLD_OUNCE", "GOLD_GRAM_24K");
        run(c, "UPDATE asset_prices SET kind = ?, unit_price_minor = CAST(ROUND(unit_price_minor / " + g + ") AS INTEGER)"
                + " WHERE kind = ? AND deleted_at IS NULL", "GOLD_GRAM_24K", "GOLD_OUNCE");
        // Every ounce holding is converted, deleted ones included.
        run(c, "UPDATE asset_holdings SET kind = ?, " + OunceToGram.mul("quantity_milli") + " WHERE kind = ?",
                "GOLD_GRAM_24K", "GOLD_OUNCE");
        run(c, "UPDATE currencies SET name_ar = ?, name_en = ? WHERE code = ?", "ذهب (غرام)", "Gold (gram)", "XAU");
        run(c, "UPDATE currencies SET name_ar = ?, name_en = ? WHERE code = ?", "فضة (غرام)", "Silver (gram)", "XAG");
    }

    /**
     * Categories had no seed key before schema 4. The settlement category is recognised by its
     * fixed id (and its Arabic name), the other default categories by Arabic name and kind; the
     * first matching seed in list order wins, and a category with no match keeps a null key.
     */
    private static void seedKeys(SQLiteConnection c) {
        run(c, "ALTER TABLE categories ADD COLUMN seed_key TEXT");
        String settlementId = "00000000-0000-4000-8000-000000000001";
        DefaultSeed.SeedCategory settlement = DefaultSeed.INSTANCE.getSettlementCategory();
        for (DefaultSeed.SeedCategory seed : DefaultSeed.INSTANCE.getAllSeedCategories()) {
            if (seed == settlement) {
                run(c, "UPDATE categories SET seed_key = ? WHERE seed_key IS NULL AND id = ? AND name = ?",
                        seed.getKey(), settlementId, seed.getArabic());
            } else {
                run(c, "UPDATE categories SET seed_key = ? WHERE seed_key IS NULL AND id != ? AND name = ? AND kind = ?",
                        seed.getKey(), settlementId, seed.getArabic(), seed.getKind().name());
            }
        }
    }

    /** Runs one statement, binding Long values as integers and everything else as text. */
    private static void run(SQLiteConnection c, String sql, Object... args) {
        SQLiteStatement stmt = c.prepare(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Long) {
                    stmt.bindLong(i + 1, (Long) args[i]);
                } else {
                    stmt.bindText(i + 1, String.valueOf(args[i]));
                }
            }
            stmt.step();
        } finally {
            stmt.close();
        }
    }
}
