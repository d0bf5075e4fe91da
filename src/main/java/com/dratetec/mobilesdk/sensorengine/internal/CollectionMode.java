package com.dratetec.mobilesdk.sensorengine.internal;

/**
 * Three modes; valueOf() needs these exact spellings, so renaming breaks string lookups.
 */
public enum CollectionMode
{
    ON,
    COLLECT_ONLY,
    OFF
}
