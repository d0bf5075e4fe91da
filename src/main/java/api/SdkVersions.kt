package api

/** The versions of the SDK's parts (sensor engine, pablo, filter engine...), reported with the device context. */
interface SdkVersions {
    fun registerSdk(sdkName: String, sdkVersion: String)

    fun getSdkVersions(): Map<String, String>
}
