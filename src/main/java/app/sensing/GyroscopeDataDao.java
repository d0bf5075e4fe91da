package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

/**
 * Gyroscope storage offers only the generic SensorDataSource operations, typed to GyroscopeData.
 */
public interface GyroscopeDataDao extends SensorDataSource<GyroscopeData> {
}
