package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

/**
 * Fixes TrackingDataDao to EventData rows; it declares no members of its own.
 */
public interface EventDataDao extends TrackingDataDao<EventData> {
}
