package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;

import g1.a_2;

/**
 * Supplies the g1.a_2 instance that SdkModule.Companion provides for a context.
 */
public final class SdkModule_Companion_ProvideLocalBroadcastManagerFactory implements c_2<a_2> {
    /**
     * Written out as n8.a_2 because the imported g1.a_2 already takes the simple name a_2.
     */
    private final n8.a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideLocalBroadcastManagerFactory(n8.a_2<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public a_2 get() {
        return provideLocalBroadcastManager(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideLocalBroadcastManagerFactory create(n8.a_2<Context> provider) {
        return new SdkModule_Companion_ProvideLocalBroadcastManagerFactory(provider);
    }

    public static a_2 provideLocalBroadcastManager(Context context) {
        a_2 manager = SdkModule.Companion.provideLocalBroadcastManager(context);
        z3.a_2.C(manager);
        return manager;
    }
}
