package org.brimetix.jezdan

import org.brimetix.jezdan.widget.WidgetUpdater.push
import kotlinx.coroutines.flow.drop

/** Runs the startup tasks, then pushes an update with the application context. */
internal suspend fun MainActivity.runStartupTasks() {
    startup.runOnOpen()

    push(applicationContext)
}

/** Pushes an update with the application context whenever the `transactions` table changes. */
internal suspend fun MainActivity.observeLedgerTransactions() {
    // drop(1) skips the count emitted on subscription, so the push happens only on later changes.
    ledger.transactions.observeCount()
        .drop(1)
        .collect(MainActivityCollector(0, this))
}
