package com.dratetec.mobilesdk.sensorengine.internal

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The order the tick files are stored and handed on in: a file's name holds the epoch second it was
 * begun; a file whose name is no number goes by the second it was last written.
 */
class FileStorage {
    private fun sortKeyOf(file: File): Long =
        file.nameWithoutExtension.toLongOrNull() ?: TimeUnit.MILLISECONDS.toSeconds(file.lastModified())

    companion object {
        @JvmStatic
        fun sortKeyOf(storage: FileStorage, file: File): Long = storage.sortKeyOf(file)
    }
}
