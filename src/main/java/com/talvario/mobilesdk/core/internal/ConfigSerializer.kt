package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration

/**
 * The configuration as a log line, with the API key shortened.
 */
internal object ConfigSerializer {
    fun serialize(configuration: CmtCoreConfiguration): String {
        val key = configuration.apiKey
        val shownKey = if (key.length <= 8) "****" else key.take(4) + "..." + key.takeLast(4)
        return "CmtCoreConfiguration(apiKey=$shownKey, endpoint=${configuration.endpoint}, appVersion=${configuration.appVersion})"
    }
}
