/*
 * Implements the remittance DAO on one RoomDatabase: reads run read-only through
 * DBUtil.performSuspending, and every write runs in a transaction. It holds two adapters. The
 * plain insertion adapter serves insert and the list upsert, while the upsert adapter serves only
 * the single-row upsert. Soft delete reuses a statement helper from DebtDao_Impl.
 */
package org.brimetix.jezdan.data.db.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.brimetix.jezdan.data.db.entity.RemittanceEntity;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RemittanceDao_Impl implements RemittanceDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertAdapterOfRemittanceEntity;

    public final EntityUpsertAdapter __upsertAdapterOfRemittanceEntity;

    public RemittanceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRemittanceEntity = new EntityInsertionAdapter(14, this);
        // The upsert adapter tries an insert and falls back to the update adapter when a row with
        // the same key already exists.
        this.__upsertAdapterOfRemittanceEntity = new EntityUpsertAdapter(new EntityInsertionAdapter(15, this), new DebtDaoUpdateAdapter(12, this));
    }

    @Override
    public Object getAllForBackup(Continuation<? super List<RemittanceEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new DaoQueryFunction(39), (Continuation) $completion);
    }

    @Override
    public Object insert(RemittanceEntity remittance, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            __insertAdapterOfRemittanceEntity.insert(_connection, remittance);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object upsert(RemittanceEntity remittance, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            __upsertAdapterOfRemittanceEntity.upsert(_connection, remittance);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object upsert(List<RemittanceEntity> remittances, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            // The list goes through the insertion adapter, not the upsert adapter, so an existing
            // row gets insert conflict handling instead of an update.
            __insertAdapterOfRemittanceEntity.insert(_connection, (Iterable) remittances);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object softDelete(String id, long now, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, DebtDao_Impl.Companion.DebtDaoStatementLambda(10, now, id), (Continuation) $completion);
    }
}
