/*
 * Supplies the Configuration that SdkModule.Companion.provideConfiguration builds from a context,
 * resolving the context afresh on each get().
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;

import com.talvario.sdk.types.Configuration;

import javax.inject.Provider;
public final class SdkModule_Companion_ProvideConfigurationFactory implements Factory<Configuration> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideConfigurationFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Configuration get() {
        return provideConfiguration(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideConfigurationFactory create(Provider<Context> provider) {
        return new SdkModule_Companion_ProvideConfigurationFactory(provider);
    }

    /**
     * Static so that callers holding a Context can obtain the Configuration without a factory
     * instance; the shared non-null check still applies and throws NullPointerException on a null
     * result.
     */
    public static Configuration provideConfiguration(Context context) {
        Configuration configuration = SdkModule.Companion.provideConfiguration(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(configuration);
        return configuration;
    }
}
