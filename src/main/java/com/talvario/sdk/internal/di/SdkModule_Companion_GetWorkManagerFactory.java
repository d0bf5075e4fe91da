/*
 * Supplies the WorkManager that SdkModule.Companion.getWorkManager returns for the context
 * resolved from contextProvider.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;

import androidx.work.WorkManager;

import javax.inject.Provider;
public final class SdkModule_Companion_GetWorkManagerFactory implements Factory<WorkManager> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_GetWorkManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public WorkManager get() {
        // The context is fetched on every call and nothing is cached here, so each get() goes back
        // to the module.
        return getWorkManager(this.contextProvider.get());
    }

    public static SdkModule_Companion_GetWorkManagerFactory create(Provider<Context> provider) {
        return new SdkModule_Companion_GetWorkManagerFactory(provider);
    }

    public static WorkManager getWorkManager(Context context) {
        WorkManager workManager = SdkModule.Companion.getWorkManager(context);
        // A null from the module becomes a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
    }
}
