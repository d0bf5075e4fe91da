package com.talvario.mobilesdk.core.internal

import okhttp3.OkHttpClient

/**
 * The core's HTTP client for calls made on behalf of a user.
 */
internal class ApiClient(val client: OkHttpClient) {
    /** Drops the calls and pooled connections of the user who logged out. */
    fun reset() {
        client.dispatcher.cancelAll()
        client.connectionPool.evictAll()
    }
}
