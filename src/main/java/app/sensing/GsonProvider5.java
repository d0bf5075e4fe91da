package app.sensing;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

public final class GsonProvider5 implements Factory {

    public static final class Holder {
        public static final GsonProvider5 instance = new GsonProvider5();
    }

    /**
     * Builds a new Gson on each call, with serializeNulls set on the builder.
     */
    @Override
    public final Object get() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        return builder.create();
    }
}
