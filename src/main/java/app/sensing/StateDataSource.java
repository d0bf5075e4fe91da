/*
 * Narrows TrackingDataDao to StateData records without adding any methods of its own.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

public interface StateDataSource extends TrackingDataDao<StateData> {}
