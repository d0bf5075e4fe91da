/*
 * Tracking data access for BluetoothData that adds no members of its own.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData;

public interface BluetoothSource extends TrackingDataDao<BluetoothData> {
}
