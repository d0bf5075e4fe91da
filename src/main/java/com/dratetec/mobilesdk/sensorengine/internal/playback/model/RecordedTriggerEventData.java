/*
 * Recorded sensor-trigger payload tagged PayloadType.TRIGGER; it exposes its sensor type as the
 * SensorReading label and its nanosecond timestamp as the timestamp. Playback moves it in time
 * through shiftedBy, which returns a new instance and leaves this one unchanged.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensing.SensorReading;

public final class RecordedTriggerEventData extends Payload implements SensorReading {
    private final long timestampNanos;
    private final int sensorType;

    /**
     * The arguments come sensor type first, then timestamp, which is the reverse of the field
     * order above.
     */
    public RecordedTriggerEventData(int sensorType, long timestampNanos) {
        super(PayloadType.TRIGGER);
        this.timestampNanos = timestampNanos;
        this.sensorType = sensorType;
    }

    @Override
    public final int getLabel() {
        return sensorType;
    }

    @Override
    public final long getTimestamp() {
        return timestampNanos;
    }

    /**
     * Only nanoOffset is applied and nanoTimeBase is never read, so a timestamp of 1,000 shifted
     * by 500 becomes 1,500 whatever the base.
     */
    @Override
    public final Payload shiftedBy(long nanoTimeBase, long nanoOffset) {
        return new RecordedTriggerEventData(
                this.sensorType,
                this.timestampNanos + nanoOffset
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordedTriggerEventData)) return false;
        RecordedTriggerEventData otherRecordedTriggerEventData = (RecordedTriggerEventData) other;
        if (!(this.timestampNanos == otherRecordedTriggerEventData.timestampNanos)) return false;
        return this.sensorType == otherRecordedTriggerEventData.sensorType;
    }

    /**
     * Computes 31 times the timestamp hash plus the sensor type hash, which covers the same two
     * fields that equals checks.
     */
    @Override
    public final int hashCode() {
        return 31 * Long.hashCode(this.timestampNanos) + Integer.hashCode(this.sensorType);
    }

    @Override
    public final String toString() {
        StringBuilder $this$buildString = new StringBuilder();
        $this$buildString.append("RecordedTriggerEventData(timestampNanos=").append(this.timestampNanos).append(", sensorType=").append(this.sensorType).append(")");
        return $this$buildString.toString();
    }
}
