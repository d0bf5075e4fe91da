/*
 * Stateless Dagger factory for the TrendsViewModel key string: one instance is kept in the holder
 * class, and both get and the static provide read the key from KeyModule and reject a null value
 * before returning it.
 */
package com.talvario.drivewell.features.trends.domain;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TrendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final TrendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static TrendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = TrendsViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
