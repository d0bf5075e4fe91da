/*
 * Dagger factory whose get builds a Gson that serialises null fields and wraps it in a Retrofit
 * GsonConverterFactory, new on every call; Holder keeps one shared factory.
 */
package app.sensing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider implements dagger.internal.Factory {

    public static final class Holder {
        public static final GsonProvider INSTANCE = new GsonProvider();
    }

    @Override
    public final Object get() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        return retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }
}
