/*
 * Dagger factory that supplies a SdkVersionInfo; get and provide call the static create, and the
 * nested Holder keeps one shared factory instance created on first access.
 */
package com.talvario.mobilesdk.core.internal.sdkversion;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.SdkVersionInfo;

public final class SdkVersionInfoFactory implements Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final SdkVersionInfo provide() {
        return create();
    }

    public static SdkVersionInfoFactory getInstance() {
        return SdkVersionInfoFactory.Holder.getInstance();
    }

    public static SdkVersionInfo create() {
        // Each call constructs a separate SdkVersionInfo, so sharing one depends on the
        // component's scoping of this binding.
        return new SdkVersionInfo();
    }

    public static final class Holder {
        private static final SdkVersionInfoFactory INSTANCE = new SdkVersionInfoFactory();

        private Holder() {
        }

        public static SdkVersionInfoFactory getInstance() {
            return INSTANCE;
        }
    }
}
