package app.sensing;

public final class NoloDrivingState extends transition.TransitionState {
    /**
     * Shared instance carrying the name "NOLO_DRIVING".
     */
    public static final NoloDrivingState INSTANCE = new NoloDrivingState();

    public NoloDrivingState() {
        super("NOLO_DRIVING");
    }
}
