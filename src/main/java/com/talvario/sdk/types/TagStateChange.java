/*
 * Immutable event pairing a tag's address with its new link status. Neither value is checked, so
 * either may be null.
 */
package com.talvario.sdk.types;

/**
 * Posted when a tag connects or disconnects.
 */
public class TagStateChange {
    public final String tagMacAddress;
    public final TagConnectionStatus status;

    public TagStateChange(String tagMacAddress, TagConnectionStatus status) {
        this.tagMacAddress = tagMacAddress;
        this.status = status;
    }

    @Override
    public String toString() {
        return "TagStateChange{" + tagMacAddress + " " + status + "}";
    }
}
