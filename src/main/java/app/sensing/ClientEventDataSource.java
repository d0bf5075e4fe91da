/*
 * Binds the generic TrackingDataDao contract to ClientEventData records without adding methods.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData;

public interface ClientEventDataSource
        extends TrackingDataDao<ClientEventData> {}
