package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

/**
 * Fixes TrackingDataDao to MagnetometerData rows; it declares no members of its own.
 */
public interface MagnetometerDataDao extends TrackingDataDao<MagnetometerData> {
}
