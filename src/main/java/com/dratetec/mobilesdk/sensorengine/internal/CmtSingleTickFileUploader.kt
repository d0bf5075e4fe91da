/*
 * Uploads a tick file as a JSON request body under the current profile's user id, so the upload
 * stops with TickUploadException before any request is sent when no user id is found.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FileUploader
import app.sensing.UploadService
import api.IdProvider
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class CmtSingleTickFileUploader(
    private val idProvider: IdProvider,
    private val tickFileApi: UploadService
) : FileUploader {

    override suspend fun uploadFile(file: File) {

        val requestBody = file.asRequestBody("application/json; charset=utf-8".toMediaType())
        val userId = getUserId()
        // The file's own name is sent alongside the user id and body.
        tickFileApi.upload(userId, file.name, requestBody)
    }

    /**
     * Fails when no profile or no user id is available.
     */
    private suspend fun getUserId(): String {
        return idProvider.observeProfile().first()?.userId ?: throw TickUploadException()
    }
}
