/*
 * Reads and writes the currencies table through Room. The two live streams and the one-shot read
 * return only rows with no deleted_at, sorted by sort_order with code breaking ties, while the
 * backup read returns every row. Writes are a bulk upsert and two targeted updates keyed by code.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.CurrencyEntity

@Dao
interface CurrencyDao {
    @Query("SELECT * FROM currencies WHERE deleted_at IS NULL ORDER BY sort_order, code")
    fun observeAll(): Flow<List<CurrencyEntity>>

    @Query("SELECT * FROM currencies WHERE is_active = 1 AND deleted_at IS NULL ORDER BY sort_order, code")
    fun observeActive(): Flow<List<CurrencyEntity>>

    @Query("SELECT * FROM currencies WHERE deleted_at IS NULL ORDER BY sort_order, code")
    suspend fun allOnce(): List<CurrencyEntity>

    /**
     * Unlike the other reads, this one includes soft-deleted rows, so a backup keeps them.
     */
    @Query("SELECT * FROM currencies")
    suspend fun getAllForBackup(): List<CurrencyEntity>

    @Upsert
    suspend fun upsert(currencies: List<CurrencyEntity>)

    @Query("UPDATE currencies SET name_ar = :nameAr, name_en = :nameEn, modified_at = :modifiedAt WHERE code = :code")
    suspend fun updateNames(nameAr: String, nameEn: String, modifiedAt: Long, code: String)

    @Query("UPDATE currencies SET is_active = :active, modified_at = :now WHERE code = :code")
    suspend fun setActive(code: String, active: Boolean, now: Long)
}
