package app.sensing;

public final class SlFactory implements dagger.internal.Factory {

    /**
     * The nested holder creates the instance only when INSTANCE is first read.
     */
    public static final class Holder {
        public static final SlFactory INSTANCE = new SlFactory();
    }

    @Override
    public final Object get() {
        // Each call builds a new ValueEmitter. Nothing is cached.
        return new ValueEmitter();
    }
}
