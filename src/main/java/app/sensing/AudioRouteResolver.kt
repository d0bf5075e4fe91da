/*
 * Names the current audio output route from the checks it is given. The checks run in a fixed
 * order, and the first one that holds decides the result.
 */
package app.sensing

class AudioRouteResolver(
    private val bluetoothHeadsetAudio: ConnectionCheck,
    private val headphoneJackAudio: Checkable,
    private val buildMaster: BuildMaster,
    private val permissionChecker: PermissionChecker
) : NameSource {
    override fun getName(): String {
        // A connected Bluetooth headset wins over the jack. "UNKNOWN" is reached only when neither
        // is detected, isAtLeastS holds and the BLUETOOTH_CONNECT check fails.
        return when {
            bluetoothHeadsetAudio.isConnected() -> {
                "BT_ACL"
            }

            headphoneJackAudio.isEnabled -> {
                "JACK"
            }

            buildMaster.isAtLeastS &&
                !permissionChecker.test("android.permission.BLUETOOTH_CONNECT") -> {
                "UNKNOWN"
            }

            else -> "DEFAULT"
        }
    }
}
