package com.talvario.sdk.tuple;

/**
 * Whether raw sensor recording is on.
 */
public class RawModeTuple extends WritableTuple {
    public final boolean rawMode;

    public RawModeTuple(boolean rawMode) {
        super("raw_mode", false);
        this.rawMode = rawMode;
    }
}
