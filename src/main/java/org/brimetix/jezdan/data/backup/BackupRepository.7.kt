package org.brimetix.jezdan.data.backup

import androidx.room.withTransaction
import org.brimetix.jezdan.data.db.JezdanDatabase

class BackupRepository(
    val db: JezdanDatabase,
) {
    // Another app's restore body (recurring costs, trips, costs, settlements, local prefs); this
    // app's restore in BackupRepository.kt writes its own tables through wipeAndInsert.
    suspend fun restore(data: BackupData) {
            db.withTransaction {
                db.recurringCostDao().insert(data.recurring)
                db.tripDao().insert(data.trips)
                db.costDao().insert(data.costs)
                db.settlementDao().insert(data.settlements)

                db.localPrefsDao().put(data.localPrefs)
            }
    }
}
