package app.sensing;

/**
 * Dagger factory with no inputs. Each get() builds a new DefaultCollectorSource.
 */
public final class ProcessorFactory2 implements dagger.internal.Factory {
    /**
     * The holder class delays creating the shared instance until its first use.
     */
    public static final class ProcessorFactoryHolder {
        public static final ProcessorFactory2 INSTANCE = new ProcessorFactory2();
    }

    @Override
    public Object get() {
        return new DefaultCollectorSource();
    }
}
