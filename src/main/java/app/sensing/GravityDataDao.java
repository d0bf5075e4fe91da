package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

/**
 * Fixes TrackingDataDao to GravityData rows; it declares no members of its own.
 */
public interface GravityDataDao extends TrackingDataDao<GravityData> {
}
