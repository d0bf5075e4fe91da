/*
 * Uploads the named tables for a user's ID and token, running the work on the uploader's default
 * dispatcher and logging once it returns.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import api.UserProfile
import kotlinx.coroutines.withContext
import app.sensing.SensorLogger

internal class UploadTablesCoroutine(private val uploader: DefaultUploader, private val tableNames: Array<String>) {
    suspend operator fun invoke(userProfile: UserProfile) {
        val userId = userProfile.userId
        val authToken = userProfile.authToken
        withContext(uploader.dispatcherProvider.defaultDispatcher) {
            UploadTablesWork(tableNames, userId, authToken, uploader).invoke()
        }
        // Reached only if the upload work did not throw.
        SensorLogger.debug(uploader.javaClass.simpleName, "Upload success", emptyMap(), null)
    }
}
