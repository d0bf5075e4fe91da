/*
 * Looks up one ClientEventData record by its companion-defined event type.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData;

public interface ClientEventLookup {
    ClientEventData findByType(ClientEventData.Companion.Type type);
}
