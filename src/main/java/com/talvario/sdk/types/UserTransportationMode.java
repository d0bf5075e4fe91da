package com.talvario.sdk.types;

/**
 * How the user travelled on a trip, as labelled by the server or by the user.
 */
public enum UserTransportationMode {
    DRIVER,
    DRIVER_NO_DISTRACTION,
    PASSENGER,
    BUS,
    TRAIN,
    PLANE,
    BOAT,
    BIKE,
    MOTORCYCLE,
    FOOT,
    NOTCAR,
    OTHER
}
