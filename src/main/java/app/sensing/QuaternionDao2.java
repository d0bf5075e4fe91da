package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

/**
 * Quaternion rows, with the same contract as AccelerometerDao.
 */
public interface QuaternionDao2 extends TrackingDataDao<QuaternionData>, ThresholdQuery {
}
