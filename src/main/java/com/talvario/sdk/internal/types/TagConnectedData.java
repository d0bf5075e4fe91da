package com.talvario.sdk.internal.types;

/**
 * A tag that connected, with the status it reported.
 */
public class TagConnectedData extends TagConnectData {
    public final TagStatus status;

    public TagConnectedData(String tagMacAddress, TagStatus status) {
        super(tagMacAddress);
        this.status = status;
    }
}
