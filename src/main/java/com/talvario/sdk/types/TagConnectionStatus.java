package com.talvario.sdk.types;

/**
 * The link to a tag.
 */
public enum TagConnectionStatus {
    CONNECTED, POOR_CONNECTION, DISCONNECTED
}
