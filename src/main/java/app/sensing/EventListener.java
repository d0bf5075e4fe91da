package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.EventPayload;

public interface EventListener {
    /**
     * Receives each EventPayload that is delivered to this listener.
     */
    void onEvent(EventPayload event);
}
