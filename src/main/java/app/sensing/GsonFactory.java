/*
 * Dagger factory that returns a new Gson with default GsonBuilder settings on each get();
 * InstanceHolder holds the shared factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class GsonFactory implements Factory {

    public static final class InstanceHolder {

        public static final GsonFactory instance = new GsonFactory();
    }

    @Override
    public final Object get() {
        return new com.google.gson.GsonBuilder().create();
    }
}
