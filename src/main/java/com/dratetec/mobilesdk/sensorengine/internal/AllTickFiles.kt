package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FileOperations
import java.io.File

/**
 * What a purge goes through: the upload chunks and the filter engine's tick files not yet merged
 * into them, so that a logout (a purge of ALL) leaves none of the user's ticks for the next upload.
 * Holds the chunks' lock, then the tick files', as an upload takes them.
 */
internal class AllTickFiles(
    private val chunks: FileOperations,
    private val tickFiles: FileOperations,
) : FileOperations {

    /** A purge closes no file. */
    override suspend fun flush() {}

    override suspend fun <R> useFiles(block: suspend (List<File>) -> R): R =
        chunks.useFiles { chunkFiles -> tickFiles.useFiles { files -> block(chunkFiles + files) } }
}
