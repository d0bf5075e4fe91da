package app.sensing;

import transitions.TransitionState;

public final class NotDrivingState extends TransitionState {
    public static final NotDrivingState INSTANCE = new NotDrivingState();

    public NotDrivingState() {
        super("ONE_CMT_NOT_DRIVING");
    }
}
