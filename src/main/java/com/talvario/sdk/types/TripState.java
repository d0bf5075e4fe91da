package com.talvario.sdk.types;

/**
 * Where a trip is: still recording, waiting for the server, or scored.
 */
public enum TripState {
    RECORDING, PROCESSING, COMPLETE, WAITING_FOR_UPLOAD, WAITING_FOR_RESULTS, ERROR
}
