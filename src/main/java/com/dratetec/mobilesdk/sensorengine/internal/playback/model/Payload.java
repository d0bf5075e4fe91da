package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * One recorded input of the engine (a sensor event, a fix, a phone state...), replayed in
 * playback mode.
 */
public abstract class Payload {
    private final PayloadType type;

    protected Payload(PayloadType type) {
        this.type = type;
    }

    public final PayloadType getType() {
        return type;
    }

    /**
     * Returns the payload moved to the time of the replay: times kept as counts move by
     * nanoTimeBase, elapsed-realtime nanosecond times by nanoOffset.
     */
    public abstract Payload shiftedBy(long nanoTimeBase, long nanoOffset);
}
