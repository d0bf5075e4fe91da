package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FileOperations
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The tick files in [directory], oldest name first. One block at a time uses them, so an upload and
 * a purge never touch the same files together. flush runs [closeOpenFile]: for the tick files it closes
 * the file the filter engine is writing so that it is handed out too; for the upload chunks it is
 * UploadFilesCoroutine, which merges the closed tick files into new chunks.
 */
internal class TickFileManagerImpl(
    private val directory: File,
    private val closeOpenFile: suspend () -> Unit,
) : FileOperations {

    private val mutex = Mutex()

    override suspend fun flush() {
        mutex.withLock { closeOpenFile() }
    }

    override suspend fun <R> useFiles(block: suspend (List<File>) -> R): R = mutex.withLock {
        block(directory.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList())
    }
}
