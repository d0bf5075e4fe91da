package com.talvario.sdk.tuple;

/**
 * The phone's audio mode and whether a headset is plugged in.
 */
public class AudioTuple extends WritableTuple {
    public final int audioMode;
    public final boolean headsetPlugged;

    public AudioTuple(int audioMode, boolean headsetPlugged) {
        super("audio", false);
        this.audioMode = audioMode;
        this.headsetPlugged = headsetPlugged;
    }
}
