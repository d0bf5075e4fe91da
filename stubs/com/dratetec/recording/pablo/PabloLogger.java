// Stand-in for the logger interface of the native crash and hard-brake model libpablo.so (com.dratetec.recording.pablo), which can't be had here.
package com.dratetec.recording.pablo;

import android.util.Log;

/** Receives Pablo's log messages; by default they go to the Android log under the tag "Pablo". */
public interface PabloLogger {
    /** level is an android.util.Log priority. */
    default void log(int level, String message) {
        Log.println(level, "Pablo", message);
    }
}
