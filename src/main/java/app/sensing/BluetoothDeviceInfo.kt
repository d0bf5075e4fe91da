/*
 * Copies a BluetoothDevice's address, name and class once, at construction, and exposes them as
 * NamedItem code, name and index.
 */
package app.sensing

import android.bluetooth.BluetoothDevice

class BluetoothDeviceInfo(device: BluetoothDevice) : NamedItem{
    val address: String = device.address
    private val name = device.name ?: ""
    /**
     * A device with no reported class gets index 0.
     */
    val deviceClass = device.bluetoothClass?.deviceClass ?: 0

    override fun getCode(): String {
        return address
    }

    override fun getName(): String = name

    override fun getIndex(): Int = deviceClass
}
