/*
 * Tracking data DAO contract for activity recognition rows that adds no members of its own.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

public interface ActivityRecognitionSource extends TrackingDataDao<ActivityRecognitionData> {}
