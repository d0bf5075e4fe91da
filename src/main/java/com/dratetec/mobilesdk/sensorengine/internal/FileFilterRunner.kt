package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AsyncExecutor
import app.sensing.FileFilterUseCase
import app.sensing.FileSystemSource

/**
 * Holds what SensorManagerFactory's default case hands it, and declares no other state.
 */
class FileFilterRunner(
    val firstExecutor: AsyncExecutor,
    val secondExecutor: AsyncExecutor,
    val fileSystemSource: FileSystemSource,
    val fileFilter: FileFilterUseCase,
)
