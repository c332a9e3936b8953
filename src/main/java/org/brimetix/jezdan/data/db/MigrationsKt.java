package org.brimetix.jezdan.data.db;

/**
 * The schema migrations, in version order.
 */
public abstract class MigrationsKt {

    /**
     * Arguments are (startVersion, endVersion, id). Each step moves up one version, so 1→2 runs id
     * 0 and 3→4 runs id 2.
     */
    public static final JezdanMigration[] JEZDAN_MIGRATIONS = {
        new JezdanMigration(1, 2, 0),
        new JezdanMigration(2, 3, 1),
        new JezdanMigration(3, 4, 2),
    };
}
