package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagConnectData;
import com.talvario.sdk.internal.types.TagConnectImpactData;
import com.talvario.sdk.internal.types.TagConnectedData;
import com.talvario.sdk.internal.types.TagPanicNotification;

/**
 * {@link TagConnectionListener} is a callback interface that is called when BLE beacon is connected and disconnected.
 * And it is called when impacts are detected.
 */
public interface TagConnectionListener {

    /**
     * Called when a tag is connecting.
     */
    void onTagConnecting(TagConnectData data);

    /**
     * Called when a tag is connected.
     */
    void onTagConnected(TagConnectedData connectedData);

    /**
     * Called when a tag is disconnecting.
     */
    void onTagDisconnecting(TagConnectData data);

    /**
     * Tag is reporting a panic
     */
    void onPanic(TagPanicNotification panicData);

    /**
     * statusData is passed as a raw byte array, and this interface defines no structure for it.
     */
    void onNotifyStatus(byte[] statusData);

    void onSetupCompleted(TagConnectData data);

    /**
     * called when an impact is reported by the tag device
     * @param data impact data
     */
    void onImpact(TagConnectImpactData data);

    /**
     * This and onDataReceived carry no payload; they only signal that something arrived.
     */
    void onAudioPacketReceived();

    void onDataReceived();

    /**
     * Tag is disconnected.
     */
    void onTagDisconnected(TagConnectData data);
}
