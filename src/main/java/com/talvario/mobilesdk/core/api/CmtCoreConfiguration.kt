package com.talvario.mobilesdk.core.api

/**
 * What the core needs from the app: its API key, the server's base URL ("http://host:port" or
 * "https://host") and the app version sent in the X-Cmt-Version header.
 */
data class CmtCoreConfiguration(
    val apiKey: String,
    val endpoint: String,
    val appVersion: String,
)
