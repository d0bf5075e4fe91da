package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

import n8.a_2;

/**
 * Supplies the Configuration that SdkModule.Companion builds from a context.
 */
public final class SdkModule_Companion_ProvideConfigurationFactory implements c_2<Configuration> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideConfigurationFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Configuration get() {
        // The context provider is resolved on every call and nothing is cached, so each get()
        // returns whatever SdkModule.Companion hands back at that moment.
        return provideConfiguration(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideConfigurationFactory create(a_2<Context> provider) {
        return new SdkModule_Companion_ProvideConfigurationFactory(provider);
    }

    public static Configuration provideConfiguration(Context context) {
        Configuration configuration = SdkModule.Companion.provideConfiguration(context);
        z3.a_2.C(configuration);
        return configuration;
    }
}
