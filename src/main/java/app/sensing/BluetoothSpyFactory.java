/*
 * Builds a BluetoothSpy from a Bluetooth flow source and a payload sink.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.BluetoothSpy;

public interface BluetoothSpyFactory {
	BluetoothSpy createSession(
			BluetoothFlowSource wrapper,
			PayloadSink playback
	);
}
