/*
 * On each refresh, converts the internal configuration extensions into an upload configuration and
 * passes it to the tick file upload manager, inside a coroutine launched on the supplied scope.
 * refresh returns at once.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.toSensorEngineUploadConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import api.TickFileUploadManager

internal class SensorEngineUploadConfigProxyImpl(
    private val coroutineScope: CoroutineScope,
    private val internalConfigExtensions: InternalConfigExtensions,
    private val tickFileUploadManager: TickFileUploadManager,
) : SensorEngineUploadConfigProxy {

    override fun refresh() {
        // The extensions are read inside the coroutine, so the applied values are those current
        // when it runs, not when refresh was called.
        coroutineScope.launch {
            tickFileUploadManager.applyUploadConfig(
                internalConfigExtensions.toSensorEngineUploadConfiguration()
            )
        }
    }
}
