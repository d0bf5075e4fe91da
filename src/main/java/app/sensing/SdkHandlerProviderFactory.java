package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SdkHandlerProvider;

/**
 * Each get() returns a new SdkHandlerProvider. Only the factory instance is shared.
 */
public final class SdkHandlerProviderFactory implements dagger.internal.Factory<SdkHandlerProvider> {

    public static final class InstanceHolder {
        public static final SdkHandlerProviderFactory INSTANCE = new SdkHandlerProviderFactory();
    }

    @Override
    public final SdkHandlerProvider get() {
        return new SdkHandlerProvider();
    }
}
