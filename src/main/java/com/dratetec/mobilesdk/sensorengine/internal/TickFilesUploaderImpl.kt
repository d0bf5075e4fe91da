/*
 * Uploads tick files one at a time on the IO dispatcher. Each call to get takes the mutex, flushes
 * pending data, then passes the file list from useFiles to uploadFiles. Each file that uploads or
 * meets a skippable HTTP error is deleted. Any other failure is rethrown, which leaves that file
 * and every later one on disk for the next call. Within one instance, the mutex makes calls to get
 * run one after another.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import api.NetworkErrorExtractor
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.sensing.DispatcherProvider
import app.sensing.FileOperations
import app.sensing.FileUploader
import app.sensing.SuspendSupplier

internal class TickFilesUploaderImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val tickFileManager: FileOperations,
    private val tickFileUploader: FileUploader,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : SuspendSupplier {
    // Lock to prevent concurrent uploads
    private val mutex = Mutex()

    override suspend fun get() = withContext(dispatcherProvider.ioDispatcher) {
        mutex.withLock {
            // First make sure we have flushed any remaining files
            tickFileManager.flush()

            // Then upload all files
            tickFileManager.useFiles { uploadFiles(tickFiles = it) }
        }
    }

    private suspend fun uploadFiles(tickFiles: List<File>) {
        SensorLogger.debug(TAG, "Starting upload of ${tickFiles.size} tick file(s)", emptyMap(), null)
        tickFiles.forEachIndexed { index, file ->
            // Note this isn't robust in any way to a one off scenario where a single file can't be uploaded.
            try {
                uploadFile(tickFile = file)
            } catch (throwable: Throwable) {
                val httpCode = networkErrorExtractor.extract(throwable).code
                // Codes 409, 400 and 413 only log, so control falls through to file.delete and the
                // file is dropped; code 0 or any other code rethrows before the delete.
                when (httpCode) {
                    409 -> {
                        SensorLogger.info(TAG, "Skipping upload of ${file.name}, already uploaded", emptyMap(), null)
                    }

                    400, 413 -> {
                        SensorLogger.error(TAG, "Skipping upload of ${file.name}, httpCode: $httpCode", emptyMap(), null)
                    }
                    // No http code: log the error itself and rethrow it.
                    0 -> {
                        SensorLogger.error(TAG, "Upload failed for ${file.name}", emptyMap(), throwable)

                        // index is zero-based, so it equals the count of files already uploaded in
                        // this pass; a failure on the third of 5 files logs "2 of 5".
                        SensorLogger.info(TAG, "Stopping upload after uploading $index of ${tickFiles.size} files", emptyMap(), null)
                        throw throwable
                    }
                    else -> {
                        SensorLogger.warning(TAG, "Upload failed for ${file.name} with http code: $httpCode", emptyMap(), null)

                        SensorLogger.info(TAG, "Stopping upload after uploading $index of ${tickFiles.size} files", emptyMap(), null)
                        throw throwable
                    }
                }
            }

            // Empty files reach this line too, since uploadFile skips them without throwing.
            file.delete()
        }
    }

    private suspend fun uploadFile(tickFile: File) {
        // A zero-length file never reaches the uploader.
        if (tickFile.length() != 0L) {
            SensorLogger.debug(TAG, "Uploading file: ${tickFile.name} with size: ${tickFile.length()}", emptyMap(), null)

            tickFileUploader.uploadFile(tickFile)
        } else {
            SensorLogger.info(TAG, "Skipping upload of ${tickFile.name} as it is empty", emptyMap(), null)
        }
    }

    private companion object {
        const val TAG = "TickFilesUploaderImpl"
    }
}
