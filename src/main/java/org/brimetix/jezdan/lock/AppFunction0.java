package org.brimetix.jezdan.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AlertDialog$Builder;
import androidx.room.coroutines.PassthroughConnectionPool;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper$OpenHelper;

import kotlin.UIntArray$Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.uuid.UuidKt;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.Platform_commonKt;

import org.brimetix.jezdan.data.db.entity.DebtEntity;
import org.brimetix.jezdan.data.repo.DebtWithProgress;
import org.brimetix.jezdan.data.repo.RoscaPosition;

/** Shared [Function0] whose behaviour on the captured object is selected by [classId]. */
public final class AppFunction0 implements Function0 {
    /**
     * Each classId expects captured to have the type its branch casts to; a mismatch throws
     * ClassCastException on invoke.
     */
    public final int classId;
    public final Object captured;
    
    public AppFunction0(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }
    
    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                Context context = ((LockStore) this.captured).context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("jezdan_lock", 0);
                return sharedPreferences;
            case 1:
                PassthroughConnectionPool passthroughConnectionPool = (PassthroughConnectionPool) this.captured;
                // Every call opens a new driver connection for the pool's fileName.
                return passthroughConnectionPool.driver.open(passthroughConnectionPool.fileName);
            case 2:
                SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) this.captured;
                // Every call adds another Recreator observer to the owner's lifecycle.
                savedStateRegistryOwner.getLifecycle().addObserver(new Recreator(savedStateRegistryOwner, 0));
                return Unit.INSTANCE;
            case 3:
                FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper = (FrameworkSQLiteOpenHelper) this.captured;
                Context helperContext = frameworkSQLiteOpenHelper.context;
                String name = frameworkSQLiteOpenHelper.name;
                Symbol symbol = new Symbol('\0', 19);
                symbol.symbol = null;
                AlertDialog$Builder alertDialog$Builder = frameworkSQLiteOpenHelper.callback;
                SQLiteOpenHelper openHelper = new FrameworkSQLiteOpenHelper$OpenHelper(helperContext, name, symbol, alertDialog$Builder);
                // The wrapper's write-ahead-logging flag is copied onto the new helper before the
                // helper is returned.
                openHelper.setWriteAheadLoggingEnabled(frameworkSQLiteOpenHelper.writeAheadLoggingEnabled);
                return openHelper;
            case 4:
                Object[] elements = (Object[]) this.captured;
                UIntArray$Iterator iterator = new UIntArray$Iterator(7, elements);
                return iterator;
            case 5:
                // Every call returns a new iterator over the captured Iterable.
                return ((Iterable) this.captured).iterator();
            case 6:
                // Returns the captured object unchanged.
                return this.captured;
            case 7:
                SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) this.captured;
                return Platform_commonKt.hashCodeImpl(serialDescriptorImpl, serialDescriptorImpl.typeParametersDescriptors);
            case 8:
                DebtWithProgress debtWithProgress = (DebtWithProgress) this.captured;
                DebtEntity debtEntity = debtWithProgress.debt;
                long principalMinor = debtEntity.getPrincipalMinor();
                // The division is done in double, so long minor units are not truncated, and the
                // result is clamped to 0..1. For example, 2 500 of 10 000 gives 0.25, and 12 000
                // of 10 000 gives 1.0. A principal of zero or less counts as fully repaid (1.0).
                return principalMinor > 0 ? UuidKt.coerceIn((float) ((double) debtWithProgress.repaidMinor / debtEntity.getPrincipalMinor()), 0.0f, 1.0f) : 1.0f;
            default:
                RoscaPosition roscaPosition = (RoscaPosition) this.captured;
                int totalCycles = roscaPosition.totalCycles;
                float paidCycles = roscaPosition.paidCycles;
                // paidCycles is a float, so this is float division, and zero total cycles returns
                // 0 instead of dividing. For example, 3 of 12 gives 0.25.
                return totalCycles == 0 ? 0.0f : paidCycles / totalCycles;
        }
    }
}
