package app.sensing;

public final class DefaultBase extends IndexedBase {
    /**
     * Always passes 0 to IndexedBase and takes no arguments of its own.
     */
    public DefaultBase() {
        super(0);
    }
}
