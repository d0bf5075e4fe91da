/*
 * Suspends until the rotator's first file exists and has a name other than fileName, checking
 * every 100 ms, so a null fileName accepts any first file.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay

internal class WaitForNewFileCoroutine(
    private val rotator: TickFileRotatorImpl,
    private val fileName: String?
) {
    suspend fun run() {
        while (!rotator.fileOperations.useFiles { files ->
                files.isNotEmpty() && files.first().name != fileName
            }) {
            delay(100)
        }
    }

}
