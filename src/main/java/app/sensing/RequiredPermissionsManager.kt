package app.sensing

/** The runtime permissions the engine needs on this device. */
interface RequiredPermissionsManager {
    fun requiredPermissions(): List<String>
}
