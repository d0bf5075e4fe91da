package app.sensing;

import state.TransitionState;

public final class UbiRequestingState extends TransitionState {
    /**
     * Shared instance; the public constructor still lets other copies be made.
     */
    public static final UbiRequestingState instance = new UbiRequestingState();

    public UbiRequestingState() {
        super("UBI_REQUESTING");
    }
}
