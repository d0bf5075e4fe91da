/*
 * Narrows the generic tracking DAO contract to GravityData records and adds no methods.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

public interface GravityDataSource extends TrackingDataDao<GravityData> {
}
