package com.talvario.sdk.tuple;

/**
 * Why WiFi was logged, and whether WiFi is on and connected.
 */
public class WiFiInfoTuple extends WritableTuple {
    public final String reason;
    public final boolean connected;
    public final boolean enabled;

    public WiFiInfoTuple(String reason, boolean connected, boolean enabled) {
        super("wifi_info", false);
        this.reason = reason;
        this.connected = connected;
        this.enabled = enabled;
    }
}
