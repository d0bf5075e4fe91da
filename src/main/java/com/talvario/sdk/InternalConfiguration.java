package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's diagnostic switches (what to log), kept in the SDK's preferences; all off by default.
 */
public class InternalConfiguration {
    private static final String PREFS = "com.talvario.sdk.INTERNAL_CONFIGURATION";
    private static InternalConfiguration instance;

    private final SharedPreferences prefs;

    private InternalConfiguration(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized InternalConfiguration get(Context context) {
        if (instance == null) {
            instance = new InternalConfiguration(context);
        }
        return instance;
    }

    public boolean isFullHttpHeaderLoggingEnabled() {
        return prefs.getBoolean("full_http_header_logging", false);
    }

    public boolean isFullHttpBodyLoggingEnabled() {
        return prefs.getBoolean("full_http_body_logging", false);
    }

    public boolean isPhoneTelematicsLoggingEnabled() {
        return prefs.getBoolean("phone_telematics_logging", false);
    }

    public boolean isWiFiLoggingEnabled() {
        return prefs.getBoolean("wifi_logging", false);
    }

    /** Consecutive server failures after which requests stop for a while. */
    public int getCircuitBreakerFailureThreshold() {
        return prefs.getInt("circuit_breaker_failures", 5);
    }

    /** How long requests stop once the breaker opened. */
    public long getCircuitBreakerOpenMillis() {
        return prefs.getLong("circuit_breaker_open_ms", 60_000L);
    }
}
