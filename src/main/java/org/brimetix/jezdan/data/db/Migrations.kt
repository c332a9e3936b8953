package org.brimetix.jezdan.data.db

import androidx.room.migration.Migration

/**
 * The schema migrations, in version order.
 *
 * Arguments are (startVersion, endVersion, id). Each step moves up one version, so 1→2 runs id
 * 0 and 3→4 runs id 2.
 */
val JEZDAN_MIGRATIONS: Array<Migration> = arrayOf(
    JezdanMigration(1, 2, 0),
    JezdanMigration(2, 3, 1),
    JezdanMigration(3, 4, 2),
)
