package com.talvario.sdk.internal.tickuploader

import api.TickFileUploadManager
import com.talvario.sdk.TickUploader

/**
 * Hands the sensor engine's tick files to the SDK's TickUploader.
 */
class SensorEngineTickFileUploadManagerWrapper(private val tickFileUploadManager: TickFileUploadManager) {
    fun register() {
        TickUploader.register(tickFileUploadManager)
    }
}
