/*
 * IntSource whose value is fixed at -1, with no state.
 */
package app.sensing;

public final class UnsetIntSource implements IntSource {
    @Override
    public final int value() {
        return -1;
    }
}
