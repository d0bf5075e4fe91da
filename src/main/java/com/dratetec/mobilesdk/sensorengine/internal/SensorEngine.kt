package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DispatcherProvider
import app.sensing.FileOperations
import app.sensing.IdentifierSource
import app.sensing.LifecycleActions
import app.sensing.SensorStateSource
import app.sensing.SuspendTaskSet
import app.sensing.TimeProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider

/**
 * Holds what SensorEngineComponentFactory hands it, the database as its provider, and declares no
 * other state.
 */
class SensorEngine(
    val recordingStateSource: SensorStateSource,
    val databaseProvider: Provider<SensorEngineDatabase>,
    val timeProvider: TimeProvider,
    val dispatcherProvider: DispatcherProvider,
    val suspendTaskSet: SuspendTaskSet,
    val lifecycleActions: LifecycleActions,
    val tickFileManager: FileOperations,
    val identifierSource: IdentifierSource,
)
