/*
 * IndexedBase subclass with no state of its own, always built with 0.
 */
package app.sensing;

public final class StateDataConfiguration extends IndexedBase {
    public StateDataConfiguration() {
        super(0);
    }
}
