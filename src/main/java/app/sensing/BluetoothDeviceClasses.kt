package app.sensing

/** Names a Bluetooth device class (major and minor bits together). */
interface BluetoothDeviceClasses {
    fun getLabel(deviceClass: Int): String
}
