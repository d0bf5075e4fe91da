package app.sensing;

import state.TransitionState;

public final class UbiCooldownState extends TransitionState {
    /**
     * Shared instance; the public constructor still lets other copies be made.
     */
    public static final UbiCooldownState instance = new UbiCooldownState();

    public UbiCooldownState() {
        super("UBI_COOLDOWN");
    }
}
