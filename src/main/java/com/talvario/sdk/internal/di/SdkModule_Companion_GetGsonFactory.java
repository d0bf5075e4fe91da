/*
 * Supplies the Gson built by SdkModule.Companion.getGson; because it needs no inputs, create()
 * hands out one shared factory instance instead of a new one.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class SdkModule_Companion_GetGsonFactory implements Factory<Gson> {

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * create() call.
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
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
    }
}
