package app.sensing;

public final class PausedState extends transition.TransitionState {
    /**
     * Shared singleton; the label "PAUSED" is passed to the TransitionState base.
     */
    public static final PausedState INSTANCE = new PausedState();

    public PausedState() {
        super("PAUSED");
    }
}
