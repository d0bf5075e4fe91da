package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.WakeSource;

/**
 * Exposes a flow and accepts the wake source set by its owner.
 */
public interface FlowHolder {
    kotlinx.coroutines.flow.SharedFlow getFlow();

    void setWakeSource(WakeSource wakeSource);
}
