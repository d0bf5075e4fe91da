package app.sensing;

public final class ManualMode extends transition.TransitionState {
    /**
     * Shared singleton; the label "MANUAL" is passed to the TransitionState base.
     */
    public static final ManualMode INSTANCE = new ManualMode();

    public ManualMode() {
        super("MANUAL");
    }
}
