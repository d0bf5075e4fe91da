package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedBluetoothData;

import java.util.Set;

public interface BluetoothMapper {
	/**
	 * Takes a raw Set. Only the reverse method, toHashes, returns a typed NamedItem set.
	 */
	RecordedBluetoothData toRecorded(Set set);

	Set<NamedItem> toHashes(RecordedBluetoothData recordedBluetoothData);
}
