/*
 * Prioritized implementation whose priority is fixed at -1, with no state.
 */
package app.sensing;

public final class NoValueSource implements Prioritized {
    @Override
    public final int priority() {
        return -1;
    }
}
