package com.talvario.mobilesdk.core.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * The versions of the SDKs running in this app (the core itself and those that register).
 */
class SdkVersions {
    private val versions = ConcurrentHashMap<String, String>()

    fun getSdkVersions(): Map<String, String> = HashMap(versions)

    fun registerSdk(sdkName: String, sdkVersion: String) {
        versions[sdkName] = sdkVersion
    }
}
