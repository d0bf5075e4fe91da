package app.sensing;

import transition.TransitionState;

public final class UbiGeofencingState extends TransitionState {
    /**
     * Shared instance; the public constructor still lets other copies be made.
     */
    public static final UbiGeofencingState instance = new UbiGeofencingState();

    public UbiGeofencingState() {
        super("UBI_GEOFENCING");
    }
}
