package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration

/**
 * The value of the X-Cmt-Version header: "<app version>/android/<core version>".
 */
internal class RequiredPermissionsManager(
    private val configuration: CmtCoreConfiguration,
    private val coreVersion: String,
) {
    fun version(): String = "${configuration.appVersion}/android/$coreVersion"
}
