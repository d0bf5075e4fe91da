package com.talvario.sdk.internal.types;

/**
 * Told of each tag a scan finds, on the main thread.
 */
public interface TagScannerCallback {
    void handleTag(String tagMacAddress);
}
