/*
 * Dagger factory exposed as one shared instance through InstanceHolder, whose get() builds a fresh
 * JobPrioritizerImpl on every call.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.JobPrioritizerImpl;

public final class DefaultProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final DefaultProvider INSTANCE = new DefaultProvider();
    }

    @Override
    public Object get() {
        return new JobPrioritizerImpl();
    }
}
