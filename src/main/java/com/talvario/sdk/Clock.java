package com.talvario.sdk;

import android.os.SystemClock;

/**
 * The SDK's clocks: wall time and time since boot.
 */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
