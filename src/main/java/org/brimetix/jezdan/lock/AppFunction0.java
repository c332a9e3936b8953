/*
 * Computes, by classId, one value from the captured object: LockStore's preferences, a
 * DebtWithProgress's repaid fraction, or a RoscaPosition's paid fraction, boxed as Object.
 */
package org.brimetix.jezdan.lock;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import org.brimetix.jezdan.data.db.entity.DebtEntity;
import org.brimetix.jezdan.data.repo.DebtWithProgress;
import org.brimetix.jezdan.data.repo.RoscaPosition;

/** Shared [Function0] whose behaviour on the captured object is selected by [classId]. */
public final class AppFunction0 implements Function0 {
    public final int classId;
    public final Object captured;
    
    public AppFunction0(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }
    
    @Override
    public final Object invoke() {
        // Any classId other than 0 and 8 falls to the RoscaPosition branch, so captured must match
        // the chosen id or the cast fails.
        switch (this.classId) {
            case 0:
                Context context = ((LockStore) this.captured).context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("jezdan_lock", 0);
                return sharedPreferences;
            case 8:
                DebtWithProgress debtWithProgress = (DebtWithProgress) this.captured;
                DebtEntity debtEntity = debtWithProgress.getDebt();
                long principalMinor = debtEntity.getPrincipalMinor();
                // Principal 10000 and repaid 2500 give 0.25; repaid 12000 is clamped to 1.0; a
                // principal of 0 or less counts as fully repaid.
                return principalMinor > 0 ? RangesKt.coerceIn((float) ((double) debtWithProgress.getRepaidMinor() / debtEntity.getPrincipalMinor()), 0.0f, 1.0f) : 1.0f;
            default:
                RoscaPosition roscaPosition = (RoscaPosition) this.captured;
                int totalCycles = roscaPosition.getTotalCycles();
                float paidCycles = roscaPosition.getPaidCycles();
                // 3 of 12 cycles gives 0.25; zero cycles gives 0 instead of dividing by zero, and
                // no clamp is applied.
                return totalCycles == 0 ? 0.0f : paidCycles / totalCycles;
        }
    }
}
