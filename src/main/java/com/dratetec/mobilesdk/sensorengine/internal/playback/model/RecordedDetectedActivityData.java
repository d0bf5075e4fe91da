/*
 * Immutable recorded activity sample that holds an activity type code and its confidence, and
 * exposes them through the IndexedRange accessors getStart and getEnd.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensing.IndexedRange;

public final class RecordedDetectedActivityData implements IndexedRange {
    private final int type;
    private final int confidence;

    public RecordedDetectedActivityData(int type, int confidence) {
        super();
        this.type = type;
        this.confidence = confidence;
    }

    @Override
    public final int getStart() {
        return this.confidence;
    }

    @Override
    public final int getEnd() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordedDetectedActivityData)) return false;
        RecordedDetectedActivityData otherRecordedDetectedActivityData = (RecordedDetectedActivityData) other;
        if (this.type != otherRecordedDetectedActivityData.type) return false;
        return this.confidence == otherRecordedDetectedActivityData.confidence;
    }

    /**
     * Combines both fields as 31 times type plus confidence, matching equals, which compares both;
     * for example, type 3 and confidence 80 give 93 + 80 = 173.
     */
    @Override
    public final int hashCode() {
        return 31 * Integer.hashCode(this.type) + Integer.hashCode(this.confidence);
    }

    @Override
    public final String toString() {
        StringBuilder $this$buildString = new StringBuilder();
        $this$buildString.append("RecordedDetectedActivityData(type=").append(this.type).append(", confidence=").append(this.confidence).append(")");
        return $this$buildString.toString();
    }
}
