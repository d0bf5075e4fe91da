package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

/**
 * Gyroscope storage offers only the generic TrackingDataDao operations, typed to GyroscopeData.
 */
public interface GyroscopeDataDao extends TrackingDataDao<GyroscopeData> {
}
