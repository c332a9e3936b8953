/*
 * Implements budget and link access on a RoomDatabase. Both writes go through upsert adapters
 * inside a write transaction, reads are handed to numbered query functions, and softDelete passes
 * now and id to a shared statement object. The two flows track different tables, so a link change
 * re-emits observeLinks but not observeAll.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity

/**
 * Room DAO for budgets and their category links.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  /**
   * Each upsert adapter updates a row whose key already exists and inserts it otherwise.
   */
  private val __upsertAdapterOfBudgetEntity: EntityUpsertAdapter<BudgetEntity>

  private val __upsertAdapterOfBudgetCategoryEntity: EntityUpsertAdapter<BudgetCategoryEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfBudgetEntity = EntityUpsertAdapter<BudgetEntity>(EntityInsertionAdapter(7, this) as EntityInsertAdapter<BudgetEntity>,
        DebtDaoUpdateAdapter(6, this) as EntityDeleteOrUpdateAdapter<BudgetEntity>)
    this.__upsertAdapterOfBudgetCategoryEntity = EntityUpsertAdapter<BudgetCategoryEntity>(EntityInsertionAdapter(8, this) as EntityInsertAdapter<BudgetCategoryEntity>,
        DebtDaoUpdateAdapter(7, this) as EntityDeleteOrUpdateAdapter<BudgetCategoryEntity>)
  }

  public override suspend fun upsert(budget: BudgetEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBudgetEntity.upsert(_connection, budget)
  }

  /**
   * Links are written in one transaction, so a failing row rolls back the rest of the batch.
   */
  public override suspend fun upsertLinks(links: List<BudgetCategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBudgetCategoryEntity.upsert(_connection, links)
  }

  public override fun observeLinks(): Flow<List<BudgetCategoryEntity>> = createFlow(__db, false, arrayOf("budget_categories"), DaoQueryFunction(15)) as Flow<List<BudgetCategoryEntity>>

  /**
   * Listens on budgets alone; the ordering by start_on and name is the one declared on the
   * interface.
   */
  public override fun observeAll(): Flow<List<BudgetEntity>> = createFlow(__db, false, arrayOf("budgets"), DaoQueryFunction(16)) as Flow<List<BudgetEntity>>

  public override suspend fun getAllBudgetCategoriesForBackup(): List<BudgetCategoryEntity> = performSuspending(__db, true, false, DaoQueryFunction(17)) as List<BudgetCategoryEntity>

  public override suspend fun getAllForBackup(): List<BudgetEntity> = performSuspending(__db, true, false, DaoQueryFunction(18)) as List<BudgetEntity>

  /**
   * Stamps only the budgets row; its rows in budget_categories are left as they are.
   */
  public override suspend fun softDelete(id: String, now: Long): Unit = performSuspending(__db, false, true, DebtDao_Impl.DebtDaoStatementLambda(4, now, id))
}
