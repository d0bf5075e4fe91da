package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DispatcherProvider
import app.sensing.FileOperations
import app.sensing.FilterEngineWrapper
import app.sensing.IdentifierSource
import kotlinx.coroutines.withContext

/**
 * Closes the tick file the filter engine has open and waits until the file list no longer starts
 * with it, that is until the closed file has been handed on and a new one begun; gives the closed
 * file's name.
 */
class TickFileRotatorImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val filterEngineWrapper: FilterEngineWrapper,
    val fileOperations: FileOperations,
) : IdentifierSource {
    override suspend fun getIdentifier(): String = withContext(dispatcherProvider.ioDispatcher) {
        // Through the wrapper (getDeviceId is its closeFile), which reaches the engine only once it is initialized.
        val closedFileName: String? = filterEngineWrapper.getDeviceId()
        WaitForNewFileCoroutine(this@TickFileRotatorImpl, closedFileName).run()
        closedFileName.orEmpty()
    }
}
