/*
 * Immutable value that marks a state timeout at a given timestamp; it extends SignificantData and
 * also carries the CollectorData and StateAffecting types.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

public final class StateTimeoutData extends SignificantData implements CollectorData, StateAffecting {
    private final long timestamp;

    public StateTimeoutData(long timestamp) {
        super();
        this.timestamp = timestamp;
    }

    /**
     * Equality and hash depend only on the timestamp, so two timeouts at the same instant are
     * interchangeable as map or set keys.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateTimeoutData)) return false;
        StateTimeoutData otherStateTimeoutData = (StateTimeoutData) other;
        return this.timestamp == otherStateTimeoutData.timestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(timestamp);
    }

    @Override
    public final String toString() {
        StringBuilder $this$buildString = new StringBuilder();
        $this$buildString.append("StateTimeoutData(timestamp=").append(this.timestamp).append(")");
        return $this$buildString.toString();
    }
}
