package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.di.module.SdkVersionFactory

/** The core SDK's name and version, as it registers them. */
class SdkVersionInfo {
    val name: String = "cmt_core"
    val version: String = SdkVersionFactory.getVersion()
}
