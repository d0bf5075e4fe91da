package app.sensing

public class BluetoothConnectGate(delegate: BluetoothConnectionCheck, permissionChecker: PermissionChecker) :
    BluetoothStatus {
    public val delegate: BluetoothConnectionCheck = delegate;
    public val permissionChecker: PermissionChecker = permissionChecker;

    /**
     * The permission is checked first, so without BLUETOOTH_CONNECT delegate is never queried and
     * the result is false.
     */
    public override fun isEnabled(): Boolean {
        return if (permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT")) this.delegate.isConnected() else false;
    }
}
