package com.talvario.sdk.types;

/**
 * How much the service records.
 */
public enum RecordingLevel {
    LOW, HIGH
}
