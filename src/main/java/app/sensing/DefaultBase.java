package app.sensing;

public final class DefaultBase extends BaseElement {
    /**
     * Always passes 0 to BaseElement and takes no arguments of its own.
     */
    public DefaultBase() {
        super(0);
    }
}
