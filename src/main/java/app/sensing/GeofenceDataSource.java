/*
 * TrackingDataDao fixed to GeofenceData records, adding no methods of its own.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

public interface GeofenceDataSource extends TrackingDataDao<GeofenceData> {
}
