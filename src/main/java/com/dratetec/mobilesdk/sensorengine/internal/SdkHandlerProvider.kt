package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensing.HandlerProvider

/** Hands out one Handler on the SDK's own background thread, started on first use. */
class SdkHandlerProvider : HandlerProvider {
    private val sdkHandler: Handler by lazy {
        val thread = HandlerThread("SdkHandlerThread")
        thread.start()
        Handler(thread.looper)
    }

    override fun getHandler(): Handler = sdkHandler
}
