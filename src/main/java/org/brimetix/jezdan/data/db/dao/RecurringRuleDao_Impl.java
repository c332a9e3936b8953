package org.brimetix.jezdan.data.db.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class RecurringRuleDao_Impl {

    public final RoomDatabase __db;

    public final EntityUpsertAdapter __upsertAdapterOfRecurringRuleEntity;

    public RecurringRuleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Room's upsert adapter pairs an insert adapter with an update adapter. It falls back to
        // the update when the insert hits a unique-key conflict.
        this.__upsertAdapterOfRecurringRuleEntity = new EntityUpsertAdapter(new DebtDao_Impl$1(13, this), new DebtDao_Impl$2(11, this));
    }
}
