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
    /** After this long unseen, a tag's connection delay starts again from zero. */
    public long getTagConnectionDelayResetMillis() {
        return prefs.getLong("tag_connection_delay_reset_ms", 600_000L);
    }

    /** Delay before connecting to the tag of a vehicle the user drives as primary driver. */
    public long getTagConnectionDelayPrimaryDriver() {
        return prefs.getLong("tag_connection_delay_primary_ms", 0L);
    }

    public long getTagConnectionDelaySecondaryDriver() {
        return prefs.getLong("tag_connection_delay_secondary_ms", 30_000L);
    }

    /** Delay for a tag on no vehicle of the user's; negative never connects. */
    public long getTagConnectionDelayNotOnPolicy() {
        return prefs.getLong("tag_connection_delay_not_on_policy_ms", -1L);
    }

    /** The least delay while the battery is low, location is off, or the phone saves power. */
    public long getTagConnectionDelayLowBatteryOrNoLocation() {
        return prefs.getLong("tag_connection_delay_low_battery_ms", 300_000L);
    }

    /** Delay before carrying the logs of another user's tag ("muling"); negative never does. */
    public long getTagMuleConnectionDelay() {
        return prefs.getLong("tag_mule_connection_delay_ms", -1L);
    }
}
