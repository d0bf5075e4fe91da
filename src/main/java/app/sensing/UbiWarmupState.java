package app.sensing;

public final class UbiWarmupState extends transition.TransitionState {
    /**
     * Shared instance; the UBI_WARMUP label is handed to the parent state.
     */
    public static final UbiWarmupState INSTANCE = new UbiWarmupState();
    public UbiWarmupState() { super("UBI_WARMUP"); }
}
