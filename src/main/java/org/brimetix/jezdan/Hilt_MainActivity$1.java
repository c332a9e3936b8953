/*
 * Listener run when the activity's context becomes available. It performs one-time field injection
 * into MainActivity, taking the lock store, settings, startup tasks and ledger repository from the
 * singleton component that is reached through the activity's generated component.
 */
package org.brimetix.jezdan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import org.brimetix.jezdan.data.repo.LedgerRepository;
import org.brimetix.jezdan.data.settings.SettingsRepository;
import org.brimetix.jezdan.lock.LockStore;
import org.brimetix.jezdan.startup.StartupTasks;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final MainActivity this$0;

    public Hilt_MainActivity$1(MainActivity mainActivity) {
        this.this$0 = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        MainActivity activity = this.this$0;
        // The injected flag turns every later callback into a no-op, so the fields are assigned
        // only on the first call.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // Field injection from the singleton component's providers
        DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl = ((DaggerJezdanApplication_HiltComponents_SingletonC.ActivityCImpl) (MainActivity_GeneratedInjector) activity.generatedComponent()).singletonCImpl;
        activity.lockStore = (LockStore) singletonCImpl.lockStoreProvider.get();
        activity.settings = (SettingsRepository) singletonCImpl.settingsRepositoryProvider.get();
        activity.startup = (StartupTasks) singletonCImpl.startupTasksProvider.get();
        activity.ledger = (LedgerRepository) singletonCImpl.ledgerRepositoryProvider.get();
    }
}
