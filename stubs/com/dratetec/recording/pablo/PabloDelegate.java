// Stand-in for the delegate interface of the native crash and hard-brake model libpablo.so (com.dratetec.recording.pablo), which can't be had here.
package com.dratetec.recording.pablo;

/** What Pablo reports back to the engine. */
public interface PabloDelegate {
    /**
     * A crash: when (epoch seconds), where (the last GPS fix given to Pablo, NaN without one) and
     * how hard (peak acceleration in g).
     */
    void onCrashDetected(double timestamp, double latitude, double longitude, double peakAcceleration);

    /** A hard brake: when (epoch seconds), its severity from 0 to 1, and the event's id. */
    void onHardBrakeDetected(double timestamp, double severity, String eventId);
}
