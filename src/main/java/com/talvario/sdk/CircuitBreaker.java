package com.talvario.sdk;

import android.os.SystemClock;

/**
 * Stops requests to the app server for a while after it failed several times in a row (5xx), so
 * a struggling server is not flooded.
 */
public class CircuitBreaker {
    private static final String TAG = "CircuitBreaker";
    private static CircuitBreaker instance;

    private final InternalConfiguration config;
    private int consecutiveFailures = 0;
    private long openUntil = 0;

    private CircuitBreaker(InternalConfiguration config) {
        this.config = config;
    }

    public static synchronized CircuitBreaker get(InternalConfiguration config) {
        if (instance == null) {
            instance = new CircuitBreaker(config);
        }
        return instance;
    }

    /** True while requests may go out. */
    public synchronized boolean isCircuitClosed() {
        return SystemClock.elapsedRealtime() >= openUntil;
    }

    public synchronized void onServerRequestComplete(int httpCode) {
        if (httpCode >= 500) {
            if (++consecutiveFailures >= config.getCircuitBreakerFailureThreshold()) {
                openUntil = SystemClock.elapsedRealtime() + config.getCircuitBreakerOpenMillis();
                consecutiveFailures = 0;
                CLog.w(TAG, "opened after repeated server errors");
            }
        } else {
            consecutiveFailures = 0;
        }
    }
}
