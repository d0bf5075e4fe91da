/*
 * Dagger factory that constructs a new PhoneDataMapper on every get call. SingletonHolder keeps
 * one shared instance of the factory itself.
 */
package app.sensing;

import dagger.internal.Factory;

public final class PhoneDataMapperFactory implements Factory {
    @Override
    public final Object get() {
        return new PhoneDataMapper();
    }

    public static final class SingletonHolder {
        public static final PhoneDataMapperFactory instance = new PhoneDataMapperFactory();
    }
}
