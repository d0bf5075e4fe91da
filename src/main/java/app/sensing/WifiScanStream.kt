package app.sensing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Exposes scan data as a shared flow.
 *
 * @param converter Converter held by this stream.
 */
class WifiScanStream(val converter: BluetoothMapper): BluetoothFlowSource {
    /**
     * With replay 0 a subscriber only sees values emitted after it subscribes. One extra slot
     * buffers an emission, then emitters suspend.
     */
    val changes = MutableSharedFlow<Set<NamedItem>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    
    override fun flowSince(since: Long): Flow<Set<NamedItem>> {
        // since is not used; every caller gets the same shared flow.
        return changes.asSharedFlow()
    }
}
