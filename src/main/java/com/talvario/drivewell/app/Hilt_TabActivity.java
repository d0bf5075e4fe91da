/*
 * Wires a TabActivity into its Hilt activity component. The constructor registers a
 * context-available listener that runs inject() once. The component manager is built lazily on
 * first use by generatedComponent() or componentManager(). The same manager also backs the default
 * ViewModel factory, so field injection and ViewModel creation share one component.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

public abstract class Hilt_TabActivity extends AppModelActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked lock in lazyComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second context-available callback does not inject the
     * fields again.
     */
    private boolean injected = false;

    public Hilt_TabActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context-available callback rather than running in the
        // constructor, where the activity has no context yet.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TabActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        return lazyComponentManager();
    }

    public final ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating separate managers; only the first manager is kept.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory goes into the Hilt factory, which reads the key set and the
        // component builder from the activity's entry point.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }

    public void inject() {
        if (!injected) {
            // Both casts assume this object is a TabActivity and that the component implements its
            // generated injector; otherwise a ClassCastException is thrown.
            injected = true;
            ((TabActivity_GeneratedInjector) generatedComponent()).injectTabActivity((TabActivity) this);
        }
    }
}
