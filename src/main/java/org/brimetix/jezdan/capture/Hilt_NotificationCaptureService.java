/*
 * Base for the notification listener service that lazily creates one component manager per service
 * and injects the ledger, account and settings repositories into NotificationCaptureService.
 * onCreate calls inject before the superclass onCreate, so the fields are set first, and
 * componentManager uses double-checked locking so that concurrent callers share a single manager.
 */
package org.brimetix.jezdan.capture;

import android.service.notification.NotificationListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.ServiceCImpl;
import org.brimetix.jezdan.DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl;
import org.brimetix.jezdan.data.repo.AccountRepository;
import org.brimetix.jezdan.data.repo.LedgerRepository;
import org.brimetix.jezdan.data.settings.SettingsRepository;

public abstract class Hilt_NotificationCaptureService extends NotificationListenerService implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in componentManager sees a fully published manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // after the first check.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; componentManager calls it at most
     * once per instance.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            NotificationCaptureService_GeneratedInjector injector = (NotificationCaptureService_GeneratedInjector) generatedComponent();
            // This cast assumes the instance is a NotificationCaptureService; any other subclass
            // throws ClassCastException here.
            NotificationCaptureService service = (NotificationCaptureService) this;
            SingletonCImpl singletonCImpl = ((ServiceCImpl) injector).singletonCImpl;
            service.ledger = (LedgerRepository) singletonCImpl.ledgerRepositoryProvider.get();
            service.accounts = (AccountRepository) singletonCImpl.accountRepositoryProvider.get();
            service.settings = (SettingsRepository) singletonCImpl.settingsRepositoryProvider.get();
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
