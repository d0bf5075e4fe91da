/*
 * A Dagger factory that builds a fresh Gson on every get(). GsonHolder keeps one shared factory
 * instance, created when that holder class loads.
 */
package app.sensing;

import com.google.gson.Gson;

public final class GsonProvider2 implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new Gson();
    }

    public static final class GsonHolder {
        public static final GsonProvider2 INSTANCE = new GsonProvider2();
    }
}
