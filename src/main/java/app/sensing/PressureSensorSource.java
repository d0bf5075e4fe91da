package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

/**
 * Pressure data access, combining the shared tracking DAO with the time-range delete.
 */
public interface PressureSensorSource extends TrackingDataDao<PressureData>, TimeRangeDeleteDao {
}
