package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import sensing.LogTags
import app.sensing.TickFileUploadShutdown

class ShutdownUploadAction(private val uploader: TickFileUploadShutdown) {
    suspend fun shutdown(scope: CoroutineScope) {
        // Any failure is logged under the scope's class name and not rethrown, so shutdown carries
        // on.
        try {
            uploader.tickFileUploadFacade.startCollection()
        } catch (e: Throwable) {
            LogTags.error(
                scope::class.java.simpleName,
                "Upload failure",
                emptyMap(),
                e
            )
        }
    }

}
