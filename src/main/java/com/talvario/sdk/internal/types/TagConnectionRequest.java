package com.talvario.sdk.internal.types;

/**
 * Body of a tag connection report: the tag, what it said of itself and when it connected.
 */
public class TagConnectionRequest {
    public String tagMacAddress;
    public String firmwareVersion;
    public String hardwareVersion;
    public int batteryLevel = -1;
    public long connectedTs;

    public TagConnectionRequest(String tagMacAddress, long connectedTs) {
        this.tagMacAddress = tagMacAddress;
        this.connectedTs = connectedTs;
    }
}
