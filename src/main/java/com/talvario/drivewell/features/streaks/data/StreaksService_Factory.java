/*
 * Dagger factory for StreaksService with no dependencies: one shared factory instance sits in the
 * lazily loaded holder class, and each get builds a fresh service through newInstance.
 */
package com.talvario.drivewell.features.streaks.data;

import dagger.internal.Factory;

public final class StreaksService_Factory implements Factory<StreaksService> {

    public static final class InstanceHolder {
        private static final StreaksService_Factory INSTANCE = new StreaksService_Factory();

        private InstanceHolder() {
        }
    }

    public static StreaksService_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StreaksService newInstance() {
        return new StreaksService();
    }

    @Override
    public StreaksService get() {
        return newInstance();
    }
}
