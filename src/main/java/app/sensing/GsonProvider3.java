package app.sensing;

public final class GsonProvider3 implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final GsonProvider3 INSTANCE = new GsonProvider3();
    }

    @Override
    public Object get() {
        // A new builder and result on every call, with serializeNulls set before create() is called.
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.serializeNulls();
        return builder.create();
    }
}
