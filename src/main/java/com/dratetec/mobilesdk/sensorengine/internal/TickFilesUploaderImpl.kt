package com.dratetec.mobilesdk.sensorengine.internal

import common.Logger
import common.NetworkErrorExtractor
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sensing.DispatcherProvider
import app.sensing.FileOperations
import app.sensing.FileUploader
import sensing.LogCategory
import app.sensing.SuspendSupplier

internal class TickFilesUploaderImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val tickFileManager: FileOperations,
    private val tickFileUploader: FileUploader,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : SuspendSupplier {
    // Lock to prevent concurrent uploads
    private val mutex = Mutex()

    override suspend fun get() = withContext(dispatcherProvider.io()) {
        // Holding the lock across flush and upload makes a second caller wait, so two calls never
        // upload or delete the same files at once.
        mutex.withLock {
            // First make sure we have flushed any remaining files
            tickFileManager.flush()

            // Then upload all files
            tickFileManager.useFiles { uploadFiles(tickFiles = it) }
        }
    }

    private suspend fun uploadFiles(tickFiles: List<File>) {
        Logger.debug(LogCategory.ENGINE, TAG, "Starting upload of ${tickFiles.size} tick file(s)")
        tickFiles.forEachIndexed { index, file ->
            // Note this isn't robust in any way to a one off scenario where a single file can't be uploaded.
            try {
                uploadFile(tickFile = file)
            } catch (throwable: Throwable) {
                val httpCode = networkErrorExtractor.extract(throwable).code
                when (httpCode) {
                    // 409, 400 and 413 fall through to the delete below, so those files are
                    // dropped and the loop goes on. Any other failure rethrows and leaves this
                    // file and all later ones on disk.
                    409 -> {
                        Logger.info(LogCategory.ENGINE, TAG, "Skipping upload of ${file.name}, already uploaded")
                    }

                    400, 413 -> {
                        Logger.error(LogCategory.ENGINE, TAG, "Skipping upload of ${file.name}, httpCode: $httpCode")
                    }
                    // No http code: log the error itself and rethrow it.
                    0 -> {
                        Logger.error(LogCategory.ENGINE, TAG, "Upload failed for ${file.name}", throwable)

                        // index counts the files handled before this one. A failure on the third
                        // file logs "2 of N".
                        Logger.info(LogCategory.ENGINE, TAG, "Stopping upload after uploading $index of ${tickFiles.size} files")
                        throw throwable
                    }
                    else -> {
                        Logger.warn(LogCategory.ENGINE, TAG, "Upload failed for ${file.name} with http code: $httpCode")

                        Logger.info(LogCategory.ENGINE, TAG, "Stopping upload after uploading $index of ${tickFiles.size} files")
                        throw throwable
                    }
                }
            }

            // Reached only after a successful upload, a skipped HTTP code or an empty file.
            file.delete()
        }
    }

    private suspend fun uploadFile(tickFile: File) {
        // An empty file is never sent but is still deleted by the caller.
        if (tickFile.length() != 0L) {
            Logger.debug(LogCategory.ENGINE, TAG, "Uploading file: ${tickFile.name} with size: ${tickFile.length()}")

            tickFileUploader.uploadFile(file = tickFile)
        } else {
            Logger.info(LogCategory.ENGINE, TAG, "Skipping upload of ${tickFile.name} as it is empty")
        }
    }

    private companion object {
        const val TAG = "TickFilesUploaderImpl"
    }
}
