/*
 * Keeps string items as files in a private app directory, which is opened on first use, and runs
 * file access on the provided IO dispatcher.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import app.sensing.AsyncStore
import app.sensing.DispatcherProvider
import kotlinx.coroutines.withContext
import java.io.File

internal class TickDirectoryStore(
    private val context: Context,
    name: String,
    private val settings: DispatcherProvider
) : AsyncStore {
    private val directory: File by lazy {
        context.getDir(
            name,
            Context.MODE_PRIVATE
        )
    }

    override suspend fun readNext(): String? = withContext(settings.ioDispatcher) {
        // Gives null when the directory is empty or cannot be listed.
        directory().firstOrNull()?.name
    }

    override suspend fun writeItem(value: String): File = withContext(settings.ioDispatcher) {
        // The file named value in the directory; the items stored before it stay.
        File(directory, value)
    }

    /**
     * Sorting by name makes readNext give the same file on each call until it is removed, for
     * example "a" before "b".
     */
    private fun directory(): List<File> = directory.listFiles()?.sortedBy { file -> file.name } ?: emptyList()
}
