package com.talvario.sdk.types;

import android.content.ComponentName;

/**
 * What the app tells the SDK when it builds it: its API key, the server, the service that records
 * trips and the receiver of service notifications.
 */
public abstract class ServiceConfiguration {
    public abstract String getCmtApiKey();

    /** "http://host:port" or "https://host". */
    public abstract String getEndpoint();

    public abstract ComponentName getTripRecordingService();

    public abstract ComponentName getAnomalyReceiver();

    public boolean isReleaseMode() {
        return true;
    }
}
