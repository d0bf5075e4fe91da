package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.EngineEvent;

public interface EventListener {
    /**
     * Receives each EngineEvent that is delivered to this listener.
     */
    void onEvent(EngineEvent event);
}
