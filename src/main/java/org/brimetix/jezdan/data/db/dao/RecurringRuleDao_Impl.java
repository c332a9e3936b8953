/*
 * Implements the recurring-rule DAO on one RoomDatabase: reads run read-only through
 * DBUtil.performSuspending, and writes run in a transaction. Saving goes through an upsert
 * adapter. The scheduling update is a RecurringRuleUpdater that captures its values up front. Soft
 * delete reuses a statement helper from DebtDao_Impl.
 */
package org.brimetix.jezdan.data.db.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecurringRuleDao_Impl implements RecurringRuleDao {

    public final RoomDatabase __db;

    public final EntityUpsertAdapter __upsertAdapterOfRecurringRuleEntity;

    public RecurringRuleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Room's upsert adapter inserts first and, on a unique-key conflict, runs the update
        // adapter instead, so one call covers both new and existing rules.
        this.__upsertAdapterOfRecurringRuleEntity = new EntityUpsertAdapter(new EntityInsertionAdapter(13, this), new DebtDaoUpdateAdapter(11, this));
    }

    @Override
    public Object findAll(Continuation<? super List<RecurringRuleEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new DaoQueryFunction(37), (Continuation) $completion);
    }

    @Override
    public Object getAllForBackup(Continuation<? super List<RecurringRuleEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new DaoQueryFunction(38), (Continuation) $completion);
    }

    @Override
    public Object upsert(RecurringRuleEntity rule, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            __upsertAdapterOfRecurringRuleEntity.upsert(_connection, rule);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object updateGeneratedCount(String id, Integer nextDueOn, int lastRunOn, int generatedCount,
            long modifiedAt, Continuation<? super Unit> $completion) {
        // The values are captured in the updater now and bound when the transaction runs it; a
        // null nextDueOn clears the column.
        return DBUtil.performSuspending(__db, false, true,
                new RecurringRuleUpdater(nextDueOn, lastRunOn, generatedCount, modifiedAt, id), (Continuation) $completion);
    }

    @Override
    public Object softDelete(String id, long now, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, DebtDao_Impl.Companion.DebtDaoStatementLambda(9, now, id), (Continuation) $completion);
    }
}
