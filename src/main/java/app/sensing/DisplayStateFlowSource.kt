/*
 * Publishes display state as StatusProbe values on a shared flow without replay. A new collector
 * therefore sees only states emitted after it subscribes.
 */
package app.sensing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DisplayStateFlowSource(
    val converter: DisplayStateConverter,
) : DisplayStateSource {

    val sharedFlow = MutableSharedFlow<StatusProbe>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    override val state: Flow<StatusProbe> = sharedFlow.asSharedFlow()
}
