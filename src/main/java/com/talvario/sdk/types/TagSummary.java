package com.talvario.sdk.types;

/**
 * What is known of one tag: its address, versions, battery and connections.
 */
public class TagSummary {
    public String mac;
    public String firmwareVersion;
    public String hardwareVersion;
    public int batteryLevel = -1;
    public int tagConnectionCount;
    public long lastConnectionTs;
    public int tripCount;
    public boolean isConnected;
    public boolean isBlacklisted;

    public TagSummary() {
    }

    public TagSummary(String mac) {
        this.mac = mac;
    }

    /** "firmware/hardware", or what is known of them. */
    public String getVersion() {
        if (firmwareVersion == null && hardwareVersion == null) {
            return null;
        }
        return (firmwareVersion == null ? "?" : firmwareVersion) + "/" + (hardwareVersion == null ? "?" : hardwareVersion);
    }
}
