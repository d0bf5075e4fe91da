package com.talvario.sdk.internal.types;

/**
 * A panic press on a tag.
 */
public class TagPanicNotification extends TagConnectData {
    public final long timestamp;

    public TagPanicNotification(String tagMacAddress, long timestamp) {
        super(tagMacAddress);
        this.timestamp = timestamp;
    }
}
