package com.talvario.sdk.internal.di;

import a8.c_2;

import com.google.gson.Gson;

import z3.a_2;

public final class SdkModule_Companion_GetGsonFactory implements c_2<Gson> {

    /**
     * The holder is initialized on first use, so the single shared factory is created when
     * create() first runs.
     */
    public static final class GsonFactoryHolder {
        private static final SdkModule_Companion_GetGsonFactory INSTANCE = new SdkModule_Companion_GetGsonFactory();

        public static SdkModule_Companion_GetGsonFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Gson get() {
        return getGson();
    }

    public static SdkModule_Companion_GetGsonFactory create() {
        return GsonFactoryHolder.getInstance();
    }

    public static Gson getGson() {
        Gson gson = SdkModule.Companion.getGson();
        a_2.C(gson);
        return gson;
    }
}
