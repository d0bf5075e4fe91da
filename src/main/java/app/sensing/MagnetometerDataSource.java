/*
 * Narrows the generic tracking DAO contract to MagnetometerData records and adds no methods.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public interface MagnetometerDataSource extends TrackingDataDao<MagnetometerData> {
}
