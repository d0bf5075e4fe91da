/*
 * Dagger factory that builds a new FamilySharingSDKServiceHandler on each get() call. create()
 * always returns one lazily built shared factory.
 */
package com.talvario.drivewell.features.familysharing.data.service;

import dagger.internal.Factory;

public final class FamilySharingSDKServiceHandler_Factory implements Factory<FamilySharingSDKServiceHandler> {

    /**
     * The JVM initialises this holder, and so INSTANCE, only when create() first reads it.
     */
    public static final class InstanceHolder {
        private static final FamilySharingSDKServiceHandler_Factory INSTANCE = new FamilySharingSDKServiceHandler_Factory();

        private InstanceHolder() {
        }
    }

    public static FamilySharingSDKServiceHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Uses the no-argument constructor, so this factory injects nothing into the handler.
     */
    public static FamilySharingSDKServiceHandler newInstance() {
        return new FamilySharingSDKServiceHandler();
    }

    @Override // javax.inject.Provider
    public FamilySharingSDKServiceHandler get() {
        return newInstance();
    }
}
