/*
 * Lists the files in the wrapped directory, giving an empty list when listFiles returns null.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.io.File

class AndroidDirectoryListFiles(
    private val directory: AndroidDirectory,
)
{
    fun listFiles(): List<File> =
        directory.dir.listFiles()?.toList() ?: emptyList()
}
