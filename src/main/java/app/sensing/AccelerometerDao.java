package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

/**
 * Accelerometer rows, with the same contract as QuaternionDataDao for quaternion rows.
 */
public interface AccelerometerDao extends TrackingDataDao<AccelerometerData>, TimeRangeDeleteDao {
}
