/*
 * Narrows TrackingDataDao to DeviceContextData and adds no members.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData;

public interface DeviceContextDataSource extends TrackingDataDao<DeviceContextData> {
}
