package com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model;

/**
 * What a tick file purge removes: ALL files, or for HOUSEKEEPING only those outside the keep
 * window.
 */
public enum TickFilePurgeScope {
    ALL, HOUSEKEEPING
}
