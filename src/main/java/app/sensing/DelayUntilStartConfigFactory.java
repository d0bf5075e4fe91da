package app.sensing;

import checks.Preconditions;

import com.dratetec.mobilesdk.sensorengine.internal.EngineDefaults;

import dagger.internal.Factory;

/**
 * Hands out the engine's default delay-until-start configuration.
 */
public final class DelayUntilStartConfigFactory implements Factory {
    @Override
    public final Object get() {
        DelayUntilStartConfig config = EngineDefaults.delayUntilStartConfig;
        // Throws if the default has not been set, instead of returning null.
        Preconditions.checkNotNull(config);
        // Returns the static default itself, so every caller gets the same instance.
        return config;
    }

    public static final class Holder {
        public static final DelayUntilStartConfigFactory INSTANCE = new DelayUntilStartConfigFactory();
    }
}
