package com.talvario.sdk.tuple;

/**
 * The phone's call state (idle, ringing, off hook).
 */
public class TelephoneTuple extends WritableTuple {
    public final int callState;

    public TelephoneTuple(int callState) {
        super("telephone", false);
        this.callState = callState;
    }
}
