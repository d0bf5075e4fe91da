package com.talvario.sdk.internal.di;

import a8.c_2;

import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.TupleWriter;

import n8.a_2;

/**
 * Supplies the TupleWriter that SdkModule.Companion builds from a CoreEnv.
 */
public final class SdkModule_Companion_ProvideTupleWriterFactory implements c_2<TupleWriter> {
    private final a_2<CoreEnv> coreEnvProvider;

    public SdkModule_Companion_ProvideTupleWriterFactory(a_2<CoreEnv> provider) {
        this.coreEnvProvider = provider;
    }

    @Override
    public TupleWriter get() {
        // CoreEnv is fetched from its provider on every call, and no writer is kept here between
        // calls.
        return provideTupleWriter(this.coreEnvProvider.get());
    }

    public static SdkModule_Companion_ProvideTupleWriterFactory create(a_2<CoreEnv> provider) {
        return new SdkModule_Companion_ProvideTupleWriterFactory(provider);
    }

    public static TupleWriter provideTupleWriter(CoreEnv coreEnv) {
        TupleWriter writer = SdkModule.Companion.provideTupleWriter(coreEnv);
        z3.a_2.C(writer);
        return writer;
    }
}
