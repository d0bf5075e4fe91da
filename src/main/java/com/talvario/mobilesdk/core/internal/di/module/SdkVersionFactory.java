/*
 * Dagger factory that supplies the SDK version string; get and provide return the static
 * getVersion result, and the nested Holder keeps one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.di.module;

public final class SdkVersionFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final String provide() {
        return getVersion();
    }

    public static SdkVersionFactory getInstance() {
        return SdkVersionFactory.Holder.getInstance();
    }

    public static String getVersion() {
        // A fixed literal, so the reported version changes only when this string is edited.
        return "6.4.0";
    }

    public static final class Holder {
        private static final SdkVersionFactory INSTANCE = new SdkVersionFactory();

        private Holder() {
        }

        public static SdkVersionFactory getInstance() {
            return INSTANCE;
        }
    }
}
