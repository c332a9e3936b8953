/*
 * Application subclass that owns the app-wide component manager and forces the singleton component
 * to be built in onCreate, before the framework's own onCreate runs.
 */
package org.brimetix.jezdan;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public final class JezdanApplication extends Application implements GeneratedComponentManager {
    public boolean injected = false;
    /**
     * The supplier builds the singleton component with an ApplicationContextModule bound to this
     * application; the manager decides when to call it.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
        () -> new DaggerJezdanApplication_HiltComponents_SingletonC.SingletonCImpl(new ApplicationContextModule(this)));

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((JezdanApplication_GeneratedInjector) this.componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
