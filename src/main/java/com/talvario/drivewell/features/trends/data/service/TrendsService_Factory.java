/*
 * Dagger factory for TrendsService with no dependencies: one shared factory instance sits in the
 * lazily loaded holder class, and each get builds a fresh service through newInstance.
 */
package com.talvario.drivewell.features.trends.data.service;

import dagger.internal.Factory;

public final class TrendsService_Factory implements Factory<TrendsService> {

    public static final class InstanceHolder {
        private static final TrendsService_Factory INSTANCE = new TrendsService_Factory();

        private InstanceHolder() {
        }
    }

    public static TrendsService_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TrendsService newInstance() {
        return new TrendsService();
    }

    @Override
    public TrendsService get() {
        return newInstance();
    }
}
