package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

import com.talvario.sdk.internal.types.TagSessionKey;

import java.util.List;

/**
 * Blocking reads and writes on a connected tag, and the tag's authorization state.
 */
public interface TagSynchronousAccess {

    enum WriteMode {
        Encrypted,
        Unencrypted
    }

    byte[] read(BluetoothGattCharacteristic characteristic);

    boolean write(BluetoothGattCharacteristic characteristic, byte[] data, WriteMode mode);

    /** Answers the tag's challenge with the session key in this slot. */
    void authKey(int keyIndex, BluetoothGattCharacteristic authCharacteristic);

    void deauth();

    /** The challenge and auth flags last read from the tag. */
    void setChallenge(byte[] challenge, byte flags);

    boolean isTagAuthorized();

    boolean isTagAuthorizationRequired();

    void setSessionKeys(List<TagSessionKey> keys);

    void addSessionKey(TagSessionKey key);
}
