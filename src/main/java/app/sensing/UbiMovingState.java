package app.sensing;

import state.NamedState;

/**
 * Shared state whose identity is the name passed to the base class.
 */
public final class UbiMovingState extends NamedState {
    public static final UbiMovingState INSTANCE = new UbiMovingState();

    public UbiMovingState() {
        super("UBI_MOVING");
    }
}
