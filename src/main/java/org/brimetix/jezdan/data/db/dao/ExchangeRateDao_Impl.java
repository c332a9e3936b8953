package org.brimetix.jezdan.data.db.dao;

import androidx.room.RoomDatabase;

public final class ExchangeRateDao_Impl {

    public final RoomDatabase __db;

    public final DebtDao_Impl$1 __insertAdapterOfExchangeRateEntity;

    public ExchangeRateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once in the constructor and kept for the DAO's lifetime.
        this.__insertAdapterOfExchangeRateEntity = new DebtDao_Impl$1(11, this);
    }

}
