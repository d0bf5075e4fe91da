package com.talvario.sdk.internal.types;

/**
 * The tag a connection event is about.
 */
public class TagConnectData {
    public final String tagMacAddress;

    public TagConnectData(String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
    }
}
