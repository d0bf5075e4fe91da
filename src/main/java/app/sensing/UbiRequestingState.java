package app.sensing;

import transition.TransitionState;

public final class UbiRequestingState extends TransitionState {
    /**
     * Shared instance; the public constructor still lets other copies be made.
     */
    public static final UbiRequestingState instance = new UbiRequestingState();

    public UbiRequestingState() {
        super("UBI_REQUESTING");
    }
}
