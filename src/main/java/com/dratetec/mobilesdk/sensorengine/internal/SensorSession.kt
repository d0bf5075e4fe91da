package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ByteArrayUploader
import app.sensing.ChunkRangeMapper
import app.sensing.DispatcherProvider
import app.sensing.ProviderSource
import app.sensing.RangeQuery
import app.sensing.SessionTableSource
import app.sensing.SuspendClear

/**
 * Holds what SensorSessionFactory hands it, and declares no other state.
 */
class SensorSession(
    val sessionTableSource: SessionTableSource,
    val rangeQuery: RangeQuery,
    val fileStorage: FileStorage,
    val chunkRangeMapper: ChunkRangeMapper,
    val uploader: ByteArrayUploader,
    val providerSource: ProviderSource,
    val suspendClear: SuspendClear,
    val dispatcherProvider: DispatcherProvider,
)
