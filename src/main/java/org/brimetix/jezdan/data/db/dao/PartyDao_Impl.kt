/*
 * Stores and reads parties through a RoomDatabase. upsert goes through an EntityUpsertAdapter
 * built in init, and reads go through performSuspending or createFlow with query functions.
 * softDelete reuses DebtDao_Impl's statement lambda with classId 8, which sets deleted_at and
 * modified_at on the party to now.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.JezdanConverters
import org.brimetix.jezdan.data.db.entity.PartyEntity

/**
 * Room DAO for the parties table. Its writes run inside a transaction.
 */
@Suppress("UNCHECKED_CAST")
public class PartyDao_Impl(
  __db: RoomDatabase,
) : PartyDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfPartyEntity: EntityUpsertAdapter<PartyEntity>
  private val __jezdanConverters: JezdanConverters = JezdanConverters()
  init {
    this.__db = __db
    this.__upsertAdapterOfPartyEntity = EntityUpsertAdapter<PartyEntity>(EntityInsertionAdapter(12, this) as EntityInsertAdapter<PartyEntity>,
        DebtDaoUpdateAdapter(10, this) as EntityDeleteOrUpdateAdapter<PartyEntity>)}

  public override suspend fun upsert(p: PartyEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPartyEntity.upsert(_connection, p)
  }

  /**
   * Shares query 35 with listAll, so the flow and the one-shot list return the same rows; the flow
   * re-runs only on writes to parties.
   */
  public override fun observeParties(): Flow<List<PartyEntity>> = createFlow(__db, false, arrayOf("parties"), DaoQueryFunction(35)) as Flow<List<PartyEntity>>

  public override suspend fun listAll(): List<PartyEntity> = performSuspending(__db, true, false, DaoQueryFunction(35)) as List<PartyEntity>

  public override suspend fun getAllForBackup(): List<PartyEntity> = performSuspending(__db, true, false, DaoQueryFunction(36)) as List<PartyEntity>

  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(8, now, id))
}
