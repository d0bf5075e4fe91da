package com.talvario.sdk.internal.types;

/**
 * The status a connected tag reports of itself.
 */
public class TagStatus {
    public String tagMacAddress;
    public float firmwareMajor;
    public float firmwareMinor;
    public float hardwareMajor;
    public float hardwareMinor;
    public int batteryLevel = -1;

    public TagStatus(String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
    }
}
