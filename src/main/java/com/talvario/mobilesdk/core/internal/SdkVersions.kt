package com.talvario.mobilesdk.core.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * The versions of the SDKs running in this app (the core itself and those that register).
 */
interface SdkVersions {
    fun getSdkVersions(): Map<String, String>

    fun registerSdk(sdkName: String, sdkVersion: String)
}

/** The core's register of SDK versions. */
class CoreSdkVersions : SdkVersions {
    private val versions = ConcurrentHashMap<String, String>()

    override fun getSdkVersions(): Map<String, String> = HashMap(versions)

    override fun registerSdk(sdkName: String, sdkVersion: String) {
        versions[sdkName] = sdkVersion
    }
}
