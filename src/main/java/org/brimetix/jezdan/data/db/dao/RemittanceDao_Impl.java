package org.brimetix.jezdan.data.db.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class RemittanceDao_Impl {

    public final RoomDatabase __db;

    public final DebtDao_Impl$1 __insertAdapterOfRemittanceEntity;

    public final EntityUpsertAdapter __upsertAdapterOfRemittanceEntity;

    public RemittanceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // This plain insert adapter is separate from the one wrapped inside the upsert adapter
        // below.
        this.__insertAdapterOfRemittanceEntity = new DebtDao_Impl$1(14, this);
        this.__upsertAdapterOfRemittanceEntity = new EntityUpsertAdapter(new DebtDao_Impl$1(15, this), new DebtDao_Impl$2(12, this));
    }
}
