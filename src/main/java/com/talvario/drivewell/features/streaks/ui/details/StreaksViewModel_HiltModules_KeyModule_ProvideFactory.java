/*
 * Stateless Dagger factory for the StreaksViewModel key string: one instance is kept in the holder
 * class, and both get and the static provide read the key from KeyModule and reject a null value
 * before returning it.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class StreaksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final StreaksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreaksViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static StreaksViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = StreaksViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
