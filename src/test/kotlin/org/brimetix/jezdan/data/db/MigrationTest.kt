/*
 * Checks that database files open the way the app opens them. A new file lands at schema version 4
 * and still validates after its identity row is removed. A file rewound to version 2 is upgraded
 * so gold values change from ounces to grams and categories get their seed keys back. Each test
 * first lets Room create the file through openDb, then edits it with plain SQLiteDatabase calls
 * through raw, then reopens it through openDb and reads it back through the DAOs.
 */
package org.brimetix.jezdan.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opening files as the app does: a fresh file at v4, and an older file migrated up to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Opens the file directly, outside Room, so the test can change its schema and version; the
     * finally block closes it even if a statement throws.
     */
    private fun raw(name: String, block: SQLiteDatabase.() -> Unit) {
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE)
        try { db.block() } finally { db.close() }
    }

    /**
     * Room opens lazily, so this one DAO read is what actually creates the file before its version
     * is checked and the handle is closed.
     */
    private fun createFresh(name: String) {
        val db = openDb(name)
        runBlocking { db.appMetaDao().get("seed_version") }
        assertEquals(4, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test fun freshDatabaseIsCreatedAtV4AndValidates() = runBlocking {
        createFresh("fresh.db")
        // Without its identity row Room checks every table and view against the open delegate.
        raw("fresh.db") { execSQL("DROP TABLE room_master_table") }
        val db = openDb("fresh.db")
        assertEquals(emptyList<Any>(), db.accountDao().observeAll().first())
        db.close()
    }

    @Test fun v2FileIsMigratedToGramsAndSeedKeys() = runBlocking {
        createFresh("old.db")
        // Any seeded category other than the settlement one works; its localized name is written
        // below so the migration has a row to match by name.
        val food = DefaultSeed.allSeedCategories.first { it !== DefaultSeed.settlementCategory }
        raw("old.db") {
            // Dropping seed_key lets the migration add the column back and fill it.
            execSQL("ALTER TABLE categories DROP COLUMN seed_key")
            // The gold account opens with 10 and the USD account below with 500.
            execSQL("INSERT INTO accounts VALUES ('gold','Gold','CASH','XAU',10,NULL,NULL,NULL,0,0,0,NULL,1,1,NULL)")
            execSQL("INSERT INTO accounts VALUES ('usd','Cash','CASH','USD',500,NULL,NULL,NULL,0,0,0,NULL,1,1,NULL)")
            // The transfer sends 2,000 USD minor units out and credits 100 to the gold account on
            // day 5.
            execSQL("INSERT INTO transactions (id,type,account_id,counter_account_id,amount_minor,counter_amount_minor,occurred_on,status,created_at,modified_at) VALUES ('t','TRANSFER','usd','gold',2000,100,5,'CLEARED',1,1)")
            // 3,110.34768 USD per ounce in micro-units; divided by the 31.1034768 grams in a troy
            // ounce this is exactly 100 USD per gram, the 100_000_000 asserted after the upgrade.
            execSQL("INSERT INTO exchange_rates VALUES ('r','XAU','USD','MARKET',3110347680,5,'USER',NULL,1,1,NULL)")
            // 2,000 milli-ounces is 2 oz, which becomes 62.207 g, stored as 62_207.
            execSQL("INSERT INTO asset_holdings VALUES ('h','Bar','GOLD_OUNCE',2000,NULL,0,1,1,NULL)")
            // 311,035 minor is 3,110.35 USD per ounce, which rounds to 10,000 minor (100.00 USD)
            // per gram.
            execSQL("INSERT INTO asset_prices VALUES ('p','GOLD_OUNCE','USD',311035,5,NULL,1,1,NULL)")
            // A row named like a seeded category should receive that seed's key, while the custom
            // 'Mine' row below must keep a null key.
            execSQL("INSERT INTO categories VALUES (?,NULL,?,?,NULL,NULL,0,0,1,1,NULL)", arrayOf<Any>("c1", food.arabic, food.kind.name))
            execSQL("INSERT INTO categories VALUES ('c2',NULL,'Mine','EXPENSE',NULL,NULL,0,0,1,1,NULL)")
            // Stamping the file as version 2 makes the next Room open run the migrations from 2 up
            // to 4.
            version = 2
        }
        val db = openDb("old.db")
        assertEquals(4, db.openHelper.readableDatabase.version)
        // 10 oz opening + 100 oz received = 311 + 3110 g; the USD side is untouched.
        assertEquals(3_421L, db.accountDao().balanceById("gold")!!.balanceMinor)
        // The 500 opening balance minus the 2,000 transferred out gives -1,500.
        assertEquals(-1_500L, db.accountDao().balanceById("usd")!!.balanceMinor)
        assertEquals(100_000_000L, db.exchangeRateDao().findForDay("XAU", "USD", 5)!!.rateMicro)
        val holding = db.assetDao().allHoldings().single()
        assertEquals(AssetKind.GOLD_GRAM_24K to 62_207L, holding.kind to holding.quantityMilli)
        val price = db.assetDao().allPrices().single()
        assertEquals(AssetKind.GOLD_GRAM_24K to 10_000L, price.kind to price.unitPriceMinor)
        assertEquals(food.key, db.categoryDao().getById("c1")!!.seedKey)
        assertNull(db.categoryDao().getById("c2")!!.seedKey)
        db.close()
    }
}
