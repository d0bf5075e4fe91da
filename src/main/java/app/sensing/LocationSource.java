/*
 * Specialises TrackingDataDao to LocationData rows and adds no members.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

public interface LocationSource extends TrackingDataDao<LocationData> {
}
