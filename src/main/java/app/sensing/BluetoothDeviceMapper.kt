/*
 * Converts between recorded Bluetooth data and NamedItem sets, in both directions, so that
 * captured device lists can be stored and played back.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedBluetoothData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedConnectedBluetoothDevice

class BluetoothDeviceMapper : BluetoothMapper {
    /**
     * Each wrapper is a new anonymous object using identity equality, so toSet keeps one item per
     * recorded device.
     */
    override fun toHashes(recordedData: RecordedBluetoothData): Set<NamedItem> {
        // Each recorded device is handed back as the item it was recorded from.
        return recordedData.devices.map { device ->
            object : NamedItem {
                override fun getCode(): String = device.code
                override fun getIndex(): Int = device.index
                override fun getName(): String? = device.name
            }
        }.toSet()
    }

    /**
     * The arguments follow the constructor order index, code, name, which differs from the order
     * NamedItem exposes them in.
     */
    override fun toRecorded(devices: Set<NamedItem>): RecordedBluetoothData {
        return RecordedBluetoothData(
            devices = devices
                .map { RecordedConnectedBluetoothDevice(it.index, it.code, it.name) }
                .toSet()
        )
    }
}
