package app.sensing;

import transition.TransitionState;

/**
 * Shared driving transition state; refer to INSTANCE rather than making new copies.
 */
public final class DrivingState extends TransitionState {
    public static final DrivingState INSTANCE = new DrivingState();

    public DrivingState() {
        super("ONE_CMT_DRIVING");
    }
}
