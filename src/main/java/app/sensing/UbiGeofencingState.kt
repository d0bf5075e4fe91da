package app.sensing

import transition.TransitionState

/** The single shared instance of this state. */
object UbiGeofencingState : TransitionState("UBI_GEOFENCING")
