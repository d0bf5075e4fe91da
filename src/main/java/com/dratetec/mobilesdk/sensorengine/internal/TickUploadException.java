/*
 * Checked exception with a fixed message for an upload made without a user id.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class TickUploadException extends Exception {
    public TickUploadException() {
        super("Tick upload failed with user id missing");
    }
}
