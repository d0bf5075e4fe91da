/*
 * Narrows TrackingDataDao to SignificantMotionData and adds no members.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

public interface SignificantMotionDataDao extends TrackingDataDao<SignificantMotionData> {
}
