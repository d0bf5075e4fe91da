/*
 * Recorded call-state payload tagged PayloadType.PHONE; it holds only an integer call state and
 * has no timestamp.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

public final class RecordedPhoneData extends Payload {
    private final int callState;

    public RecordedPhoneData(int callState) {
        super(PayloadType.PHONE);
        this.callState = callState;
    }

    public final int getCallState() {
        return callState;
    }

    /**
     * There is no time field to move, so shifting returns this same instance for any base or
     * offset; sharing it is harmless because its single field is final.
     */
    @Override
    public final Payload shiftedBy(long nanoTimeBase, long nanoOffset) {
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordedPhoneData)) return false;
        RecordedPhoneData otherRecordedPhoneData = (RecordedPhoneData) other;
        return this.callState == otherRecordedPhoneData.callState;
    }

    /**
     * The hash is just the call state's hash, which stays consistent with equals comparing that
     * one field.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.callState);
    }

    @Override
    public final String toString() {
        StringBuilder $this$buildString = new StringBuilder();
        $this$buildString.append("RecordedPhoneData(callState=").append(this.callState).append(")");
        return $this$buildString.toString();
    }
}
