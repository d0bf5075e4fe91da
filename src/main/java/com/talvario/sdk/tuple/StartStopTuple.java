package com.talvario.sdk.tuple;

import com.talvario.sdk.types.RecordingLevel;

/**
 * Recording started or stopped, at a level, and why. Written with its nulls, so a missing reason
 * shows as null.
 */
public class StartStopTuple extends WritableTuple {
    private final RecordingLevel level;
    public final String reason;
    public final long timestamp;

    public StartStopTuple(RecordingLevel level, String reason, long timestamp) {
        super("start_stop", false);
        this.level = level;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    public RecordingLevel getLevel() {
        return level;
    }

    @Override
    public boolean isSerializingNulls() {
        return true;
    }
}
