package com.talvario.mobilesdk.core.api.appinfo

/**
 * The identity of this installation, sent to the server as X-Cmt-Deviceid.
 */
interface AppInfoManager {
    /** A random id made on first use and kept in the core's database. */
    suspend fun deviceId(): String
}
