/*
 * Ties DwApplication to its Dagger singleton component. The component manager keeps a supplier
 * that builds the component with this application as its context module. generatedComponent reads
 * through that manager, and hiltInternalInject casts the result to DwApplication_GeneratedInjector
 * to fill the subclass's fields.
 */
package com.talvario.drivewell.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated base for DwApplication: it builds the singleton component on first use and injects
 * the application once, before DwApplication.onCreate runs its body.
 */
public abstract class Hilt_DwApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set before the injection call, so any later call to hiltInternalInject, for example from a
     * subclass, does nothing.
     */
    private boolean injected = false;

    /**
     * The supplier runs when the manager first needs the component; passing
     * Hilt_DwApplication.this gives the module the application as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerDwApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_DwApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((DwApplication_GeneratedInjector) generatedComponent()).injectDwApplication((DwApplication) this);
        }
    }
}
