/*
 * Test helpers that open a named on-disk database through Room with every migration in
 * JEZDAN_MIGRATIONS, and build account and transaction rows with fixed timestamps, so the database
 * tests share one way of making files and fixtures.
 */
package org.brimetix.jezdan.data.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity

/** Opens jezdan.db-style files the way the app builds its database. */
internal fun openDb(name: String): JezdanDatabase {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Registering the migrations lets a file whose version a test has lowered be upgraded on open
    // instead of failing.
    return Room.databaseBuilder(context, JezdanDatabase::class.java, name)
        .addMigrations(*JEZDAN_MIGRATIONS)
        .build()
}

/**
 * Builds a cash account named "acc " plus the id; createdAt and modifiedAt are pinned to 1 so rows
 * compare predictably.
 */
internal fun account(id: String, currency: String = "USD", opening: Long = 0L, sortOrder: Int = 0) =
    AccountEntity(id, "acc $id", AccountType.CASH, currency, opening, sortOrder = sortOrder, createdAt = 1L, modifiedAt = 1L)

/**
 * Builds a transaction row whose counter fields stay null unless given and whose day defaults to
 * 100.
 */
internal fun tx(
    id: String,
    type: TxType,
    account: String,
    amount: Long,
    on: Int = 100,
    counter: String? = null,
    counterAmount: Long? = null,
    category: String? = null,
) = TransactionEntity(
    id, type, account, counter, amount, counterAmount, category, occurredOn = on,
    createdAt = 1L, modifiedAt = 1L,
)
