package org.brimetix.jezdan.data.db;

/**
 * A schema migration from {@code startVersion} to {@code endVersion}.
 */
public final class JezdanMigration {

    /** Selects which migration's steps this instance runs. */
    public final int id;
    public final int startVersion;
    public final int endVersion;

    /**
     * The id comes last here, although it is declared first among the fields.
     */
    public JezdanMigration(int startVersion, int endVersion, int id) {
        this.id = id;
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
