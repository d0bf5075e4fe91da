/*
 * Exposes counts through a shared Int flow. observeCountSince ignores its argument and returns the
 * same stream as observeCount.
 */
package app.sensing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CounterFlowSource(
    val converter: PhoneDataCodec,
) : CounterSource {

    /**
     * Has one buffer slot, so emitters suspend only while a collector lags. With no collectors,
     * emitted values are dropped.
     */
    val sharedFlow = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    override fun observeCount(): Flow<Int> = sharedFlow.asSharedFlow()

    override fun observeCountSince(since: Long): Flow<Int> = sharedFlow.asSharedFlow()
}
