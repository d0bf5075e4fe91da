package com.talvario.sdk.types;

/**
 * What is known of one tag: its address, versions, battery and connections.
 */
public class TagSummary {
    public String mac;
    public Version firmwareVersion;
    public Version hardwareVersion;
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

    /** The summary of a tag that reported this status just now. */
    public static TagSummary of(com.talvario.sdk.internal.types.TagStatus status) {
        TagSummary summary = new TagSummary(status.tagMacAddress);
        summary.firmwareVersion = new Version(status.firmwareMajor, status.firmwareMinor, 0);
        summary.hardwareVersion = new Version(status.hardwareMajor, status.hardwareMinor, 0);
        summary.batteryLevel = status.batteryLevel;
        summary.isConnected = true;
        return summary;
    }

    /** A version as major.minor, with its beta number. */
    public static class Version {
        public float major;
        public float minor;
        /** Beta number of a pre-release, 0 for a release. */
        public int beta;

        public Version(float major, float minor, int beta) {
            this.major = major;
            this.minor = minor;
            this.beta = beta;
        }

        @Override
        public String toString() {
            return (int) major + "." + (int) minor + (beta != 0 ? "b" + beta : "");
        }
    }

    /** "firmware/hardware", or what is known of them. */
    public String getVersion() {
        if (firmwareVersion == null && hardwareVersion == null) {
            return null;
        }
        return (firmwareVersion == null ? "?" : firmwareVersion) + "/" + (hardwareVersion == null ? "?" : hardwareVersion);
    }
}
