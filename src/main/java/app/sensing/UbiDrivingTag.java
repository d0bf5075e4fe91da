package app.sensing;

public final class UbiDrivingTag extends transition.TransitionState {
    /**
     * Single shared state labelled UBI_DRIVING.
     */
    public static final UbiDrivingTag instance = new UbiDrivingTag();

    public UbiDrivingTag() {
        super("UBI_DRIVING");
    }
}
