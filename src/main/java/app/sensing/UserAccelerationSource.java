/*
 * Specialises TrackingDataDao to UserAccelerationData rows and adds no members.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

public interface UserAccelerationSource extends TrackingDataDao<UserAccelerationData> {
}
