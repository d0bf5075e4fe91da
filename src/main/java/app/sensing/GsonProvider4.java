package app.sensing;

import dagger.internal.Factory;

/**
 * Stateless factory; the shared instance in GsonHolder can be reused anywhere.
 */
public final class GsonProvider4 implements Factory {

    /**
     * Each call sets up a new builder and returns a new instance, and nothing is cached.
     */
    @Override
    public final Object get() {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // switches one builder option on before the instance is created
        builder.serializeNulls();
        return builder.create();
    }

    public static final class GsonHolder {
        public static final GsonProvider4 INSTANCE = new GsonProvider4();
    }
}
