/*
 * Supplies the TupleWriter that SdkModule.Companion.provideTupleWriter builds from a CoreEnv.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.TupleWriter;

import javax.inject.Provider;
public final class SdkModule_Companion_ProvideTupleWriterFactory implements Factory<TupleWriter> {
    private final Provider<CoreEnv> coreEnvProvider;

    public SdkModule_Companion_ProvideTupleWriterFactory(Provider<CoreEnv> provider) {
        this.coreEnvProvider = provider;
    }

    @Override
    public TupleWriter get() {
        // CoreEnv is resolved from its Provider on each call, so every get() reaches the module
        // again with whatever CoreEnv that Provider yields.
        return provideTupleWriter(this.coreEnvProvider.get());
    }

    public static SdkModule_Companion_ProvideTupleWriterFactory create(Provider<CoreEnv> provider) {
        return new SdkModule_Companion_ProvideTupleWriterFactory(provider);
    }

    public static TupleWriter provideTupleWriter(CoreEnv coreEnv) {
        TupleWriter writer = SdkModule.Companion.provideTupleWriter(coreEnv);
        // A null writer from the module raises NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(writer);
        return writer;
    }
}
