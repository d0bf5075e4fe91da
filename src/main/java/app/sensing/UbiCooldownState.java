package app.sensing;

import transition.TransitionState;

public final class UbiCooldownState extends TransitionState {
    /**
     * Shared instance; the public constructor still lets other copies be made.
     */
    public static final UbiCooldownState instance = new UbiCooldownState();

    public UbiCooldownState() {
        super("UBI_COOLDOWN");
    }
}
