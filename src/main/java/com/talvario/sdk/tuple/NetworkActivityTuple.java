package com.talvario.sdk.tuple;

/**
 * Bytes the phone received and sent since the last tuple.
 */
public class NetworkActivityTuple extends WritableTuple {
    public final long rxBytes;
    public final long txBytes;

    public NetworkActivityTuple(long rxBytes, long txBytes) {
        super("network_activity", false);
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }
}
