/*
 * Keeps a running total of integer deltas and exposes it as a PabloRequest that is true while the
 * total is above zero.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import app.sensing.FlowSource
import app.sensing.PabloRequest

internal class RequestCountTracker(
    private val coroutineScope: CoroutineScope,
) : FlowSource {

    private val _requestCountFlow = MutableSharedFlow<Int>()

    /**
     * Starting eagerly with replay 1 gives late collectors the current total at once; for example,
     * deltas +1, +1, -1 give totals 0, 1, 2, 1.
     */
    private val requestCountFlow = _requestCountFlow
        .runningFold(0) { acc, value -> acc + value }
        .shareIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    /**
     * Those totals map to false, true, true, true, and distinctUntilChanged reduces them to false,
     * true.
     */
    override fun getFlow(): Flow<PabloRequest> =
        requestCountFlow
            .map { count -> PabloRequest(count > 0) }
            .distinctUntilChanged()
}
