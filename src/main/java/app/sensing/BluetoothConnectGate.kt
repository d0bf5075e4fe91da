/*
 * Reports a Bluetooth connection only when the BLUETOOTH_CONNECT permission check passes;
 * otherwise it answers false without asking the wrapped check.
 */
package app.sensing

public class BluetoothConnectGate(delegate: BluetoothConnectionCheck, permissionChecker: PermissionChecker) :
    ConnectionCheck {
    public val delegate: BluetoothConnectionCheck = delegate;
    public val permissionChecker: PermissionChecker = permissionChecker;

    public override fun isConnected(): Boolean {
        return if (permissionChecker.test("android.permission.BLUETOOTH_CONNECT")) this.delegate.isConnected() else false;
    }
}
