/*
 * Dagger factory that builds a new DiscountServiceHandler on every get() call, while the factory
 * itself is one shared instance.
 */
package com.talvario.drivewell.features.discount.data.service;

import dagger.internal.Factory;

public final class DiscountServiceHandler_Factory implements Factory<DiscountServiceHandler> {

    /**
     * INSTANCE is created lazily, when create() first touches this nested class and the JVM
     * initialises it.
     */
    public static final class InstanceHolder {
        private static final DiscountServiceHandler_Factory INSTANCE = new DiscountServiceHandler_Factory();

        private InstanceHolder() {
        }
    }

    public static DiscountServiceHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DiscountServiceHandler newInstance() {
        return new DiscountServiceHandler();
    }

    @Override // javax.inject.Provider
    public DiscountServiceHandler get() {
        return newInstance();
    }
}
