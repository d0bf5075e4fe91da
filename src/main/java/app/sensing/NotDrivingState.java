package app.sensing;

import transition.TransitionState;

public final class NotDrivingState extends TransitionState {
    public static final NotDrivingState INSTANCE = new NotDrivingState();

    public NotDrivingState() {
        super("ONE_CMT_NOT_DRIVING");
    }
}
