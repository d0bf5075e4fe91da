package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedBluetoothData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedConnectedBluetoothDevice

class BluetoothDeviceMapper : BluetoothMapper {
    override fun toHashes(recordedData: RecordedBluetoothData): Set<NamedItem> {
        // Recorded devices are returned as they are, with no conversion.
        return recordedData.devices
    }

    /**
     * Each item becomes one recorded device built from its index, code and name.
     */
    override fun toRecorded(devices: Set<NamedItem>): RecordedBluetoothData {
        return RecordedBluetoothData(
            devices = devices
                .map { RecordedConnectedBluetoothDevice(it.index, it.code, it.name) }
                .toSet()
        )
    }
}
