package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AsyncStore
import app.sensing.FileOperations

/**
 * Readies the tick files for upload: closes the file the filter engine is writing, then merges the
 * closed tick files into bzip2 chunks in [uploadStore] (the merged files are deleted).
 */
internal class UploadFilesCoroutine(
    private val tickFiles: FileOperations,
    private val aggregator: TickFileAggregatorImpl,
    private val uploadStore: AsyncStore,
) : suspend () -> Unit {
    override suspend fun invoke() {
        tickFiles.flush()
        tickFiles.useFiles { files -> aggregator.aggregate(files, uploadStore) }
    }
}
