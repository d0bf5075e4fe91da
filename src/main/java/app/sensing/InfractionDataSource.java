/*
 * Narrows the generic tracking DAO contract to InfractionData records and adds no methods.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

public interface InfractionDataSource extends TrackingDataDao<InfractionData> {
}
