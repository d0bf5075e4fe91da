package app.sensing;

public final class NoloMovingState extends transition.TransitionState {
    /**
     * Shared instance; the NOLO_MOVING label is handed to the parent state.
     */
    public static final NoloMovingState INSTANCE = new NoloMovingState();
    public NoloMovingState() { super("NOLO_MOVING"); }
}
