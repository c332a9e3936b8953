/*
 * Declares the Room queries and writes for accounts: live lists that drop soft-deleted rows, a
 * balance view, one-shot lookups, and a soft delete that stamps deleted_at instead of removing the
 * row.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView

@Dao
interface AccountDao {
    @Query("SELECT * FROM accounts WHERE deleted_at IS NULL AND is_archived = 0 ORDER BY sort_order, name")
    fun observeVisible(): Flow<List<AccountEntity>>

    /**
     * Archived accounts are kept but sorted after active ones, since is_archived 0 orders before
     * 1.
     */
    @Query("SELECT * FROM accounts WHERE deleted_at IS NULL ORDER BY is_archived, sort_order, name")
    fun observeAll(): Flow<List<AccountEntity>>

    @Query("SELECT * FROM account_balances")
    fun observeBalances(): Flow<List<AccountBalanceView>>

    /**
     * No filter, so soft-deleted and archived rows are both included.
     */
    @Query("SELECT * FROM accounts")
    suspend fun getAllForBackup(): List<AccountEntity>

    /**
     * MAX over no rows gives NULL, hence the nullable result when no account exists or every one
     * is soft-deleted.
     */
    @Query("SELECT MAX(sort_order) FROM accounts WHERE deleted_at IS NULL")
    suspend fun maxSortOrder(): Int?

    @Query("SELECT * FROM accounts WHERE id = :id")
    suspend fun findById(id: String): AccountEntity?

    @Query("SELECT * FROM account_balances WHERE account_id = :id")
    suspend fun balanceById(id: String): AccountBalanceView?

    @Query("SELECT exponent FROM currencies WHERE code = :code")
    suspend fun exponentOf(code: String): Int?

    @Insert
    suspend fun insert(account: AccountEntity)

    @Update
    suspend fun update(account: AccountEntity)

    @Upsert
    suspend fun upsert(account: AccountEntity)

    @Upsert
    suspend fun upsert(accounts: List<AccountEntity>)

    @Query("UPDATE accounts SET deleted_at = :now, modified_at = :now WHERE id = :id")
    suspend fun softDelete(id: String, now: Long)
}
