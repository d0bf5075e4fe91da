package com.dratetec.mobilesdk.sensorengine.internal;

/**
 * Three modes; valueOf() needs these exact spellings, so renaming breaks string lookups.
 */
public enum CollectionMode
{
    ON,
    COLLECT_ONLY,
    OFF;

    /**
     * The longest collect-only period of this mode, in seconds (the periods' unit): a day while
     * collecting only, none otherwise.
     */
    public long maxDuration() {
        return this == COLLECT_ONLY ? java.util.concurrent.TimeUnit.DAYS.toSeconds(1) : 0L;
    }
}
