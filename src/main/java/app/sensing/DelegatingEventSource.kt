/*
 * Passes every records request, with its n unchanged, to the wrapped source and returns that
 * source's flow.
 */
package app.sensing

import kotlinx.coroutines.flow.Flow

class DelegatingEventSource(private val delegate: RecordFlowSource) : RecordFlowSource {
    override fun observeRecords(n: Long): Flow<ScreenState> {
        return delegate.observeRecords(n)
    }
}
