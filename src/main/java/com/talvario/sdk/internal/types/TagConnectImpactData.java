package com.talvario.sdk.internal.types;

/**
 * An impact a tag reported, with its raw packet.
 */
public class TagConnectImpactData extends TagConnectData {
    public final byte[] packet;

    public TagConnectImpactData(String tagMacAddress, byte[] packet) {
        super(tagMacAddress);
        this.packet = packet;
    }
}
