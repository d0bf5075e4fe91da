/*
 * Narrows the generic tracking DAO contract to EventData records and adds no methods.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

public interface EventDataSource extends TrackingDataDao<EventData> {
}
