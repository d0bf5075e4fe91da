package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

/**
 * Fixes TrackingDataDao to LocationData rows; it declares no members of its own.
 */
public interface LocationDao extends TrackingDataDao<LocationData> {
}
