package app.sensing;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

public final class GsonProvider5 implements Factory {

    public static final class Holder {
        public static final GsonProvider5 instance = new GsonProvider5();
    }

    /**
     * Builds a new Gson on each call, with builder field g set.
     */
    @Override
    public final Object get() {
        GsonBuilder builder = new GsonBuilder();
        builder.g = true;
        return builder.a();
    }
}
