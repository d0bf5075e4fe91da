package com.talvario.mobilesdk.core.internal

import okhttp3.OkHttpClient

/** The plain HTTP client the core's clients are built from. */
class HttpClient {
    val client: OkHttpClient = OkHttpClient()
}
