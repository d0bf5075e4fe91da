package com.talvario.sdk;

/**
 * Beacon UUIDs of the tags. Bytes 1 and 2 of the generic UUID hold the maker's id.
 */
public final class TagConstants {
    private TagConstants() {
    }

    public static final byte[] DRIVEWELL_GENERIC_UUID = {
            (byte) 0x6C, 0x00, 0x00, (byte) 0x9E, 0x41, 0x22, 0x4B, (byte) 0xB6,
            (byte) 0x97, 0x0A, 0x5E, 0x11, 0x2F, (byte) 0xC3, 0x08, 0x01};

    /** The UUID a tag sends while waiting to be linked to a vehicle. */
    public static final byte[] LINKME_UUID = {
            (byte) 0x6C, 0x4C, 0x49, (byte) 0x9E, 0x41, 0x22, 0x4B, (byte) 0xB6,
            (byte) 0x97, 0x0A, 0x5E, 0x11, 0x2F, (byte) 0xC3, 0x08, 0x02};
}
