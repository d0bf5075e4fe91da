package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;

import androidx.work.WorkManager;

import n8.a_2;

/**
 * Supplies the WorkManager that SdkModule.Companion returns for a context.
 */
public final class SdkModule_Companion_GetWorkManagerFactory implements c_2<WorkManager> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_GetWorkManagerFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public WorkManager get() {
        // The context is resolved on every call, and this factory keeps no WorkManager of its own.
        return getWorkManager(this.contextProvider.get());
    }

    public static SdkModule_Companion_GetWorkManagerFactory create(a_2<Context> provider) {
        return new SdkModule_Companion_GetWorkManagerFactory(provider);
    }

    public static WorkManager getWorkManager(Context context) {
        WorkManager workManager = SdkModule.Companion.getWorkManager(context);
        z3.a_2.C(workManager);
        return workManager;
    }
}
