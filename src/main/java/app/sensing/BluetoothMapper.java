/*
 * Declares a two-way conversion between a set of NamedItem values and one RecordedBluetoothData
 * record.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedBluetoothData;

import java.util.Set;

public interface BluetoothMapper {
	/**
	 * Takes and gives back NamedItem sets.
	 */
	RecordedBluetoothData toRecorded(Set<NamedItem> set);

	Set<NamedItem> toHashes(RecordedBluetoothData recordedBluetoothData);
}
