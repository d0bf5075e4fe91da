package com.talvario.sdk.internal.types;

/**
 * One chunk of a tag's log, by its place in the tag's log memory.
 */
public class LogChunkDesc {
    public int startIndex;
    public int length;

    public LogChunkDesc(int startIndex, int length) {
        this.startIndex = startIndex;
        this.length = length;
    }

    @Override
    public String toString() {
        return "LogChunkDesc{start=" + startIndex + " length=" + length + "}";
    }
}
