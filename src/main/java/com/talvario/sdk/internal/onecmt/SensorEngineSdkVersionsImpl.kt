/*
 * Forwards SDK version lookup and registration unchanged to CoreSdkVersions, so the sensor engine
 * reads and extends the same version map as the core.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.core.internal.CoreSdkVersions
import api.SdkVersions

internal class SensorEngineSdkVersionsImpl(
    private val coreSdkVersions: CoreSdkVersions
) : SdkVersions {

    override fun getSdkVersions(): Map<String, String> =
        coreSdkVersions.getSdkVersions()

    override fun registerSdk(sdkName: String, sdkVersion: String) {
        coreSdkVersions.registerSdk(sdkName, sdkVersion)
    }
}
