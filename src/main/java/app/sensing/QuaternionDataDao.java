/*
 * Quaternion DAO contract that combines tracked-data access with deletion by time range.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

public interface QuaternionDataDao extends TrackingDataDao<QuaternionData>, TimeRangeDeleteDao {
}
