/*
 * Implements the exchange-rate DAO by handing each query or write to Room helpers bound to one
 * RoomDatabase. The two observing methods build a Flow through FlowUtil.createFlow that watches
 * the exchange_rates table, so the query runs again when that table changes. One-shot reads and
 * writes go through DBUtil.performSuspending: reads run read-only without a transaction, and
 * writes run read-write inside one. A single insertion adapter, created in the constructor, serves
 * insert and both upserts.
 */
package org.brimetix.jezdan.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ExchangeRateDao_Impl implements ExchangeRateDao {

    // Database every helper call runs against; it is assigned before the adapter is built, because
    // the adapter is handed this DAO.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertAdapterOfExchangeRateEntity;

    public ExchangeRateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExchangeRateEntity = new EntityInsertionAdapter(11, this);
    }

    @Override
    public Flow<List<ExchangeRateEntity>> observeAll() {
        // Runs outside a transaction; the table list tells Room which writes should trigger a
        // re-query and a new emission.
        return (Flow) FlowUtil.createFlow(__db, false, new String[] {"exchange_rates"}, new DaoQueryFunction(31));
    }

    @Override
    public Flow<List<ExchangeRateEntity>> observeNewestFirst() {
        return (Flow) FlowUtil.createFlow(__db, false, new String[] {"exchange_rates"}, new DaoQueryFunction(32));
    }

    @Override
    public Object getAllForBackup(Continuation<? super List<ExchangeRateEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new DaoQueryFunction(33), (Continuation) $completion);
    }

    @Override
    public Object snapshot(Continuation<? super List<ExchangeRateEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new DaoQueryFunction(34), (Continuation) $completion);
    }

    @Override
    public Object findForDay(String baseCode, String quoteCode, int effectiveOn, Continuation<? super ExchangeRateEntity> $completion) {
        return DBUtil.performSuspending(__db, true, false, new TransactionReadQuery(baseCode, quoteCode, effectiveOn, this), (Continuation) $completion);
    }

    @Override
    public Object insert(ExchangeRateEntity rate, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            __insertAdapterOfExchangeRateEntity.insert(_connection, rate);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object upsert(ExchangeRateEntity rate, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            // Makes the same insertion call as insert, so conflict handling here is whatever the
            // insertion adapter does.
            __insertAdapterOfExchangeRateEntity.insert(_connection, rate);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object upsert(List<ExchangeRateEntity> rates, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, _connection -> {
            // The whole list is inserted inside one transaction, so if any row fails, the rows
            // already inserted in this call are rolled back.
            __insertAdapterOfExchangeRateEntity.insert(_connection, (Iterable) rates);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object softDelete(String id, long now, Continuation<? super Unit> $completion) {
        // The statement is built from now and id by a helper on DebtDao_Impl's companion, and the
        // write runs in a transaction.
        return DBUtil.performSuspending(__db, false, true, DebtDao_Impl.Companion.DebtDaoStatementLambda(7, now, id), (Continuation) $completion);
    }
}
