package app.sensing;

public final class ClientEventConfiguration extends IndexedBase {
    /**
     * Always passes 0 to IndexedBase and takes no arguments of its own.
     */
    public ClientEventConfiguration() {
        super(0);
    }
}
