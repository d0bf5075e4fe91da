package app.sensing

import java.io.File

/**
 * Suspend-based access to stored upload files. useFiles hands the file list to a suspending block
 * and returns the block's result.
 */
interface FileOperations {
    suspend fun flush()

    suspend fun <R> useFiles(block: suspend (List<File>) -> R): R
}
