package com.talvario.sdk

import android.content.Context
import api.TickFileUploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Closes the sensor engine's current tick file and uploads the closed files, on demand (the debug
 * menu's "send data now").
 */
class TickUploader private constructor(private val manager: TickFileUploadManager?) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Rotates the tick file, then uploads when [upload]; the callback hears whether it failed. */
    fun rotate(callback: TickUploadCallback, upload: Boolean) {
        val uploadManager = manager
        if (uploadManager == null) {
            CLog.w(TAG, "no sensor engine, nothing to rotate")
            callback.finished(true)
            return
        }
        scope.launch {
            val failed = try {
                val file = uploadManager.rotateTickFile()
                CLog.i(TAG, "rotated to $file")
                if (upload) {
                    uploadManager.uploadTickFiles()
                }
                false
            } catch (e: Exception) {
                CLog.w(TAG, "rotation failed", e)
                true
            }
            callback.finished(failed)
        }
    }

    companion object {
        private const val TAG = "TickUploader"

        @Volatile
        private var engineManager: TickFileUploadManager? = null

        /** Registered by the SDK's graph once the sensor engine is built. */
        @JvmStatic
        fun register(manager: TickFileUploadManager) {
            engineManager = manager
        }

        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): TickUploader = TickUploader(engineManager)
    }
}
